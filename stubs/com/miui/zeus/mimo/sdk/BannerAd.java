/*
 * Unlike the real ad SDK, nothing is fetched: a load succeeds at once when MimoSdk has an app id
 * and the ad id is non-empty.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's banner (see MimoAd): a tap on the placeholder closes it.
 */
public class BannerAd extends MimoAd {

    private View view;

    public BannerAd(Activity activity) {
        super(activity);
    }

    public void loadAd(String adId, BannerLoadListener listener) {
        load(adId, listener::onBannerAdLoadSuccess, listener::onAdLoadFailed);
    }

    public void showAd(ViewGroup container, BannerInteractionListener listener) {
        if (!take()) {
            listener.onRenderFail(ERROR, "no ad loaded");
            return;
        }
        view = label();
        view.setOnClickListener(v -> {
            destroy();
            listener.onAdDismiss();
        });
        container.addView(view);
        listener.onRenderSuccess();
        listener.onAdShow();
    }

    public void destroy() {
        if (view != null && view.getParent() != null)
            ((ViewGroup) view.getParent()).removeView(view);
        view = null;
    }

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int code, String msg);
    }

    public interface BannerInteractionListener {
        void onAdClick();

        void onAdShow();

        void onAdDismiss();

        void onRenderSuccess();

        void onRenderFail(int code, String msg);
    }
}
