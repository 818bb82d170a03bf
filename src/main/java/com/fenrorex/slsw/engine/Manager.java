/*
 * Runs Task objects on a thread pool and hands each result back through an Android Handler. exec
 * calls init() on the caller's thread, runs running() on a pool thread inside a FutureTask, and
 * when that finishes posts the result in a message, so end() runs on the Handler's thread. create
 * must be called before exec, since it builds the executor.
 */
package com.fenrorex.slsw.engine;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Manager {

    private static final String LOG_TAG = "CLASS:Manager";
    private static final int MSG_HANDLE_RESULT = 1;

    // 线程执行器
    private Executor mExecutor = null;

    /**
     * 声明Handler自定义类
     */
    private static class CustomHandler extends Handler {
        /**
         * Holds the Manager weakly, so pending messages don't keep it reachable.
         */
        WeakReference<Manager> managerWeakReference = null;

        /**
         * The implicit Handler() super call binds this handler to the Looper of the thread
         * constructing the Manager; every end() runs there, and a thread without a Looper can't
         * construct one.
         */
        public CustomHandler(Manager manager) {
            managerWeakReference = new WeakReference<Manager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HANDLE_RESULT:
                    Object obj = msg.obj;
                    if (obj instanceof TaskResult) {
                        ((TaskResult) obj).mTask.end(((TaskResult) obj).mResult);
                    }
                    break;
            }
        }
    }

    // 声明自定义的Handler对象
    final private CustomHandler mHandler = new CustomHandler(this);

    public <P, R> boolean exec(final Task<P, R> task, final P params) {
        // If init() returns false the task is never queued, end() never runs, and false is
        // returned.
        boolean result = task.init();
        if (result) {

            // 生成具体的自定义Callable实现类对象，自定义Callable的目的是为了增加自定义的任务参数
            CustomCallable<P, R> customCallable = new CustomCallable<P, R>() {
                @Override
                public R call() throws Exception {
                    return mTask.running(mParams);
                }
            };
            customCallable.mTask = task;
            customCallable.mParams = params;

            // 生成自定义的FutureTask子类对象
            CustomFutureTask<R> customFutureTask = new CustomFutureTask<R>(customCallable, task) {
                // 覆盖后台任务所完成的回调函数
                @Override
                protected void done() {
                    try {
                        // get() rethrows a failure in running() wrapped in ExecutionException, or
                        // throws if cancelled; the catch below logs it, so end() is skipped for
                        // failed tasks.
                        R r = get();
                        Message msg = mHandler.obtainMessage(MSG_HANDLE_RESULT, new TaskResult(mTask, r));
                        msg.sendToTarget();
                    } catch (Exception e) {
                        Log.e(LOG_TAG, "", e);
                    }
                }
            };
            mExecutor.execute(customFutureTask);
        }
        return result;
    }

    /**
     * Carries the task and its params as fields so the anonymous call() can run
     * mTask.running(mParams) on a pool thread.
     */
    private abstract class CustomCallable<P, R> implements Callable<R> {
        public Task<P, R> mTask;
        public P mParams;
    }

    private class CustomFutureTask<R> extends FutureTask<R> {
        public Task mTask;

        public CustomFutureTask(Callable<R> c, Task mTask) {
            super(c);
            this.mTask = mTask;
        }
    }

    public void create(final int numberOfWorkers, final int maxNumberOfWorkers, long timeKeepAlive, TimeUnit timeUnit) {
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
        // Extra tasks wait in the unbounded queue instead of adding threads, so the pool does not
        // grow past numberOfWorkers; a maximum below the core count throws
        // IllegalArgumentException.
        mExecutor = new ThreadPoolExecutor(numberOfWorkers, maxNumberOfWorkers, timeKeepAlive, timeUnit, workQueue);
    }

    /*
     * 任务的执行结果
     */
    protected class TaskResult<R> {
        /**
         * Read by handleMessage, which calls mTask.end(mResult) on the Handler's thread.
         */
        Task mTask;  //后台任务对象
        R mResult;  //后台任务的执行结果

        public TaskResult(Task task, R r) {
            mTask = task;
            mResult = r;
        }
    }
}
