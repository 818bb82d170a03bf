/*
 * Provides one process-wide holder of two lazily built Managers: a default pool for general
 * background work and a serial pool with one worker, so its tasks run one after another in
 * submission order. Both accessors are synchronized, so concurrent first calls still create just
 * one Manager each.
 */
package com.fenrorex.slsw.engine;

import java.util.concurrent.TimeUnit;

public class Dispatcher {

    // 默认的线程数量
    private static final int DEFAULT_NUMBER_OF_WORKERS = 4;
    // 默认的最大线程数量
    private static final int DEFAULT_MAX_NUMBER_OF_WORKERS = 8;
    // 调度器的单列对象
    private static Dispatcher ourInstance = new Dispatcher();
    // 默认的管理器，可处理默认的多线程场景
    Manager mDefaultManager = null;
    // 串行的管理器，只使用一个线程，用于串行任务
    Manager mSerialManager = null;

    private Dispatcher() {
    }

    /**
     * 获取调度器实例的单例
     */
    public static Dispatcher getInstance() {
        return ourInstance;
    }

    /**
     * 获取默认的管理器
     */
    public synchronized Manager defaultManager() {
        if (mDefaultManager == null) {
            mDefaultManager = new Manager();
            // Manager queues onto an unbounded queue, so this pool stays at 4 threads and the
            // maximum of 8 is not reached.
            mDefaultManager.create(DEFAULT_NUMBER_OF_WORKERS, DEFAULT_MAX_NUMBER_OF_WORKERS, 60L, TimeUnit.SECONDS);
        }
        return mDefaultManager;
    }

    public synchronized Manager serialManager() {
        if (mSerialManager == null) {
            mSerialManager = new Manager();
            mSerialManager.create(1, 1, 60L, TimeUnit.SECONDS);
        }
        return mSerialManager;
    }

}
