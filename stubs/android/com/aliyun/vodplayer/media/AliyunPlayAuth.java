// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media), which can't be had here
// (nor its VOD service and renderer): only the members this app calls.
package com.aliyun.vodplayer.media;

/**
 * What to play: a video id; made by AliyunPlayAuthBuilder. The builder takes the play auth and
 * quality too and drops them: the stand-in plays without either.
 */
public class AliyunPlayAuth {

    private String vid;

    String getVid() {
        return vid;
    }

    public static class AliyunPlayAuthBuilder {
        private String vid;

        public void setPlayAuth(String playAuth) {
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setQuality(String quality) {
        }

        public AliyunPlayAuth build() {
            AliyunPlayAuth auth = new AliyunPlayAuth();
            auth.vid = vid;
            return auth;
        }
    }
}
