// Stand-in for Play services Tasks (not served here): completes its task once, then runs each
// listener on the main looper (listeners added later run too).
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Play services Tasks, a task here can never be canceled, so isCanceled always returns
 * false, and the source has no trySetResult, trySetException or cancellation methods.
 */
public class TaskCompletionSource<TResult> {
    private final SourceTask task = new SourceTask();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }

    private class SourceTask extends Task<TResult> {
        private final List<Runnable> waiting = new ArrayList<>();
        private boolean complete;
        private TResult result;
        private Exception exception;

        synchronized void complete(TResult value, Exception e) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
            exception = e;
            for (Runnable r : waiting) post(r);
            waiting.clear();
        }

        private synchronized Task<TResult> whenDone(Runnable r) {
            if (complete) post(r); else waiting.add(r);
            return this;
        }

        private void post(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }

        @Override public synchronized boolean isComplete() { return complete; }

        @Override public synchronized boolean isSuccessful() { return complete && exception == null; }

        @Override public boolean isCanceled() { return false; }

        @Override public synchronized TResult getResult() {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (exception != null) throw new RuntimeExecutionException(exception);
            return result;
        }

        @Override public synchronized Exception getException() { return exception; }

        @Override public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            return whenDone(() -> listener.onComplete(this));
        }

        @Override public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
            return whenDone(() -> { if (exception == null) listener.onSuccess(result); });
        }

        @Override public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            return whenDone(() -> { if (exception != null) listener.onFailure(exception); });
        }
    }
}
