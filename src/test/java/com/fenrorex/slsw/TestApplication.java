package com.fenrorex.slsw;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app's Application in the tests (robolectric.properties). ButterKnife turns clicks off after
 * one and back on from the main looper; Robolectric empties that looper between tests, so a click
 * made just before a test ended would leave every click of the later tests off. Each test starts
 * with clicks on, as a phone whose looper ran would have them.
 */
public class TestApplication extends SlswApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Override
    public void prepareTest(Object test) {
    }

    /** Answers still on their way are handed over while the test's screens are there to take them. */
    @Override
    public void afterTest(Method method) {
        StandIn.settle();
    }
}
