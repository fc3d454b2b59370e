/*
 * Robolectric lifecycle plugin that resets two pieces of static state before each test's
 * application is set up.
 */
package com.seldenor.easyjapanese;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Butter Knife lets clicks through again by a message it posts to the main looper after each
 * click; Robolectric drops pending messages between tests, so each test starts with clicks let
 * through, as a fresh process would. Before the first test there is no main looper yet, and
 * nothing to reset. Rx's io scheduler, which a test may hold (TestSupport.holdIo), is given back
 * too.
 */
public class ClickGuardReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() != null) {
            // The static field is private to Butter Knife, so it is set by name through
            // reflection; if the field were renamed, this line would fail at run time.
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            // A null handler makes Rx hand out its default io scheduler again.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }
}
