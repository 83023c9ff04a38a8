/*
 * Checks MainAc, started as SplashAc starts it, against the ad and Unity stubs. Ads show as
 * dialogs holding "广告", and messages to the game appear in the "Unity" log. The tests change
 * Build.VERSION.SDK_INT and the Config ad ids, so the first values are kept in fields and put back
 * after each test.
 */
package silica.xianyou.fallingshapes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import silica.xianyou.fallingshapes.activity.MainAc;
import silica.xianyou.fallingshapes.activity.PrivacyAc;
import silica.xianyou.xiaomi.Config;

/**
 * The game screen as SplashAc starts it, with its public methods called as the game calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainAcTest {

    /**
     * The line the UnityPlayer stub logs for UnitySendMessage("GameController",
     * "PlayerVedioCallback", "").
     */
    private static final String REWARD_SENT = "GameController.PlayerVedioCallback()";
    private final int sdk = Build.VERSION.SDK_INT;
    private final String rewardVideoId = Config.RewardVideoId;
    private final String interstitialId = Config.verticalInterstitialId;

    @After
    public void restore() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        Config.RewardVideoId = rewardVideoId;
        Config.verticalInterstitialId = interstitialId;
    }

    /**
     * The child count of the player view shows whether anything was added to it, so 0 means no
     * banner there.
     */
    private static UnityPlayer game(Activity main) {
        return (UnityPlayer) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Dialog closeLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(App.texts(dialog.getWindow().getDecorView()).contains("广告"));
        dialog.dismiss();
        // The dismiss listener runs from a message on the main looper. Idling the looper is what
        // runs the stub's onClose, and with it the app's close callback.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void showsTheGameAndLoadsAdsWithoutBannerOnApi35() throws Exception {
        // The brand is xiaomi but the SDK stays at the runner's level, so no banner is expected
        // while both ads still load.
        ShadowBuild.setBrand("xiaomi");
        assertEquals(0, game(App.startMain()).getChildCount());
        assertTrue(App.logs("NeneLog").contains("加载插屏广告成功"));
        assertTrue(App.logs("NeneLog").contains("加载激励视频成功"));
    }

    @Test
    public void bannerShowsOnlyOnXiaomiAtApi28OrLower() throws Exception {
        // At SDK 28 the brand decides: samsung gets no banner, and xiaomi gets the stub's single
        // "广告" label in mContainer.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        ShadowBuild.setBrand("samsung");
        assertEquals(0, game(App.startMain()).getChildCount());

        ShadowBuild.setBrand("xiaomi");
        ViewGroup container = App.startMain().findViewById(R.id.mContainer);
        assertEquals(Collections.singletonList("广告"), App.texts(container));
        assertTrue(App.logs("NeneLog").contains("Banner 广告展示"));
    }

    @Test
    public void showPrivacyOpensThePrivacyText() throws Exception {
        MainAc main = App.startMain();
        main.showPrivacy();
        Activity privacy = App.start(shadowOf(main).getNextStartedActivity());
        assertTrue(privacy instanceof PrivacyAc);
        assertTrue(App.texts(privacy.getWindow().getDecorView()).contains(privacy.getString(R.string.privacy)));
    }

    @Test
    public void interstitialShowsAgainAfterItIsClosed() throws Exception {
        MainAc main = App.startMain();
        // In the stub one load serves one show, so a second dialog proves MainAc loaded again
        // after the first was closed.
        main.showInterstitialAd();
        Dialog first = closeLatestDialog();
        main.showInterstitialAd();
        assertTrue(ShadowDialog.getLatestDialog() != first);
        closeLatestDialog();
    }

    @Test
    public void interstitialWithNothingLoadedShowsNothingAndLoadsTheNext() throws Exception {
        // The empty id is in place only while MainAc is created, so the first load fails. The
        // first show then renders nothing and loads again with the restored id, which the second
        // show uses.
        Config.verticalInterstitialId = "";
        MainAc main = App.startMain();
        Config.verticalInterstitialId = interstitialId;
        main.showInterstitialAd();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(App.logs("NeneLog").contains("插屏广告渲染失败"));
        main.showInterstitialAd();
        closeLatestDialog();
    }

    @Test
    public void rewardVideoTellsTheGameWhenClosedAndLoadsTheNext() throws Exception {
        MainAc main = App.startMain();
        main.showRewardedVideo();
        // Nothing is sent to the game while the video shows. Closing it sends one message, and the
        // second show works because the next ad was loaded.
        assertTrue(App.logs("Unity").isEmpty());
        closeLatestDialog();
        assertEquals(Collections.singletonList(REWARD_SENT), App.logs("Unity"));
        main.showRewardedVideo();
        closeLatestDialog();
        assertEquals(2, App.logs("Unity").size());
    }

    @Test
    public void rewardVideoFailedLoadTellsTheGameAndLoadsAgainOnShow() throws Exception {
        Config.RewardVideoId = "";
        MainAc main = App.startMain();
        // With an empty id, the failed load at start already tells the game once. Showing then
        // takes the message count from 1 to 3 and adds exactly one failed load, with no render
        // failure and no dialog.
        assertEquals(Collections.singletonList(REWARD_SENT), App.logs("Unity"));
        int loads = Collections.frequency(App.logs("NeneLog"), "激励视频加载失败: -1: empty ad id");
        main.showRewardedVideo();
        assertFalse(App.logs("NeneLog").contains("激励视频渲染失败"));
        assertEquals(3, App.logs("Unity").size());
        assertEquals(loads + 1, Collections.frequency(App.logs("NeneLog"), "激励视频加载失败: -1: empty ad id"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void showFailedAdShowsTheInterstitialAndTheRewardVideo() throws Exception {
        MainAc main = App.startMain();
        // One call puts up two dialogs, the interstitial and the reward video.
        main.showFailedAd();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }
}
