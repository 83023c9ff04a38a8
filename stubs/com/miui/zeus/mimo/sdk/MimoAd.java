package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.function.BiConsumer;

/**
 * Stand-in shared by the ad SDK's ad types (no network): an ad loads when MimoSdk has an app id
 * and the ad id is not empty; one load serves one show, which puts up a plain placeholder.
 */
abstract class MimoAd {

    static final int ERROR = -1;
    final Activity activity;
    private boolean loaded;

    MimoAd(Activity activity) {
        this.activity = activity;
    }

    void load(String adId, Runnable onSuccess, BiConsumer<Integer, String> onFail) {
        loaded = !TextUtils.isEmpty(MimoSdk.appId) && !TextUtils.isEmpty(adId);
        if (loaded)
            onSuccess.run();
        else
            onFail.accept(ERROR, TextUtils.isEmpty(MimoSdk.appId) ? "MimoSdk has no app id" : "empty ad id");
    }

    /**
     * Uses up the loaded ad; false when none was loaded.
     */
    boolean take() {
        boolean was = loaded;
        loaded = false;
        return was;
    }

    TextView label() {
        TextView ad = new TextView(activity);
        ad.setText("广告");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(214, 96, 0));
        ad.setMinHeight(150);
        return ad;
    }

    /**
     * Shows the placeholder in a dialog; closing it runs onClose.
     */
    void showDialog(Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(label());
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(v -> dialog.dismiss());
        layout.addView(close);
        dialog.setContentView(layout);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
    }
}
