/*
 * Loads one banner through the Mimo SDK and shows it in a container the caller supplies as soon as
 * loading succeeds. The constructor starts the work, so creating the object is enough and callers
 * need not keep a reference. Loading is posted to the UI thread. Apart from the load-success
 * handler, the listeners only log, so a load or render failure leaves the container empty with no
 * retry.
 */
package silica.xianyou.xiaomi;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;

public class BannerModel {

    private static final String TAG = "NeneLog";
    // 广告容器
    private FrameLayout mContainer;
    private BannerAd mBannerAd;
    private Activity ac;

    /**
     * 构造函数
     * @param activity activity
     * @param mContainer 广告容器
     */
    public BannerModel(Activity activity, FrameLayout mContainer) {
        this.ac = activity;
        this.mContainer = mContainer;
        fetchAd();
    }

    /**
     * 加载广告
     */
    private void fetchAd() {
        // fetchAd runs only from the constructor, where mBannerAd is still null, so this destroy
        // matters only if fetchAd is ever called again.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }

        mBannerAd = new BannerAd(ac);
        Log.d(TAG, "开始加载 Banner 广告");
        ac.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerAd.loadAd(Config.bannerId, new BannerAd.BannerLoadListener() {

                    @Override
                    public void onBannerAdLoadSuccess() {
                        Log.d(TAG, "加载 Banner 广告成功");
                        // The ad is shown only from the load-success callback, into the container
                        // that was passed to the constructor.
                        mBannerAd.showAd(mContainer, new BannerAd.BannerInteractionListener() {
                            @Override
                            public void onAdClick() {
                                Log.d(TAG, "Banner 广告被点击");
                            }

                            @Override
                            public void onAdShow() {
                                Log.d(TAG, "Banner 广告展示");
                            }

                            @Override
                            public void onAdDismiss() {
                                Log.d(TAG, "Banner 广告关闭");
                            }

                            @Override
                            public void onRenderSuccess() {
                                Log.d(TAG, "Banner 广告渲染成功");
                            }

                            @Override
                            public void onRenderFail(int code, String msg) {
                                Log.d(TAG, "Banner 广告渲染失败");
                            }
                        });
                    }

                    @Override
                    public void onAdLoadFailed(int code, String msg) {
                        Log.d(TAG, "加载 Banner 广告失败: " + code + ": " + msg);
                    }
                });
            }
        });
    }
}
