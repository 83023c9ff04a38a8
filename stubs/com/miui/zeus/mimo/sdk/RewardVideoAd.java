/*
 * No video plays: closing the placeholder reports a completed video and then a dismissal.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

/**
 * Stand-in for the ad SDK's reward video (see MimoAd): closing the placeholder completes the video.
 */
public class RewardVideoAd extends MimoAd {

    public RewardVideoAd(Activity activity) {
        super(activity);
    }

    public void loadAd(String adId, RewardVideoLoadListener listener) {
        load(adId, listener::onAdLoadSuccess, listener::onAdLoadFailed);
    }

    public void showAd(RewardVideoInteractionListener listener) {
        if (!take()) {
            listener.onAdFailed("no ad loaded");
            return;
        }
        showDialog(() -> {
            listener.onVideoComplete();
            listener.onAdDismissed();
        });
        listener.onAdPresent();
        listener.onVideoStart();
    }

    public interface RewardVideoLoadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface RewardVideoInteractionListener {
        void onAdPresent();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String msg);

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onPicAdEnd();
    }
}
