/*
 * Opens topic 1 of Unit1's interaction module, whose speaker strip has three entries, and feeds
 * alert calls to the page's chrome client. An alert made before any speaker is picked, or one
 * naming another index, plays the wrong sound. Only the picked speaker's index plays the right
 * sound.
 */
package com.calsalin.engilsh.ui.course.interaction;

import android.webkit.WebView;

import com.calsalin.engilsh.R;
import com.syroro.base.widget.HorizontalListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** A picked speaker plays its voice; the page's alert(index) is right only for that speaker. */
public class ClickAndVoiceChooseTest extends InteractionBase {

    @Test
    public void alertIsJudgedAgainstThePickedSpeaker() throws Exception {
        ClickAndVoiceChooseActivity choose = Robolectric.buildActivity(ClickAndVoiceChooseActivity.class, topic("Unit1", 1)).setup().get();
        WebView page = choose.findViewById(R.id.click_webview);
        HorizontalListView speakers = choose.findViewById(R.id.trumpet_hr);
        assertEquals(3, speakers.getAdapter().getCount());

        alert(page, "0"); // no speaker picked yet
        sounds(false);
        // Picking speaker 1 plays its voice v1 at once.
        speakers.performItemClick(null, 1, 1);
        plays("Unit1", "v1.mp3");
        alert(page, "2");
        sounds(false);
        alert(page, "1");
        sounds(true);
    }
}
