/*
 * Stand-in for Play services' Task under a shrunk name: a task that is done from the start.
 */
package b.b.a.b.k;

import java.util.concurrent.Executor;

public class h<TResult> {
    private final TResult result;

    public h(TResult result) {
        this.result = result;
    }

    /** Runs the listener on the executor; the task is already done. */
    public h<TResult> b(Executor executor, c<TResult> listener) {
        executor.execute(() -> listener.a(this));
        return this;
    }

    /** Whether the task succeeded. */
    public boolean i() {
        return result != null;
    }

    /** The task's result. */
    public TResult j() {
        return result;
    }
}
