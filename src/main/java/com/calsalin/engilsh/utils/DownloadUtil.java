package com.calsalin.engilsh.utils;

import android.content.Context;
import android.os.Handler;

import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.service.ApiMethods;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads the voice files of a module into the app's files folder, at getFilesDir()/dir/name,
 * where BasePlayMP3Activity.playVoice looks for them first. The handler gets one message per file
 * (its what is the file's index), whether the file came or not, so the caller can count them off.
 */
public class DownloadUtil {

    private Context context;
    private Handler handler;

    public DownloadUtil(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Fetches each name from Constants.BASE_MP3 + dir + name, e.g. "Book1/Unit1/练习/" and
     * "r1.mp3".
     */
    public void downloadFile(final String dir, String[] names) {
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            final String name = names[i];
            ApiMethods.downloadFileWithDynamicUrlSync(new Observer<Response<ResponseBody>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        save(response.body(), new File(context.getFilesDir(), dir + name));
                    } else {
                        Logs.w("download failed " + dir + name + " code = " + response.code());
                    }
                    handler.sendEmptyMessage(index);
                }

                @Override
                public void onError(Throwable e) {
                    Logs.w("download failed " + dir + name + " " + e);
                    handler.sendEmptyMessage(index);
                }

                @Override
                public void onComplete() {
                }
            }, Constants.BASE_MP3 + dir + name);
        }
    }

    private void save(ResponseBody body, File file) {
        file.getParentFile().mkdirs();
        try {
            InputStream in = body.byteStream();
            FileOutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            Logs.w("save failed " + file + " " + e);
        }
    }
}
