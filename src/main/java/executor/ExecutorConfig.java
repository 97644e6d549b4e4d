/*
 * A thread factory that names each thread <name>-thread-<n>, with n counting up from 0 for each
 * factory, so DEFAULT gives pool-thread-0, pool-thread-1 and so on.
 */
package executor;

import java.util.concurrent.ThreadFactory;

import app.tasks.WorkerThread;

/** Makes background image-loading threads; with strictMode, network use on them is fatal. */
public final class ExecutorConfig implements ThreadFactory {
    public static final ExecutorConfig DEFAULT = new ExecutorConfig("pool", false);
    public final boolean strictMode;
    private final String name;
    private int count;

    public ExecutorConfig(String name, boolean strictMode) {
        this.name = name;
        this.strictMode = strictMode;
    }

    /**
     * Synchronized so that concurrent calls never hand out the same number.
     */
    @Override
    public synchronized Thread newThread(Runnable runnable) {
        return new WorkerThread(this, runnable, name + "-thread-" + count++);
    }
}
