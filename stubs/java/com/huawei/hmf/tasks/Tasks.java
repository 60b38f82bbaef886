// Stand-in for the HMF task API (not served): makes finished tasks and hands out their results.
package com.huawei.hmf.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class Tasks {
    /** Runs the work now: the task holds its result, or the exception it threw. */
    public static <TResult> Task<TResult> call(Callable<TResult> work) {
        try {
            return new Task<>(work.call(), null);
        } catch (Exception e) {
            return new Task<>(null, e);
        }
    }

    /** Tasks here are finished when made, so there is nothing to wait for. */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        if (!task.isSuccessful()) {
            throw new ExecutionException(task.getException());
        }
        return task.getResult();
    }
}
