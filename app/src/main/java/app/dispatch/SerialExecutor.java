package app.dispatch;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Executor dispatches to a particular {@link Executor}, while ensuring that all tasks
 * submitted to it are only ever executing one at a time.
 */
public final class SerialExecutor implements Executor {
    /**
     * Guards both tasks and active.
     */
    public final Object lock = new Object();
    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public Runnable active;

    public SerialExecutor(DispatchingExecutor executor) {
        this.executor = executor;
    }

    @Override
    public final void execute(Runnable r) {
        synchronized (lock) {
            // The wrapper calls scheduleNext when the task finishes, even if it throws.
            tasks.add(new SwitchRunnable(this, 0, r));
            // A new task starts the chain only when nothing is running.
            if (active == null) {
                scheduleNext();
            }
        }
    }

    public final void scheduleNext() {
        synchronized (lock) {
            // When the queue is empty, active becomes null, so the next execute restarts the
            // chain.
            if ((active = tasks.poll()) != null) {
                executor.execute(active);
            }
        }
    }
}
