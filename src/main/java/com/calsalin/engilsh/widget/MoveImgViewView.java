package com.calsalin.engilsh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * An ImageView the user drags around its parent. It is moved with layout(), so a relayout of the
 * parent puts it back. startPoint keeps the bounds it had when the drag began so callers can snap
 * it back; after a drag the drop is reported through the ViewMoveListener.
 */
public class MoveImgViewView extends ImageView {

    /**
     * Bounds at the start of the last drag.
     */
    public StartPoint startPoint = new StartPoint();

    private ViewMoveListener mListener;
    private int touchSlop;
    private int downX, downY, lastX, lastY;
    private boolean isMoved;

    public MoveImgViewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInit(context);
    }

    /**
     * Prepares the view for a (new) item: reads the touch slop.
     */
    public void setInit(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewMoveListener(ViewMoveListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = lastX = x;
                downY = lastY = y;
                isMoved = false;
                // A first layout may come from a measuring pass of the list, so the start is
                // taken here, where the view sits when it is picked up.
                startPoint.left = getLeft();
                startPoint.top = getTop();
                startPoint.right = getRight();
                startPoint.bottom = getBottom();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMoved && Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop) {
                    break;
                }
                isMoved = true;
                int dx = x - lastX;
                int dy = y - lastY;
                layout(getLeft() + dx, getTop() + dy, getRight() + dx, getBottom() + dy);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (isMoved && mListener != null) {
                    mListener.onMoveFinished(getLeft(), getRight(), getTop(), getBottom(), x, y);
                }
                break;
        }
        return true;
    }

    /**
     * The bounds a dragged view is snapped back to.
     */
    public static class StartPoint {
        private int left, top, right, bottom;

        public int getLeft() {
            return left;
        }

        public int getTop() {
            return top;
        }

        public int getRight() {
            return right;
        }

        public int getBottom() {
            return bottom;
        }
    }

    public interface ViewMoveListener {
        /**
         * @param x raw screen x of the drop
         * @param y raw screen y of the drop
         */
        void onMoveFinished(int left, int right, int top, int bottom, int x, int y);
    }
}
