/*
 * Stand-in for the AppBrain-style interstitial builder. No ad network is reached: the preload
 * finishes later on the main thread and runs the done callback; showing logs the showing.
 */
package com.appbrain;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class f_2 {
    private Runnable onDone;

    public static f_2 f() {
        return new f_2();
    }

    public f_2 j(s1.a_2 adId) {
        return this;
    }

    public f_2 n(Runnable onDone) {
        this.onDone = onDone;
        return this;
    }

    public f_2 i(Context context) {
        new Handler(Looper.getMainLooper()).post(onDone);
        return this;
    }

    public void i(Activity activity) {
        Log.i("AppBrain", "interstitial shown");
    }
}
