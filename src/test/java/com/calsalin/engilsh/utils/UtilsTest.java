/*
 * Checks three utilities against the app's test server and Android runtime. DownloadUtil fetches
 * an exercise module's voice files into the app's files directory and reports each name through a
 * Handler. DateUtil.getYMDDate turns two input formats into yyyy-MM-dd. TextImageUtil swaps a
 * bracketed picture URL in a sentence for an ImageSpan. Asynchronous results are awaited with
 * waitFor, inherited through AppTest.
 */
package com.calsalin.engilsh.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.bean.BaseBean;
import com.calsalin.engilsh.bean.course.exercise.ExerciseBean;
import com.calsalin.engilsh.bean.course.exercise.ModularContentBean;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.service.ApiMethods;
import com.calsalin.engilsh.utils.textimage.TextImageUtil;
import com.syroro.base.service.MyObserver;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UtilsTest extends AppTest {
    /**
     * The Robolectric application is the context for requests, downloads and the TextView.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Every voice of the exercise module lands where playVoice looks; one message per name, fetched or not. */
    @Test
    public void downloadPutsEachVoiceWherePlayVoiceLooks() throws Exception {
        // A one-element array lets the callback lambda hand the module back to the test thread.
        final ModularContentBean[] module = new ModularContentBean[1];
        ApiMethods.getTextbookModularExecise(new MyObserver<BaseBean<ExerciseBean>>(app,
                bean -> module[0] = bean.getData().getTextbook().get(0).getModularContent()), "1", "1", "Book1", "Unit1", "练习");
        waitFor(() -> module[0] != null);
        // Arrays.asList is fixed-size, so the names are copied into an ArrayList before an extra
        // one is added.
        List<String> names = new ArrayList<>(Arrays.asList(module[0].getVoiceName()));
        // A name the server lacks, to check that a failed fetch still sends a message and writes
        // no file.
        names.add("gone.mp3");
        final List<Integer> messages = new ArrayList<>();
        // Each message's what is recorded on the main looper, where the download reports.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> messages.add(msg.what));
        String dir = "Book1/Unit1/练习/";

        new DownloadUtil(app, handler).downloadFile(dir, names.toArray(new String[0]));
        // The test waits until every name, fetched or not, has produced exactly one message.
        waitFor(() -> messages.size() == names.size());

        // With three voices plus gone.mp3, for example, the four messages must carry four
        // different what values.
        assertEquals(names.size(), new HashSet<>(messages).size());   // one per index
        // The doubled slash resolves as a single separator, so this names
        // filesDir/Book1/Unit1/练习/.
        String local = app.getFilesDir() + "//" + dir;
        for (String name : module[0].getVoiceName()) {
            // Each downloaded file must match the server's copy byte for byte.
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/Textbook", dir, name)), Files.readAllBytes(Paths.get(local + name)));
        }
        String voice = module[0].getListenAndRepeat().get(0).getVoice();   // as playVoice(voice) looks it up
        // Only the last path segment is kept, so a voice of a/b/x.mp3 is looked up as x.mp3 in the
        // local folder.
        assertTrue(FileUtil.isFileExist(local + voice.substring(voice.lastIndexOf('/') + 1)));
        assertFalse(FileUtil.isFileExist(local + "gone.mp3"));
    }

    @Test
    public void dateUtilReadsBothFormats() {
        // Slash and dash inputs both come out as yyyy-MM-dd, with the time dropped.
        assertEquals("2018-09-01", DateUtil.getYMDDate("2018/09/01 10:00", new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)));
        assertEquals("2012-05-01", DateUtil.getYMDDate("2012-05-01 00:00", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)));
        // Empty input gives empty output rather than throwing.
        assertEquals("", DateUtil.getYMDDate("", new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA)));
    }

    /** As ItemListenLookSayListAdapter builds it: "[url]" in the sentence becomes a picture. */
    @Test
    public void textImageShowsTheUrlAsPicture() throws Exception {
        final TextView text = new TextView(app);
        TextImageUtil.show(app, ":I have an [" + Constants.BASE_URL_PIC + "Textbook|Pics|apple.png" + Constants.PIC_FALSE + "].", text);
        assertEquals(":I have an  .", text.getText().toString());
        // The image is loaded asynchronously, so the span appears later than the text.
        waitFor(() -> ((Spanned) text.getText()).getSpans(0, text.length(), ImageSpan.class).length == 1);
        Spanned shown = (Spanned) text.getText();
        assertEquals(11, shown.getSpanStart(shown.getSpans(0, shown.length(), ImageSpan.class)[0]));
    }
}
