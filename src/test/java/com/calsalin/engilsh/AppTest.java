package com.calsalin.engilsh;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the replacement server runs on a free loopback port and the server setting
 * points the app at it before Constants is first read.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("engilsh.server", "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /** Runs the paused main looper until the condition holds; replies come from other threads. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /**
     * Waits for the next wall-clock millisecond. A recording is named by it, and the looper's
     * clock does not move it: two touches in one millisecond would give one name.
     */
    protected static void nextMillisecond() throws InterruptedException {
        long now = System.currentTimeMillis();
        while (System.currentTimeMillis() == now) Thread.sleep(1);
    }
}
