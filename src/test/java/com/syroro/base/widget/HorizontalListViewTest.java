/*
 * Checks HorizontalListView's item clicks when every row is itself a clickable Button. Five rows
 * 200 px wide sit in a list 500 px wide, and taps arrive as down and up MotionEvents at chosen x
 * positions. Each tap must fire the list's item listener and then the button's own listener. After
 * a horizontal scroll, the tapped position follows the scroll offset.
 */
package com.syroro.base.widget;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on the plain Robolectric runner rather than AppTest, so none of the app's test setup is
 * involved.
 */
@RunWith(RobolectricTestRunner.class)
public class HorizontalListViewTest {

    /** Rows 200 px wide, each one a clickable button, as RolePlayActivity's heads are clickable. */
    @Test
    public void reportsTheRowTappedThroughAClickableChild() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        HorizontalListView list = new HorizontalListView(activity, null);
        // Resource id 0 is never inflated, because getView builds every row itself.
        list.setAdapter(new ArrayAdapter<String>(activity, 0, Arrays.asList("a", "b", "c", "d", "e")) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final Button row = new Button(getContext());
                row.setText(getItem(position));
                row.setLayoutParams(new ViewGroup.LayoutParams(200, 100));
                row.setOnClickListener(v -> clicks.add("button " + row.getText()));
                return row;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> clicks.add("row " + position));
        activity.setContentView(list, new ViewGroup.LayoutParams(500, 100));
        // Idling lets the list lay out its rows before any tap.
        shadowOf(Looper.getMainLooper()).idle();

        // Rows span 0–199, 200–399 and so on, so x = 250 hits row 1, "b".
        tap(list, 250);
        list.scrollTo(300, 0);
        // After scrolling 300 px, x = 150 maps to content x 450, which falls in row 2, "c".
        tap(list, 150);
        // Every tap reports the row first and then the button, which proves the clickable child
        // does not swallow the item click.
        assertEquals(Arrays.asList("row 1", "button b", "row 2", "button c"), clicks);
    }

    private static void tap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
        // The up event comes 50 ms after the down at the same point, which reads as a tap, not a
        // drag; y = 50 is mid-row for 100 px rows.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 50, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
