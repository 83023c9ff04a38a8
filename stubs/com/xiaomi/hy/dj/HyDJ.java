package com.xiaomi.hy.dj;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

/**
 * Stand-in for Xiaomi's payment SDK (no server, no purchases): init checks that an app id and key
 * are given, and the main activity is kept.
 */
public class HyDJ {

    private static final HyDJ instance = new HyDJ();
    private Activity mainActivity;

    public static void init(Application application, String appId, String appKey, InitCallback callback) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey))
            callback.onInitFail("empty app id or app key");
        else
            callback.onInitCompleted();
    }

    public static HyDJ getInstance() {
        return instance;
    }

    public void onMainActivityCreate(Activity activity) {
        mainActivity = activity;
    }
}
