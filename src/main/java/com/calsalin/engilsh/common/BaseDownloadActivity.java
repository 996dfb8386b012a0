/*
 * Base activity for screens that fetch a set of files before showing content. getLoading must run
 * first, since it binds the overlay views and builds the DownloadUtil that reports back through
 * the shared handler. isNewVer then compares the version saved under the dir key with the given
 * one and either starts downloads or hides the overlay at once. handleMessage counts the messages
 * and, once they reach the file count, hides the overlay and saves the version.
 */
package com.calsalin.engilsh.common;

import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syroro.base.utils.Logs;
import com.syroro.base.utils.SharedPreferencesUtils;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.utils.DownloadUtil;

public abstract class BaseDownloadActivity extends BaseActivity {
    protected LinearLayout loadingLL;
    protected TextView loadingText;
    protected DownloadUtil downloadUtil;
    /**
     * Serves both as the preferences key for the saved version and as the folder passed to
     * downloadFile, so it should be set before isNewVer.
     */
    protected String dir = "";
    protected int number = 0;
    protected int length = 0;
    protected int ver = 0 ;
    protected void getLoading(){
      loadingLL = findViewById(R.id.loading_ll);loadingText = findViewById(R.id.loading_text);
      downloadUtil = new DownloadUtil(mContext,handler);
      loadingText.setTypeface(tf);
      loadingText.setText("努力加载中，请稍后。。。");
      number = 0;
   }

    @Override
    public boolean handleMessage(Message message) {
        Logs.w("message = " + message.what);

        number++;
        // Counts every message, whatever its what value. For example, with three names the third
        // message hides the overlay and saves ver, so the next isNewVer with the same ver skips
        // downloading.
        if (number >= length) {
            loadingLL.setVisibility(View.GONE);
            SharedPreferencesUtils.putInt(mContext, dir, ver);

        }
        Logs.w("number = " + number);
        return false;
    }

    protected void isNewVer(int ver,String[] name){
        number = 0 ;
        this.ver = ver;
        length = name.length;
        Logs.w("locver = " + SharedPreferencesUtils.getInt(mContext, dir, 0));
        if (SharedPreferencesUtils.getInt(mContext, dir, 0) < ver) {//比存放的版本小
            downloadUtil.downloadFile(dir,name);
        }else{
            loadingLL.setVisibility(View.GONE);
        }
    }

}
