/*
 * Initialises the process-wide SDKs when the application starts. HyDJ gets an app id and key and
 * logs whether initialisation completes or fails. The Mimo ad SDK then starts with Config.appId,
 * with debug logging on and staging off.
 */
package silica.xianyou.fallingshapes.base;

import android.app.Application;
import android.util.Log;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.hy.dj.HyDJ;
import com.xiaomi.hy.dj.InitCallback;

import silica.xianyou.xiaomi.Config;

public class BaseApplication extends Application {

    private static final String TAG = "NeneLog";

    @Override
    public void onCreate() {
        super.onCreate();

        HyDJ.init(this, "YOUR_APP_ID", "YOUR_APP_KEY", new InitCallback() {
            @Override
            public void onInitCompleted() {
                Log.i(TAG, "小米单机支付 SDK 初始化完成");
            }

            @Override
            public void onInitFail(String s) {
                Log.i(TAG, "小米单机支付 SDK 初始化失败: " + s);
            }
        });

        MimoSdk.init(this, Config.appId);
        MimoSdk.setDebugOn(true);
        MimoSdk.setStagingOn(false);
    }
}
