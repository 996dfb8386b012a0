/*
 * Walks from the book's Unit1 Fun time row into the interaction module and checks what it
 * downloads and what it starts. Once loading is hidden, the unit's voice files are on disk, an int
 * preference keyed by the unit folder is 1, and four topics are listed. Clicking each topic starts
 * its own screen with the extras NAME, DIR and CONTENT. CONTENT is a single bean for the first
 * three topics and a two-item list for the fourth.
 */
package com.calsalin.engilsh.ui.course.interaction;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.course.interaction.ClickVoiceBean;
import com.calsalin.engilsh.bean.course.interaction.ClickVoiceChooseBean;
import com.calsalin.engilsh.bean.course.interaction.DragBean;
import com.calsalin.engilsh.bean.course.interaction.TopicBean;
import com.syroro.base.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The unit's 互动 module lists its topics after its voices came; each topic opens its screen. */
public class InteractionTest extends InteractionBase {

    @Test
    public void topicsOpenTheirScreens() throws Exception {
        Intent intent = interactionIntent("Unit1");
        // The book's popup must route to InteractionActivity, and that same Intent then builds the
        // activity.
        assertEquals(InteractionActivity.class.getName(), intent.getComponent().getClassName());
        InteractionActivity interaction = Robolectric.buildActivity(InteractionActivity.class, intent).setup().get();
        View loading = interaction.findViewById(R.id.loading_ll);
        waitFor(() -> loading.getVisibility() == View.GONE);
        String dir = "Book1/Unit1/互动/";
        for (String name : new String[]{"v0.mp3", "apples.mp3", "milk.mp3"}) {
            // The test requires a length above zero, not mere existence, so an empty download
            // fails; the file name is the failure message.
            assertTrue(name, new File(interaction.getFilesDir(), dir + name).length() > 0);
        }
        // The key is the unit folder path; 0 comes back only when the key is absent.
        assertEquals(1, SharedPreferencesUtils.getInt(interaction, dir, 0));

        ListView topics = interaction.findViewById(R.id.interaction_topic_lv);
        assertEquals(4, topics.getAdapter().getCount());
        Class<?>[] screens = {ClickAndVoiceActivity.class, ClickAndVoiceChooseActivity.class, DragActivity.class,
                WordListenAndSayActivity.class};
        Class<?>[] contents = {ClickVoiceBean.class, ClickVoiceChooseBean.class, DragBean.class, null};
        for (int i = 0; i < 4; i++) {
            // Position and id are both i, and getNextStartedActivity takes each Intent off the
            // queue, so each pass sees only its own.
            topics.performItemClick(null, i, i);
            Intent next = shadowOf(interaction).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(((TopicBean) topics.getAdapter().getItem(i)).getName(), next.getStringExtra("NAME"));
            assertEquals(dir, next.getStringExtra("DIR"));
            Object content = next.getSerializableExtra("CONTENT");
            // null marks the word topic, whose CONTENT is a list of two items rather than one
            // bean.
            if (contents[i] != null) assertEquals(contents[i], content.getClass());
            else assertEquals(2, ((List<?>) content).size());
        }
    }
}
