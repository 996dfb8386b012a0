/*
 * Opens Unit1 topic 3, a word screen with two pictures, and taps each in turn. Every clip reports
 * 500 ms, so next() moves play forward by one clip. For the apple the screen plays f1, ap, ple,
 * apple and apples, builds the text from "ap" to "apple", and shows the plural row only on the
 * last clip. For milk, which has no plural, the text is empty while f2 plays, and milk.mp3 plays
 * again in the plural slot.
 */
package com.calsalin.engilsh.ui.course.interaction;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsalin.engilsh.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A word picture plays its first sound, its parts with their text, the word, then its plural. */
public class WordListenAndSayTest extends InteractionBase {

    /** Lets the clip playing now run to its end (each lasts 500 ms) and the next one start. */
    private static void next() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void tapPlaysTheWordInParts() throws Exception {
        WordListenAndSayActivity words = Robolectric.buildActivity(WordListenAndSayActivity.class, topic("Unit1", 3)).setup().get();
        RecyclerView pictures = words.findViewById(R.id.recycler_view);
        // Both pictures must be laid out before getChildAt(0) and getChildAt(1) are clicked.
        waitFor(() -> pictures.getChildCount() == 2);
        TextView text = words.findViewById(R.id.content_text), plural = words.findViewById(R.id.contents_text);
        View pluralRow = words.findViewById(R.id.contents_rl);

        pictures.getChildAt(0).performClick(); // apple
        plays("Unit1", "f1.mp3");
        next();
        plays("Unit1", "ap.mp3");
        // Each part's text appears together with that part's clip.
        assertEquals("ap", text.getText().toString());
        next();
        plays("Unit1", "ple.mp3");
        assertEquals("apple", text.getText().toString());
        next();
        plays("Unit1", "apple.mp3");
        // The plural row stays hidden while the singular word plays.
        assertEquals(View.GONE, pluralRow.getVisibility());
        next();
        plays("Unit1", "apples.mp3");
        assertEquals(View.VISIBLE, pluralRow.getVisibility());
        assertEquals("apples", plural.getText().toString());
        int[] ids = {R.id.words_img, R.id.wordss_img, R.id.wordsss_img};
        // The three word pictures load asynchronously and must all hold bitmaps before the next
        // tap.
        waitFor(() -> {
            for (int id : ids) if (!(((ImageView) words.findViewById(id)).getDrawable() instanceof BitmapDrawable)) return false;
            return true;
        });

        pictures.getChildAt(1).performClick(); // milk, not plural
        plays("Unit1", "f2.mp3");
        // Tapping the next word clears the text left over from the apple.
        assertEquals("", text.getText().toString());
        assertEquals(View.GONE, pluralRow.getVisibility());
        // Three clip lengths bring play to milk.mp3.
        next();
        next();
        next();
        plays("Unit1", "milk.mp3");
        assertEquals("milk", text.getText().toString());
        next();
        // With no plural, milk.mp3 plays again where the plural would be, and the row stays
        // hidden.
        plays("Unit1", "milk.mp3");
        assertEquals(View.GONE, pluralRow.getVisibility());
    }
}
