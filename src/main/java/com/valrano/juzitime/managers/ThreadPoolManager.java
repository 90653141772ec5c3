/*
 * Gives the whole process one lazily created ThreadPoolExecutor through static methods, with
 * helpers to submit work and to shut it down. Configuration comes from the constants: 4 core
 * threads, at most 8, a 10-second idle timeout, an unbounded queue and AbortPolicy for rejected
 * tasks.
 */
package com.valrano.juzitime.managers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理器
 */
public class ThreadPoolManager {

    // 核心线程数
    private static final int CORE_POOL_SIZE = 4;
    // 最大线程数
    private static final int MAXIMUM_POOL_SIZE = 8;
    // 线程空闲存活时间
    private static final long KEEP_ALIVE_TIME = 10L;
    // 工作队列
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
    // 拒绝策略
    private static final RejectedExecutionHandler handler = new ThreadPoolExecutor.AbortPolicy();

    /**
     *  当提交一个新任务到线程池时，线程池的处理流程如下：
     *  1、判断当前任务数量是否小于核心线程数，如果是就创建一个新线程来执行任务（无论其他线程是否空闲）
     */

    /**
     * 单例线程池执行器
     */
    private static volatile ThreadPoolExecutor threadPoolExecutor = null;

    private ThreadPoolManager() {
        // 私有构造方法
    }

    /**
     * 获取线程池执行器实例
     *
     * @return ThreadPoolExecutor
     */
    public static ThreadPoolExecutor getThreadPoolExecutor() {
        // Double-checked locking: the volatile field makes sure other threads see a fully built
        // executor, and the inner check stops two racing callers from each creating one.
        if (threadPoolExecutor == null) {
            synchronized (ThreadPoolManager.class) {
                if (threadPoolExecutor == null) {
                    // Since workQueue is an unbounded LinkedBlockingQueue, once 4 threads are busy
                    // new tasks wait in the queue and the pool does not grow toward 8, so
                    // AbortPolicy only comes into play after shutdown.
                    threadPoolExecutor = new ThreadPoolExecutor(
                            CORE_POOL_SIZE,
                            MAXIMUM_POOL_SIZE,
                            KEEP_ALIVE_TIME,
                            TimeUnit.SECONDS,
                            workQueue,
                            handler
                    );
                }
            }
        }
        return threadPoolExecutor;
    }

    /**
     * 执行任务
     *
     * @param runnable 任务
     */
    public static void execute(Runnable runnable) {
        getThreadPoolExecutor().execute(runnable);
    }

    /**
     * 关闭线程池
     */
    public static void shutdown() {
        // Before first use there is nothing to stop. Afterwards the field still holds the stopped
        // executor, so later execute calls are rejected instead of starting a new pool.
        if (threadPoolExecutor != null) {
            threadPoolExecutor.shutdown();
        }
    }

    /**
     * Returns the queued tasks that never started, or an empty list if the pool was never created.
     */
    public static List<Runnable> shutdownNow() {
        if (threadPoolExecutor != null) {
            return threadPoolExecutor.shutdownNow();
        } else {
            return Collections.emptyList();
        }
    }

}
