package app.dispatch;

import common.MainThread;

import java.util.concurrent.Executor;

/**
 * Runs tasks on a new thread, on the main thread or on the caller's thread, by mode.
 */
public final class DispatchingExecutor implements Executor {
    public final int mode;

    public DispatchingExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(final Runnable command) {
        switch (mode) {
            // Every task gets its own new thread.
            case 0: { // new worker thread
                new Thread(command).start();
                break;
            }

            case 1: { // main thread
                MainThread.getHandler().post(command);
                break;
            }

            // Tasks run synchronously before execute returns. Any exception reaches the caller.
            case 2: { // caller thread
                command.run();
                break;
            }

            // Any unknown mode also runs the task on the caller's thread.
            default: { // caller thread
                command.run();
                break;
            }
        }
    }
}
