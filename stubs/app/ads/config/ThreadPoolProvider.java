package app.ads.config;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Stand-in for the Lumiad ad SDK core's shared thread pool, on which its HTTP calls run. */
public class ThreadPoolProvider {
    private static final ThreadPoolProvider instance = new ThreadPoolProvider();
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public static ThreadPoolProvider getInstance() { return instance; }

    public ThreadPoolExecutor getExecutor() { return executor; }
}
