/*
 * Wraps one Mimo InterstitialAd that is created in the constructor, which also starts the first
 * load. showAd calls show on the UI thread without checking whether a load has finished. Its
 * listener only logs clicks and impressions.
 */
package silica.xianyou.xiaomi;

import android.app.Activity;
import android.util.Log;

import com.miui.zeus.mimo.sdk.InterstitialAd;

/**
 * Caches one interstitial. A close or a failed show triggers loading the next.
 */
public class VerticalInterstitialModel {

    private static final String TAG = "NeneLog";
    /**
     * This one object is reused for every load and show; fetchAd loads into it instead of creating
     * a new one.
     */
    private InterstitialAd mInterstitialAd;
    private Activity ac;

    /**
     * ac is kept only for runOnUiThread in showAd.
     */
    public VerticalInterstitialModel(Activity ac) {
        this.ac = ac;
        mInterstitialAd = new InterstitialAd(ac);
        // 加载广告
        fetchAd();
    }

    /**
     * 加载广告
     */
    private void fetchAd() {
        Log.d(TAG, "开始缓存插屏广告");
        // A load failure is only logged. The next attempt comes when an ad is closed or fails to show.
        mInterstitialAd.loadAd(Config.verticalInterstitialId, new InterstitialAd.InterstitialAdLoadListener() {
            @Override
            public void onAdLoadSuccess() {
                Log.d(TAG, "加载插屏广告成功");
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                Log.d(TAG, "加载插屏广告失败: " + code + ": " + msg);
            }
        });
    }

    /**
     * 展示广告
     */
    public void showAd() {
        // Posting to the UI thread lets showAd be called from any thread. MainAc.showFailedAd
        // calls it just before the rewarded video's showAd.
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd.show(new InterstitialAd.InterstitialAdInteractionListener() {
                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "插屏广告被点击");
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "插屏广告展示");
                    }

                    @Override
                    public void onAdClosed() {
                        Log.d(TAG, "插屏广告关闭");
                        fetchAd();
                    }

                    @Override
                    public void onRenderFail(int code, String msg) {
                        Log.d(TAG, "插屏广告渲染失败");
                        fetchAd();
                    }
                });
            }
        });
    }
}
