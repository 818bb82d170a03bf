package com.fenrorex.slsw;

import com.fenrorex.slsw.engine.Dispatcher;

import org.robolectric.TestLifecycleApplication;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.locks.LockSupport;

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

    /**
     * Requests still on their way finish before the test's end empties the main looper, so their
     * answers go with it instead of reaching the screens of the next test.
     */
    @Override
    public void afterTest(Method method) {
        ThreadPoolExecutor requests = ReflectionHelpers.getField(Dispatcher.getInstance().defaultManager(), "mExecutor");
        long end = System.currentTimeMillis() + 10000;
        while ((requests.getActiveCount() > 0 || !requests.getQueue().isEmpty()) && System.currentTimeMillis() < end) {
            LockSupport.parkNanos(10000000);
        }
    }
}
