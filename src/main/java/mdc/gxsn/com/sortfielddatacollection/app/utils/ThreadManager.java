/*
 * Creates two executors lazily and shares them across the process: a three-thread pool for short
 * tasks and a single-thread pool that runs tasks one at a time in order. The getters are
 * synchronized, so concurrent first calls still create only one pool each. Nothing here shuts them
 * down.
 */
package mdc.gxsn.com.sortfielddatacollection.app.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池管理：短任务池与单线程池（任务按提交顺序依次执行）
 */
public class ThreadManager {

    private static ExecutorService mShortPool;
    private static ExecutorService mSinglePool;

    /**
     * 执行短时任务的线程池
     */
    public static synchronized ExecutorService getShortPool() {
        if (mShortPool == null) {
            // Three fixed threads; further tasks wait in the executor's queue until a thread frees
            // up.
            mShortPool = Executors.newFixedThreadPool(3);
        }
        return mShortPool;
    }

    /**
     * 单线程池，任务按提交顺序执行
     */
    public static synchronized ExecutorService getSinglePool() {
        if (mSinglePool == null) {
            mSinglePool = Executors.newSingleThreadExecutor();
        }
        return mSinglePool;
    }
}
