package pool;

import executor.ExecutorConfig;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** At most maxIdle threads, each ending after keepAlive without work; later tasks queue. */
public class BoundedExecutor extends ThreadPoolExecutor {
    public final ExecutorConfig config;

    public BoundedExecutor(ExecutorConfig config, int maxIdle, long keepAlive, TimeUnit unit) {
        super(maxIdle, maxIdle, keepAlive, unit, new LinkedBlockingQueue<Runnable>());
        this.config = config;
        allowCoreThreadTimeOut(true);
    }
}
