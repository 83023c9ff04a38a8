/*
 * Loads one rewarded video at construction and shows it on request, running the caller's callback
 * whenever a viewing ends or cannot happen. isLoadSuccess tracks the last load result. If the last
 * load failed, showAd runs the callback and reloads instead of showing. After a dismissal the
 * callback runs and the next video loads.
 */
package silica.xianyou.xiaomi;

import android.app.Activity;
import android.util.Log;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

public class RewardVideoModel {

    private static final String TAG = "NeneLog";
    private RewardVideoAd mRewardVideoAd;// 激励视频封装类
    private Activity ac;
    /**
     * Starts true, so a showAd call before the first load finishes still tries to show. Only an
     * actual load failure sets it false.
     */
    private boolean isLoadSuccess;

    private Callback callback;
    public RewardVideoModel(Activity ac,Callback callback) {
        this.isLoadSuccess=true;
        this.ac = ac;
        this.callback=callback;
        mRewardVideoAd = new RewardVideoAd(ac);
        loadPortraitAd();
        Log.d(TAG, "开始加载激励视频");
    }

    /**
     * 加载激励视频-竖屏
     */
    private void loadPortraitAd() {
        mRewardVideoAd.loadAd(Config.RewardVideoId, new RewardVideoAd.RewardVideoLoadListener() {

            @Override
            public void onAdLoadSuccess() {
                Log.d(TAG, "加载激励视频成功");
                isLoadSuccess=true;
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                Log.d(TAG, "激励视频加载失败: " + code + ": " + msg);
                isLoadSuccess=false;
                // Runs even when no showAd is pending, so the receiver can get the callback
                // without any video having played.
                callback.run();
            }
        });
    }

    public void showAd(){
        if (!isLoadSuccess){
            callback.run();
            loadPortraitAd();
            return;
        }

        mRewardVideoAd.showAd(new RewardVideoAd.RewardVideoInteractionListener() {
            @Override
            public void onAdPresent() {
                Log.d(TAG, "激励视频被曝光");
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "激励视频被点击");
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "激励视频消失");
                callback.run();
                loadPortraitAd();
            }

            // Unlike a dismissal, a failed show runs the callback but starts no new load, so
            // isLoadSuccess keeps its value.
            @Override
            public void onAdFailed(String msg) {
                Log.d(TAG, "激励视频渲染失败");
                callback.run();
            }

            @Override
            public void onVideoStart() {
                Log.d(TAG, "激励视频视频开始播放");
            }

            @Override
            public void onVideoPause() {
                Log.d(TAG, "激励视频视频暂停");
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "激励视频视频播放完成");
            }

            @Override
            public void onPicAdEnd() {
                Log.d(TAG, "图片类型激励视频播放完成");
            }
        });
    }

    public interface Callback {
        void run();
    }
}
