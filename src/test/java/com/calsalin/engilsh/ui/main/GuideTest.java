/*
 * Checks the guide that the splash screen opens on a first start. open runs the splash until the
 * cached config is in and its one-second route fires, then builds the guide from the Intent the
 * splash started. Three ways out are tested: skip, the start image on the last page, and dragging
 * past the last page. Each must store isFirstStart as true, finish the guide and start exactly one
 * next screen, which is login without an access token and main with one.
 */
package com.calsalin.engilsh.ui.main;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.calsalin.engilsh.AppTest;
import com.calsalin.engilsh.R;
import com.calsalin.engilsh.bean.ConfigBean;
import com.calsalin.engilsh.common.Constants;
import com.calsalin.engilsh.ui.mine.LoginActivity;
import com.syroro.base.utils.ACache;
import com.syroro.base.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Leaving the guide stores isFirstStart and routes to login (no token) or main. */
public class GuideTest extends AppTest {

    /** The guide as the splash screen opens it on a first start. */
    private LeadingPageActivity open() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Routing depends on the config request, so the test waits until the cached config says
        // open register.
        waitFor(() -> ((ConfigBean) ACache.get(splash).getAsObject(Constants.CONFIG)).getOpenRegister());
        // One second of main-looper time lets the splash's delayed route fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(LeadingPageActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private static void assertLeftTo(LeadingPageActivity guide, Class<?> next) {
        // The flag is stored as true on leaving; false is only the default for an absent key.
        assertTrue(SharedPreferencesUtils.getBoolean(guide, "isFirstStart", false));
        assertTrue(guide.isFinishing());
        assertEquals(next.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // A second call returns null, which proves exactly one activity was started.
        assertNull(shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void skipOpensLogin() throws Exception {
        LeadingPageActivity guide = open();
        guide.findViewById(R.id.skip_text).performClick();
        assertLeftTo(guide, LoginActivity.class);
    }

    @Test
    public void lastPageShowsStartImageThatOpensMainWithToken() throws Exception {
        // The token is stored before the splash runs, so the guide's choice sees it.
        SharedPreferencesUtils.putString(RuntimeEnvironment.getApplication(), Constants.ACCESS_TOKEN, "token");
        LeadingPageActivity guide = open();
        View start = guide.findViewById(R.id.start_main_img);
        // The start image stays hidden until the third page, index 2.
        assertEquals(View.GONE, start.getVisibility());
        ((ViewPager) guide.findViewById(R.id.guid_viewpager)).setCurrentItem(2, false);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertLeftTo(guide, MainActivity.class);
    }

    @Test
    public void draggingPastTheLastPageLeavesOnce() throws Exception {
        LeadingPageActivity guide = open();
        ViewPager pager = guide.findViewById(R.id.guid_viewpager);
        pager.setCurrentItem(2, false);
        pager.beginFakeDrag();
        // Six 50 px drags to the left go past the last page's edge.
        for (int n = 0; n < 6; n++) {
            pager.fakeDragBy(-50);
        }
        pager.endFakeDrag();
        assertLeftTo(guide, LoginActivity.class);
    }
}
