/*
 * Helpers for tests whose screens load in the background. settle polls the main looper until a
 * condition holds or a deadline passes. holdIo swaps the Rx io scheduler for a manual one, so a
 * test decides when loading work runs.
 */
package com.seldenor.easyjapanese;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Lets background work (Rx io threads, the site stand-in) and the main looper settle. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Idles the main looper until the condition holds or the time runs out; returns the condition. */
    public static boolean settle(BooleanSupplier condition, long millis) {
        // The do-while means even a zero budget idles and checks once. The 25 ms sleeps give
        // background threads time to post, and the final idle after the deadline counts work
        // posted during the last sleep.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /**
     * Holds the work that screens start on Schedulers.io() until the returned scheduler's
     * triggerActions(); ClickGuardReset gives the real io scheduler back before the next test.
     */
    public static TestScheduler holdIo() {
        TestScheduler io = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        return io;
    }
}
