/*
 * Runs the splash screen until the server's config is cached and one second has passed, then reads
 * the one activity it started. The choice depends on two stored values. With no isFirstStart flag
 * the guide opens, with the flag but no access token login opens, and with both main opens.
 */
package com.calsalin.engilsh.ui.main;

import android.content.Intent;
import android.os.Looper;

import com.calsalin.engilsh.AppTest;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen caches the server's config and routes after one second. */
public class StartTest extends AppTest {

    private Intent start() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The config request answers while the route timer runs.
        waitFor(() -> ((ConfigBean) ACache.get(splash).getAsObject(Constants.CONFIG)).getOpenRegister());
        // One second of main-looper time fires the splash's route timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The splash finishes itself when it routes.
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity routed to " + next.getComponent().getClassName());
        return next;
    }

    @Test
    public void firstStartShowsTheGuide() throws Exception {
        assertEquals(LeadingPageActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void withoutTokenLoginIsRequired() throws Exception {
        // The flag alone marks the guide as already seen.
        SharedPreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isFirstStart", true);
        assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void withTokenMainOpens() throws Exception {
        SharedPreferencesUtils.putBoolean(RuntimeEnvironment.getApplication(), "isFirstStart", true);
        // With the token added to the flag, routing skips login.
        SharedPreferencesUtils.putString(RuntimeEnvironment.getApplication(), Constants.ACCESS_TOKEN, "token");
        assertEquals(MainActivity.class.getName(), start().getComponent().getClassName());
    }
}
