package com.soltalio.android.threads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's executors. The light-weight pool has one thread, so the tasks given to it run in the
 * order they were given: a read queued after a save sees the saved rows.
 */
public class DefaultExecutorSupplier {
    private static DefaultExecutorSupplier instance;

    private final ThreadPoolExecutor backgroundTasks;
    private final ThreadPoolExecutor lightWeightBackgroundTasks;
    private final Executor mainThreadTasks;

    private DefaultExecutorSupplier() {
        int cores = Runtime.getRuntime().availableProcessors();
        backgroundTasks = new ThreadPoolExecutor(cores, cores, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        lightWeightBackgroundTasks = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        mainThreadTasks = runnable -> new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static synchronized DefaultExecutorSupplier get() {
        if (instance == null) {
            instance = new DefaultExecutorSupplier();
        }
        return instance;
    }

    public ThreadPoolExecutor forBackgroundTasks() {
        return backgroundTasks;
    }

    public ThreadPoolExecutor forLightWeightBackgroundTasks() {
        return lightWeightBackgroundTasks;
    }

    public Executor forMainThreadTasks() {
        return mainThreadTasks;
    }
}
