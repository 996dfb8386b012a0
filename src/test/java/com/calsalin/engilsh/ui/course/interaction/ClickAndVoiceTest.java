/*
 * Opens topic 0 of Unit1's interaction module and checks that it loads click.html from the local
 * test server under the unit's 互动 folder. Each alert message is read as an index, and the voice
 * player then holds the downloaded vN.mp3 for that index.
 */
package com.calsalin.engilsh.ui.course.interaction;

import android.webkit.WebView;
import android.widget.TextView;

import com.calsalin.engilsh.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The server's page reports a tapped spot by alert(index); the app plays that voice. */
public class ClickAndVoiceTest extends InteractionBase {

    @Test
    public void alertPlaysThatVoice() throws Exception {
        ClickAndVoiceActivity click = Robolectric.buildActivity(ClickAndVoiceActivity.class, topic("Unit1", 0)).setup().get();
        assertEquals("点击图片内容并跟读", ((TextView) click.findViewById(R.id.show_text)).getText().toString());
        WebView page = click.findViewById(R.id.click_webview);
        assertEquals("http://127.0.0.1:" + server.port() + "/Textbook/Book1/Unit1/互动/click.html", shadowOf(page).getLastLoadedUrl());

        // Index 2 comes before index 0, showing that the message, not a running count, picks the
        // file.
        alert(page, "2");
        plays("Unit1", "v2.mp3");
        alert(page, "0");
        plays("Unit1", "v0.mp3");
    }
}
