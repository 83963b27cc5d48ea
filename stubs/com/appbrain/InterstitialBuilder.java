/*
 * Stand-in for the AppBrain interstitial builder. No ad network is reached: the preload
 * finishes later on the main thread and runs the done callback; showing logs the showing.
 */
package com.appbrain;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialBuilder {
    private Runnable onDone;

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    /**
     * The id is ignored here, unlike AppBrain.
     */
    public InterstitialBuilder setAdId(AdId adId) {
        return this;
    }

    public InterstitialBuilder setOnDoneCallback(Runnable onDone) {
        this.onDone = onDone;
        return this;
    }

    public InterstitialBuilder preload(Context context) {
        new Handler(Looper.getMainLooper()).post(onDone);
        return this;
    }

    public void show(Activity activity) {
        Log.i("AppBrain", "interstitial shown");
    }
}
