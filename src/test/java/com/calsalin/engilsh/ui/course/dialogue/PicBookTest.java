/*
 * Walks the picture book built from the dialogue's Intent page by page, checking which voice file
 * plays, the translation toggle, recording, and the jump to role play after the last page. The
 * before-method gives every media source a 500 ms length, and each page is turned by a
 * right-to-left swipe on the page widget. Each turn plays that line's file from the downloaded
 * folder; the second test shows that a line with no local file plays from its server URL instead.
 */
package com.calsalin.engilsh.ui.course.dialogue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.course.dialogue.ContentBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.calsalin.engilsh.ui.course.dialogue.DialogueTest.assertPlays;
import static com.calsalin.engilsh.ui.course.dialogue.DialogueTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The picture book plays each page's line, translates, records, and leads to role play. */
public class PicBookTest extends AppTest {

    @Before
    public void voices() {
        // Every data source gets a 500 ms duration and no preparation delay, so the players can
        // prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    private static void turn(View book) {
        // A swipe from 80 % to 10 % of the width, right to left, turns to the next page; y is 50
        // px from the top of the view.
        touch(book, book.getWidth() * 0.8f, book.getWidth() * 0.1f, 50);
    }

    @Test
    public void pagesPlayTranslateRecordAndLeadToRolePlay() throws Exception {
        PicBookActivity pic = Robolectric.buildActivity(PicBookActivity.class, DialogueTest.open(1)).setup().get();
        // DataSource compares the path as text, so the double slash is part of the expected value.
        String local = pic.getFilesDir() + "//" + DialogueTest.DIR;
        // Opening the book plays the first line's voice at once.
        assertPlays(local + "d1.mp3");
        View book = pic.findViewById(R.id.page_widget);
        turn(book);
        assertPlays(local + "d2.mp3");
        // The second page shows the second line, with its Chinese hidden until translate is
        // tapped.
        assertEquals("Hi, Tom! How are you?", ((TextView) book.findViewById(R.id.english_text)).getText().toString());

        book.findViewById(R.id.play_my_voice_img).performClick(); // nothing recorded on this page yet
        assertEquals("要先录音在播放哦！", ShadowToast.getTextOfLatestToast());
        View chinese = book.findViewById(R.id.chinese_text);
        assertEquals(View.GONE, chinese.getVisibility());
        pic.findViewById(R.id.translate_img).performClick();
        assertEquals(View.VISIBLE, chinese.getVisibility());

        // The recording path is read back from the Intent's own ContentBean, so the screen writes
        // it into that same object.
        touch(book.findViewById(R.id.record_img), 5, 5, 5);
        String mine = ((ContentBean) pic.getIntent().getSerializableExtra("DIALLOG_CONTENT")).getDialogs().get(1).getMyVoice();
        assertTrue(mine.startsWith(pic.getFilesDir().getPath()));
        book.findViewById(R.id.play_my_voice_img).performClick();
        assertPlays(mine);

        turn(book);
        assertPlays(local + "d3.mp3");
        assertEquals(View.GONE, chinese.getVisibility()); // translation is kept per page
        turn(book); // past the last line
        // Turning past the last line starts role play with FLAG true and finishes the picture
        // book.
        Intent role = shadowOf(pic).getNextStartedActivity();
        assertEquals(RolePlayActivity.class.getName(), role.getComponent().getClassName());
        assertTrue(role.getBooleanExtra("FLAG", false));
        assertTrue(pic.isFinishing());
        // Role play built from that Intent shows one head per dialogue line, three here.
        RolePlayActivity play = Robolectric.buildActivity(RolePlayActivity.class, role).setup().get();
        assertEquals(3, ((AdapterView<?>) play.findViewById(R.id.role_head_hr)).getAdapter().getCount());
    }

    @Test
    public void aVoiceNotDownloadedPlaysFromTheServer() throws Exception {
        Intent intent = DialogueTest.open(1);
        // Deleting d1.mp3 after the download leaves the first line without a local file.
        File d1 = new File(RuntimeEnvironment.getApplication().getFilesDir(), DialogueTest.DIR + "d1.mp3");
        assertTrue(d1.delete());
        Robolectric.buildActivity(PicBookActivity.class, intent).setup();
        String url = ((ContentBean) intent.getSerializableExtra("DIALLOG_CONTENT")).getDialogs().get(0).getVoice();
        // The expected source is the voice URL passed through Uri.encode, which leaves the listed
        // characters unencoded.
        assertPlays(Uri.encode(url, "-![.:/,%?&=]"));
    }
}
