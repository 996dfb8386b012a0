package com.calsalin.engilsh.ui.course.interaction;

import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ListView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.ui.course.BookActivity;
import com.calsalin.engilsh.ui.course.BookTest;
import com.calsalin.engilsh.utils.RecoderPlayer;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the interaction tests share: the way in from the book, the voices and sounds they hear. */
abstract class InteractionBase extends AppTest {

    /** The source handed to the last player made (voice or right/wrong sound). */
    static DataSource last;

    @Before
    public void players() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            last = ds;
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
    }

    /** The Intent the unit popup of Book1 sends when the unit's 互动 row ("Fun time") is chosen; UnitN is cell N-1. */
    static Intent interactionIntent(String unit) throws Exception {
        BookActivity book = BookTest.openBook();
        return BookTest.tapModule(book, BookTest.openUnit(book, Integer.parseInt(unit.substring(4)) - 1), 1);
    }

    /** Opens the unit's interaction module, waits for its voices and taps topic i. */
    static Intent topic(String unit, int i) throws Exception {
        InteractionActivity interaction = Robolectric.buildActivity(InteractionActivity.class, interactionIntent(unit)).setup().get();
        View loading = interaction.findViewById(R.id.loading_ll);
        waitFor(() -> loading.getVisibility() == View.GONE);
        ((ListView) interaction.findViewById(R.id.interaction_topic_lv)).performItemClick(null, i, i);
        return shadowOf(interaction).getNextStartedActivity();
    }

    /** The page calls alert(message), as its script does when a spot is tapped. */
    static void alert(WebView page, String message) {
        boolean[] confirmed = {false};
        JsResult result = new JsResult(r -> confirmed[0] = r.getResult());
        assertTrue(shadowOf(page).getWebChromeClient().onJsAlert(page, page.getUrl(), message, result));
        assertTrue(confirmed[0]);
    }

    /** Asserts the voice player holds the downloaded file of the unit. */
    static void plays(String unit, String name) {
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication().getFilesDir() + "//Book1/" + unit + "/互动/" + name),
                shadowOf(RecoderPlayer.mMediaPlayer).getDataSource());
    }

    /** Asserts the last sound started was the right (true) or the wrong one. */
    static void sounds(boolean right) {
        assertEquals(DataSource.toDataSource("android.resource://com.calsalin.engilsh/" + (right ? R.raw.right : R.raw.wrong)), last);
    }
}
