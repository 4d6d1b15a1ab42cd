package app.concurrent;

import java.util.concurrent.Executor;

/** Executor that runs each task directly on the calling thread. */
final class DirectExecutor implements Executor {
    /**
     * Shared instance; the private constructor below stops other instances.
     */
    public static final DirectExecutor INSTANCE = new DirectExecutor();

    private DirectExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        // Runs synchronously, so any exception reaches the caller of execute.
        command.run();
    }
}
