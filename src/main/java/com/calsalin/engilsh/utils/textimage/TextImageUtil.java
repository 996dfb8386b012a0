/*
 * Each bracketed token becomes a single space in a SpannableStringBuilder while its URL is fetched
 * on a two-thread pool; the bitmap is posted to the main thread, laid as an ImageSpan over that
 * space and the builder is set on the view again. The builder doubles as the view's tag, checked
 * before each draw.
 */
package com.calsalin.engilsh.utils.textimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.utils.ImageUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows text in which each "[url]" stands for a picture: the token becomes one placeholder
 * character, and once the picture has come from the server it is drawn there as an ImageSpan,
 * two text sizes high.
 */
public class TextImageUtil {

    /**
     * Non-greedy, so "[a] and [b]" yields two tokens, a and b.
     */
    private static final Pattern IMAGE = Pattern.compile("\\[(.+?)\\]");
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    public static void show(final Context context, String text, final TextView textView) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher matcher = IMAGE.matcher(text);
        int last = 0;
        while (matcher.find()) {
            builder.append(text, last, matcher.start());
            // Position of the placeholder, still valid later because builder is only appended to;
            // "see [u] now" puts it at 4.
            final int start = builder.length();
            final String url = matcher.group(1);
            builder.append(" ");
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = ImageUtil.getBitmap(url);
                    if (bitmap == null) {
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // A recycled row that shows another text by now keeps its own text.
                            if (builder != textView.getTag(R.id.image_url_tag)) {
                                return;
                            }
                            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
                            // The picture is scaled to twice the text size in height, keeping its
                            // aspect ratio: with 20 px text and a 300x150 bitmap the bounds are
                            // 80x40.
                            int height = (int) (textView.getTextSize() * 2);
                            int width = bitmap.getHeight() == 0 ? height : height * bitmap.getWidth() / bitmap.getHeight();
                            drawable.setBounds(0, 0, width, height);
                            builder.setSpan(new ImageSpan(drawable), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setText(builder);
                        }
                    });
                }
            });
            last = matcher.end();
        }
        builder.append(text, last, text.length());
        // Set before any posted draw runs when show is called on the main thread, as those draws
        // wait behind it in the main queue.
        textView.setTag(R.id.image_url_tag, builder);
        textView.setText(builder);
    }
}
