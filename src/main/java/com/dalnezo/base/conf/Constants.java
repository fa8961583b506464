/*
 * Groups string and int constants into nested interfaces: keys for the ymconf.json configuration,
 * fallback values, payment goods, and ad placement parameters. Fields declared in an interface are
 * implicitly public, static and final, so each value here is a compile-time constant.
 */
package com.dalnezo.base.conf;

public final class Constants {

    public interface ConfigureKey {
        String APP_TITLE = "app_title";
        String APP_DESC = "app_desc";
        String IS_SHOW_AD = "is_show_ad";
        String SERVER_URL = "server_url";
        String MEDIA_ID = "vivo_media_id";
        String APP_ID = "vivo_app_id";
        String SPLASH_AD_TIME = "splash_ad_time";
        String BANNER_AD_TIME = "banner_ad_time";
        /**
         * The splash and banner keys name single id strings, while the two plural keys below name
         * JSON arrays that ConfUtil reads as id-to-code maps.
         */
        String SPLASH_POSITION_ID = "sposition";
        String INTERSTITIAL_POSITION_ID = "ipositions";
        String VIDEO_POSITION_ID = "vpositions";
        String BANNER_POSITION_ID = "bposition";
        String NATIVE_POSITION_ID = "native_position_id";

        String SPLASH_ORIENTATION = "splash_orientation";
    }

    public interface DefaultConfigValue {
        String APP_TITLE = "";
        String APP_DESC = "";
        String SPLASH_POSITION_ID = "";
        String BANNER_POSITION_ID = "";
        String INTERSTITIAL_POSITION_ID_1 = "";
        String INTERSTITIAL_POSITION_ID_2 = "";
        String VIDEO_POSITION_ID_1 = "";
        String VIDEO_POSITION_ID_2 = "";
        String NATIVE_POSITION_ID = "";

        String SERVER_URL = "";
        String MEDIA_ID = "";
        int SPLASH_AD_TIME = 3;
        int BANNER_AD_TIME = 15;
        int BANNER_WIDTH = 266;
        int BANNER_HEIGHT = 67;
        int BANNER_CAROUSEL_TIME = 30000;
        String APK_CHANNEL = "";
    }

    public interface PayConfigValue {
        /**
         * GOODS_INFO and GOODS_PRICE are parallel arrays, so entry i's label goes with price i;
         * for example, index 1 pairs the 500-diamond label with price 5.
         */
        String[] GOODS_INFO = {"充值100钻石", "充值500钻石", "充值1000钻石",
                "充值3000钻石", "充值5000钻石", "充值10000钻石",};
        /**
         * Both arrays hold six entries, and they must keep the same length and order whenever
         * either one is edited.
         */
        int[] GOODS_PRICE = {1, 5, 10, 30, 50, 100};

        String APP_ID = "";
        String CP_ID = "";
        String APP_KEY = "";
    }

    public interface HuaweiUnionParam {
        String APP_ID = "";
        String CP_ID = "";
        String GAME_PRIVATE_KEY = "";
        String GAME_PUBLIC_KEY = "";
    }

    public interface AdsParam {
        /**
         * 媒体ID
         */
        String MEDIA_ID = "YOUR_MEDIA_ID";
        /**
         * 开屏广告
         */
        String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
        /**
         * 横幅广告
         */
        String BANNER_POS_ID = "YOUR_BANNER_POS_ID";
        /**
         * 插屏广告
         */
        String INTERSTITIAL_1 = "YOUR_INTERSTITIAL_POS_ID";
        /**
         * 全屏激励视频广告
         */
        String FULLSCREEN_VIDEO_1 = "YOUR_FULLSCREEN_VIDEO_POS_ID";
        /**
         * 激励视频广告
         */
        String REWARD_VIDEO_1 = "YOUR_REWARD_VIDEO_POS_ID";


        String APK_CHANNEL = "cq10000242";

        /**
         * These banner values are separate from the DefaultConfigValue banner size of 266 by 67,
         * and the two sets are independent constants.
         */
        int BANNER_WIDTH = 450;
        int BANNER_HEIGHT = 50;
        int BANNER_CAROUSEL_TIME = 30000;
    }

}
