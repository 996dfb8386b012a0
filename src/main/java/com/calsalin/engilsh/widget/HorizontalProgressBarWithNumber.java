/*
 * Draws the normal horizontal bar, then the percent of progress centred over it in a 12 sp paint.
 */
package com.calsalin.engilsh.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.calsalin.engilsh.R;

/**
 * A horizontal progress bar (0-100) with the percent written in its middle.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
        mPaint.setColor(context.getResources().getColor(R.color.widget_progress_text));
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer percent of max, e.g. progress 3 with max 4 gives "75%"; with the max of 100 it
        // is the progress itself.
        String text = getProgress() * 100 / getMax() + "%";
        // ascent is negative and descent positive, so this baseline puts the middle of the glyphs
        // on the bar's middle.
        float y = getHeight() / 2f - (mPaint.descent() + mPaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() / 2f, y, mPaint);
    }
}
