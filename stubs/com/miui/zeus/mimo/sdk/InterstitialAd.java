/*
 * A local placeholder dialog replaces a fetched ad, and closing it reports onAdClosed.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's interstitial (see MimoAd).
 */
public class InterstitialAd extends MimoAd {

    public InterstitialAd(Activity activity) {
        super(activity);
    }

    public void loadAd(String adId, InterstitialAdLoadListener listener) {
        load(adId, listener::onAdLoadSuccess, listener::onAdLoadFailed);
    }

    public void show(InterstitialAdInteractionListener listener) {
        if (!take()) {
            listener.onRenderFail(ERROR, "no ad loaded");
            return;
        }
        showDialog(listener::onAdClosed);
        listener.onAdShow();
    }

    public interface InterstitialAdLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface InterstitialAdInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdClosed();

        void onRenderFail(int code, String msg);
    }
}
