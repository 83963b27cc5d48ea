/*
 * Stand-in for the ad SDK's interstitial. No ad server is reached: a load gives an ad on the main
 * thread, and showing it logs the showing and closes at once.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);
    }

    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        // Always loads here; the SDK can fail.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity, Runnable onClosed) {
        Log.i("InterstitialAd", "shown");
        onClosed.run();
    }
}
