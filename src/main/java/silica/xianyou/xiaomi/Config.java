/*
 * Holds the static app id and ad placement ids that BaseApplication and the ad models read when
 * they initialise or load. The fields are public and not final.
 */
package silica.xianyou.xiaomi;

public class Config {

    public static String appId = "YOUR_APP_ID";
    /**
     * 广告位ID
     */
    public static String splashId = "YOUR_SPLASH_AD_ID";
    /**
     * 奖励视频广告
     */
    public static String RewardVideoId = "YOUR_REWARD_VIDEO_AD_ID";
    /**
     * banner广告
     */
    public static String bannerId = "YOUR_BANNER_AD_ID";
    /**
     * 竖版插屏广告
     */
    public static String verticalInterstitialId = "YOUR_VERTICAL_INTERSTITIAL_AD_ID";

}
