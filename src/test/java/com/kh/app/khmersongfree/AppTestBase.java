/*
 * Test base that starts one stub server per test class. It publishes the server's addresses as
 * system properties before any test builds the application. Subclasses wait on asynchronous work
 * through idleUntil, which alternates running the main looper with short sleeps.
 */
package com.kh.app.khmersongfree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubApiServer;

/** Starts the stub API server and points the app at it, as a run on this machine does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubApiServer server;

    /** One server for each test class: the application reads its address when a test starts it. */
    @BeforeClass
    public static void startServer() throws IOException {
        server = StubApiServer.start();
        System.setProperty("khmersong.api.base", server.apiBase());
        System.setProperty("khmersong.soundcloud.base", server.soundCloudBase());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper in short steps until the condition holds; fails after 15 seconds. */
    protected static void idleUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Runs every main-looper task due now. Work posted from other threads lands between
            // passes, so each pass idles again.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition is checked after each idle, before the deadline, so a condition that
            // becomes true on the last pass still passes.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
