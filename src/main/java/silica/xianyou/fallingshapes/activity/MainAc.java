/*
 * Unity player activity that owns the ad models and exposes public methods to show them. onCreate
 * registers this activity with HyDJ. It adds a banner only on API 28 and lower, on devices whose
 * brand string contains the lowercase literal. It then creates an interstitial model and a
 * rewarded-video model, and the rewarded model's callback sends a message into Unity.
 */
package silica.xianyou.fallingshapes.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;
import com.xianyou.fallingshapes.UnityPlayerActivity;
import com.xiaomi.hy.dj.HyDJ;

import silica.xianyou.fallingshapes.R;
import silica.xianyou.xiaomi.BannerModel;
import silica.xianyou.xiaomi.RewardVideoModel;
import silica.xianyou.xiaomi.VerticalInterstitialModel;

public class MainAc extends UnityPlayerActivity {

    private VerticalInterstitialModel verticalInterstitialModel;
    private RewardVideoModel rewardVideoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HyDJ.getInstance().onMainActivityCreate(this);
        // Build.BRAND is matched case-sensitively, so a brand reported with different casing gets
        // no banner.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if (Build.BRAND.contains("xiaomi")) {
                initBanner();
            }
        }
        verticalInterstitialModel = new VerticalInterstitialModel(this);
        // The callback runs after the video closes and also when loading or showing fails, and it
        // sends the same message to GameController each time.
        rewardVideoModel = new RewardVideoModel(this, new RewardVideoModel.Callback() {
            @Override
            public void run() {
                UnityPlayer.UnitySendMessage("GameController","PlayerVedioCallback","");
            }
        });
    }

    /**
     * The inflated layout is added on top of the Unity view, and BannerModel loads into its
     * mContainer frame. The model object is not kept because its constructor does all the work.
     */
    private void initBanner() {
        View ly_banner = LayoutInflater.from(this).inflate(R.layout.ly_banner, null);
        FrameLayout mContainer = ly_banner.findViewById(R.id.mContainer);
        mUnityPlayer.addView(ly_banner);
        new BannerModel(this, mContainer);
    }

    public void showPrivacy(){
        Intent intent = new Intent(this, PrivacyAc.class);
        startActivity(intent);
    }

    public void showInterstitialAd() {
        verticalInterstitialModel.showAd();
    }

    public void showRewardedVideo() {
        rewardVideoModel.showAd();
    }

    public void showFailedAd() {
        verticalInterstitialModel.showAd();
        rewardVideoModel.showAd();
    }

}
