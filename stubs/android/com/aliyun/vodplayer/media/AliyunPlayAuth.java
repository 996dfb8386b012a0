// Stand-in for the Aliyun VOD player SDK (com.aliyun.vodplayer.media), which can't be had here
// (nor its VOD service and renderer): only the members this app calls.
package com.aliyun.vodplayer.media;

/**
 * What to play: a video id with its play auth and quality; made by AliyunPlayAuthBuilder.
 */
public class AliyunPlayAuth {

    private String playAuth;
    private String vid;
    private String quality;

    String getVid() {
        return vid;
    }

    public static class AliyunPlayAuthBuilder {
        private String playAuth;
        private String vid;
        private String quality;

        public void setPlayAuth(String playAuth) {
            this.playAuth = playAuth;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public AliyunPlayAuth build() {
            AliyunPlayAuth auth = new AliyunPlayAuth();
            auth.playAuth = playAuth;
            auth.vid = vid;
            auth.quality = quality;
            return auth;
        }
    }
}
