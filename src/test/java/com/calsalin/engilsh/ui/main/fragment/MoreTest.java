/*
 * Opens main logged in, switches to the more tab, and checks its title, the page its WebView last
 * loaded, and that JavaScript is on.
 */
package com.calsalin.engilsh.ui.main.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.ui.main.MainActivity;
import com.calsalin.engilsh.ui.mine.LoginTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The more tab opens the questionnaire page in its WebView. */
public class MoreTest extends AppTest {

    @Test
    public void questionnaireTab() throws Exception {
        MainActivity main = LoginTest.openMain();
        // three_ll is the button that brings up MoreFragment; TaskTest.tab then finds the
        // fragment's view, or fails if the fragment is absent.
        main.findViewById(R.id.three_ll).performClick();
        View more = TaskTest.tab(main, MoreFragment.class);
        assertEquals("问卷调查", ((TextView) more.findViewById(R.id.title_name)).getText().toString());
        WebView web = more.findViewById(R.id.webview);
        // Robolectric's WebView shadow records the URL passed to loadUrl without fetching
        // anything, so the check is a plain string comparison.
        assertEquals("https://wj.qq.com/s/1636353/02f4/", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }
}
