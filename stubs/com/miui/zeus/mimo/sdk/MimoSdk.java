package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Xiaomi's ad SDK entry point (no network): keeps the app id that every ad load
 * checks.
 */
public class MimoSdk {

    static String appId;

    public static void init(Context context, String appId) {
        MimoSdk.appId = appId;
    }

    public static void setDebugOn(boolean on) {
        Log.d("MimoSdk", "debug " + on);
    }

    public static void setStagingOn(boolean on) {
        Log.d("MimoSdk", "staging " + on);
    }
}
