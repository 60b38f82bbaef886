// Stand-in for the HMF task API (not served): executors for task listeners.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    public static Executor uiThread() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
