package com.calsalin.engilsh.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.syroro.base.utils.Logs;
import com.calsalin.engilsh.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows pictures from the server in ImageViews. The bytes are fetched on a small thread pool and
 * the bitmap is set on the main thread. Each view is tagged with the URL it should show, so a
 * recycled row that was given another URL meanwhile does not get the older picture.
 */
public class ImageUtil {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    /**
     * Shows the picture with the given scale type.
     */
    public static void display(ImageView imageView, String url, ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
        load(imageView, url, 0, false);
    }

    /**
     * Shows the picture with its corners rounded by radius pixels.
     */
    public static void display(ImageView imageView, String url, int radius) {
        load(imageView, url, radius, false);
    }

    /**
     * Shows a head picture, cut to a circle when round is true.
     */
    public static void displayHead(ImageView imageView, String url, boolean round) {
        load(imageView, url, 0, round);
    }

    private static void load(final ImageView imageView, final String url, final int radius, final boolean round) {
        imageView.setTag(R.id.image_url_tag, url);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getBitmap(url);
                if (bitmap == null) {
                    return;
                }
                if (round) {
                    int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    bitmap = clip(Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                            (bitmap.getHeight() - size) / 2, size, size), size / 2f);
                } else if (radius > 0) {
                    bitmap = clip(bitmap, radius);
                }
                final Bitmap result = bitmap;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag(R.id.image_url_tag))) {
                            imageView.setImageBitmap(result);
                        }
                    }
                });
            }
        });
    }

    /**
     * Fetches and decodes the picture, or gives null when it cannot be had. The URL is
     * percent-encoded the way the players encode theirs (e.g. '|' and Chinese path parts).
     */
    public static Bitmap getBitmap(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(Uri.encode(url, "-![.:/,%?&=]")).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            conn.disconnect();
            byte[] bytes = out.toByteArray();
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            Logs.w("image load failed " + url + " " + e);
            return null;
        }
    }

    /**
     * Draws the bitmap into a rounded rectangle of the given corner radius.
     */
    private static Bitmap clip(Bitmap source, float radius) {
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return output;
    }
}
