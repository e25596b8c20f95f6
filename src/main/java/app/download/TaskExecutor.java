/*
 * Lazily builds one process-wide ExecutorPool of fixed size 2 × CPU cores + 1 (for example 9
 * threads on 4 cores), backed by an unbounded queue.
 */
package app.download;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public static volatile ExecutorPool instance;

    /**
     * Double-checked locking on a volatile field means only one ExecutorPool is constructed, even
     * under concurrent first calls.
     */
    public static ExecutorPool getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    int cpuNum = Runtime.getRuntime().availableProcessors();
                    int poolSize = 2 * cpuNum + 1;
                    System.out.println("cpu num:" + cpuNum);
                    instance = new ExecutorPool(poolSize, poolSize, 0L);
                }
            }
        }
        return instance;
    }

    public static class ExecutorPool {
        public int corePoolSize;
        public int maxPoolSize;
        public long keepAlive;
        public ThreadPoolExecutor executor;

        public ExecutorPool(int coreSize, int maxSize, long aliveTime) {
            corePoolSize = coreSize;
            maxPoolSize = maxSize;
            keepAlive = aliveTime;
        }

        public void execute(Runnable task) {
            // A null task is ignored rather than handed to the executor.
            if (task == null) {
                return;
            }
            if (executor == null) {
                // Core and max sizes are equal and the deque is unbounded, so tasks beyond the
                // pool size wait in the queue instead of creating threads. The keep-alive of 0 ms
                // does not retire core threads.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                        keepAlive, TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>(),
                        Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            executor.execute(task);
        }
    }
}
