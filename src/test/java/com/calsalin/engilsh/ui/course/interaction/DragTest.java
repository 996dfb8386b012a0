/*
 * Exercises the drag screen, opened as Unit1 topic 2 or Unit2 topic 0. Each drag sends down, two
 * moves and up to the decor view, from a picture's middle to a screen point, so the screen's own
 * touch handling decides the drop. A right drop plays the right sound, and a wrong one plays the
 * wrong sound and returns the picture to its place. In Unit1 the target is a room picture with
 * boxes; in Unit2 the box row is hidden and a web page first reports the tapped spot by alert.
 */
package com.calsalin.engilsh.ui.course.interaction;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.calsalin.engilsh.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Pictures dragged onto the target of their type sound right and go; others snap back. */
public class DragTest extends InteractionBase {

    /**
     * The event goes to the decor view, not to a single view, so it reaches whatever view lies
     * under the point; its down time and event time are the same.
     */
    private static void touch(Activity a, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Turns an offset inside v into screen coordinates; for example, a view at (100, 200) with
     * offset (40, 60) gives (140, 260).
     */
    private static int[] at(View v, int x, int y) {
        int[] l = new int[2];
        v.getLocationOnScreen(l);
        return new int[]{l[0] + x, l[1] + y};
    }

    /** A tap on the page at p (screen point); the page itself answers by alert. */
    private static void tap(WebView page, int[] p) {
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, p[0], p[1], 0));
    }

    /** Picks the picture up at its middle and lets go of it at p (screen point). */
    private static void drag(Activity a, View picture, int[] p) {
        int[] s = at(picture, picture.getWidth() / 2, picture.getHeight() / 2);
        touch(a, MotionEvent.ACTION_DOWN, s[0], s[1]);
        touch(a, MotionEvent.ACTION_MOVE, (s[0] + p[0]) / 2, (s[1] + p[1]) / 2);
        touch(a, MotionEvent.ACTION_MOVE, p[0], p[1]);
        touch(a, MotionEvent.ACTION_UP, p[0], p[1]);
    }

    private static DragActivity open(String unit) throws Exception {
        // The drag exercise is topic 2 in Unit1's list and topic 0 in Unit2's.
        DragActivity drag = Robolectric.buildActivity(DragActivity.class, topic(unit, unit.equals("Unit1") ? 2 : 0)).setup().get();
        RecyclerView pictures = drag.findViewById(R.id.recycler_view);
        // drag() aims at a picture's middle, so at least two pictures must be laid out with a real
        // width.
        waitFor(() -> pictures.getChildCount() > 1 && pictures.getChildAt(1).getWidth() > 0);
        return drag;
    }

    @Test
    public void picturesGoOntoTheBoxOfTheirType() throws Exception {
        DragActivity drag = open("Unit1");
        RecyclerView pictures = drag.findViewById(R.id.recycler_view);
        View cat = pictures.getChildAt(0), dog = pictures.getChildAt(1), apple = pictures.getChildAt(2);
        // Start positions, used to check that a wrong drop and try again put the pictures back.
        int dogLeft = dog.getLeft(), catLeft = cat.getLeft();
        // The cat box is 40..280 x 300..560 of the 586x581 picture, the dog box 310..560 beside it.
        View room = drag.findViewById(R.id.pic_img);
        // The smaller of the two scale factors maps picture pixels to view pixels; for example, a
        // 293x400 view gives min(0.5, 0.688) = 0.5, and the cat box point (160, 430) lands at (80,
        // 215).
        double ratio = Math.min(room.getWidth() / 586.0, room.getHeight() / 581.0);
        int[] catBox = at(room, (int) (160 * ratio), (int) (430 * ratio));
        // The drop point is the picture's middle, so adding half the dog's width plus 4 puts the
        // dog's left edge 4 px past the box edge at 310.
        int[] dogBox = at(room, (int) (310 * ratio) + dog.getWidth() / 2 + 4, (int) (430 * ratio)); // just inside its left edge

        // A dog dropped on the cat box is wrong: the wrong sound plays and the dog is back at its
        // start.
        drag(drag, dog, catBox);
        sounds(false);
        assertEquals(dogLeft, dog.getLeft());
        // The returned dog has the same width as the untouched cat.
        assertEquals(cat.getWidth(), dog.getWidth());
        drag(drag, apple, catBox); // no box takes apples
        sounds(false);
        drag(drag, dog, dogBox);
        sounds(true);
        // After a right drop the picture's left is 10000.
        assertEquals(10000, dog.getLeft());
        drag(drag, cat, catBox);
        sounds(true);
        assertEquals(10000, cat.getLeft());

        // Try again puts both pictures back once pending main-thread work has run.
        drag.findViewById(R.id.try_again_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(catLeft, cat.getLeft());
        assertEquals(dogLeft, dog.getLeft());
    }

    @Test
    public void webPageJudgesByTheTappedPoint() throws Exception {
        DragActivity drag = open("Unit2");
        // Unit2 hides the box row and uses the web page as its target.
        assertEquals(View.GONE, drag.findViewById(R.id.target_ll).getVisibility());
        WebView page = drag.findViewById(R.id.target_webwive);
        RecyclerView pictures = drag.findViewById(R.id.recycler_view);
        View cat = pictures.getChildAt(0), dog = pictures.getChildAt(1);
        // Two page points 140 px apart vertically, turned into screen coordinates.
        int[] catSpot = at(page, 40, 60), dogSpot = at(page, 40, 200);

        drag(drag, cat, catSpot); // nothing tapped on the page yet
        sounds(false);
        // The tap itself settles nothing here; the page's answer is supplied by alert 0, which
        // plays t0.
        tap(page, catSpot);
        alert(page, "0");
        plays("Unit2", "t0.mp3");
        // The tapped spot belongs to the cat, so the dog is wrong on it.
        drag(drag, dog, catSpot);
        sounds(false);
        // A drop 60 px right of the tapped spot is a miss, even for the cat.
        drag(drag, cat, new int[]{catSpot[0] + 60, catSpot[1]});
        sounds(false);
        drag(drag, cat, catSpot);
        sounds(true);
        assertEquals(10000, cat.getLeft());

        tap(page, dogSpot);
        alert(page, "1");
        plays("Unit2", "t1.mp3");
        drag(drag, dog, dogSpot);
        sounds(true);
        assertEquals(dogSpot[0], at(dog, dog.getWidth() / 2, 0)[0]); // marked show: stays where dropped
    }
}
