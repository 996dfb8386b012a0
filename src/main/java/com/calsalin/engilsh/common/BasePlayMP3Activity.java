/*
 * Base activity for screens that play audio. getLocationPlay reads the DIR extra into the dir
 * field, which names a local folder. playVoice then plays a file of the same name from that folder
 * when one exists, and otherwise streams the URL. Lifecycle callbacks pause, reset and release the
 * player through its static methods.
 */
package com.calsalin.engilsh.common;

import android.content.Intent;
import android.net.Uri;

import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.utils.FileUtil;
import com.calsalin.engilsh.utils.RecoderPlayer;

public abstract class BasePlayMP3Activity extends BaseActivity {
    protected RecoderPlayer mPlayer;
    protected String dir;
    protected Intent intent;

    protected void getLocationPlay(){
       intent = getIntent();
       dir = intent.getStringExtra("DIR");
    }
    protected void playVoice(String dir){
        mPlayer = new RecoderPlayer();
        // The parameter shadows the dir field: this.dir is the folder and the parameter is the
        // URL. For example, with folder unit1/ and URL ending /a/b.mp3, the local path is
        // filesDir//unit1/b.mp3.
        String locUri = mContext.getFilesDir()+"//" + this.dir + dir.substring(dir.lastIndexOf('/') + 1);
        if (FileUtil.isFileExist(locUri)){
            Logs.w("locUri = " + locUri);
            mPlayer.playSound(locUri);
        }else {
            Logs.w("webUri = " + dir);
            // Uri.encode leaves the listed characters unescaped, so the scheme, slashes and query
            // separators survive while spaces and other characters are escaped.
            mPlayer.playSound(Uri.encode(dir, "-![.:/,%?&=]"));
        }
    }

    protected void playLocVoice(String dir,String loction){
        mPlayer = new RecoderPlayer();
        mPlayer.playSound(Uri.encode(dir,"-![.:/,%?&=]"));

    }



    @Override
    public void onPause() {
        RecoderPlayer.pause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        RecoderPlayer.reset();
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        RecoderPlayer.release();
        super.onDestroy();
    }
}
