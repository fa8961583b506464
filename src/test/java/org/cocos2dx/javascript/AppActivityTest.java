/*
 * Drives AppActivity under Robolectric against the placeholder ad classes. It covers start-up, the
 * saved ad switch, the bottom banner container, the alternation of interstitial and full-screen
 * video, reward results sent to the game, release on destroy, and the quit dialog. Results are
 * read from several places: log messages under the AppActivity tag, lines logged under
 * Cocos2dxJavascriptJavaBridge standing for script evaluated in the game, toasts, dialogs and the
 * setting_sp preferences. The system properties ggsdk.showAd and ggsdk.divide switch ads off and
 * set the interstitial turn.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Kept so that a test can drive later lifecycle steps, such as pause, stop and destroy, on the
     * same activity.
     */
    private ActivityController<AppActivity> controller;

    @After
    public void resetAdSwitch() {
        // System properties live for the whole JVM, so without this one test's ad switch or divide
        // would leak into the next test.
        System.clearProperty("ggsdk.showAd");
        System.clearProperty("ggsdk.divide");
    }

    /** Starts AppActivity as Android does and lets its one-second preload run. */
    private AppActivity start(boolean taskRoot) throws InterruptedException {
        controller = Robolectric.buildActivity(AppActivity.class);
        // This must be set before setup runs onCreate, because a non-root instance sets nothing up
        // at all (see nonRootInstanceSetsNothingUp).
        shadowOf(controller.get()).setIsTaskRoot(taskRoot);
        controller.setup();
        // The preload runs on a timer one second after start, and has run once is_show_ad is saved.
        Thread.sleep(1100);
        // Polls for up to 200 × 50 ms = 10 more seconds. This only happens for a root instance,
        // since a non-root one never saves the key.
        for (int i = 0; i < 200 && taskRoot && !settings(controller.get()).contains("is_show_ad"); i++) {
            Thread.sleep(50);
        }
        // The ad loader posts its answers to the main looper, so the load messages are logged only
        // when it is idled here.
        idle();
        return controller.get();
    }

    private AppActivity startWithBanner() throws InterruptedException {
        AppActivity activity = start(true);
        AppActivity.showBannerAd("level 1");
        // Banner load and render are both posted to the main looper, so without this idle the
        // container would still be empty.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Counts exact matches, so an ad that loaded twice shows up as 2.
     */
    private static int count(String tag, String msg) {
        int n = 0;
        for (String logged : logs(tag)) {
            n += logged.equals(msg) ? 1 : 0;
        }
        return n;
    }

    private static List<String> jsLines() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    /**
     * Identifies the banner container by its layout: a FrameLayout child of the decor view with
     * gravity BOTTOM|CENTER. Returns null when there is none, as for a non-root instance.
     */
    private static FrameLayout bannerContainer(AppActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            View child = decor.getChildAt(i);
            if (child.getLayoutParams() instanceof FrameLayout.LayoutParams
                    && ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity == (Gravity.BOTTOM | Gravity.CENTER)) {
                return (FrameLayout) child;
            }
        }
        return null;
    }

    private static SharedPreferences settings(Context context) {
        // Reads the same file SettingSp writes to, so the test sees what AppActivity saved.
        return context.getSharedPreferences("setting_sp", Context.MODE_PRIVATE);
    }

    @Test
    public void startShowsGlViewAddsBannerContainerPreloadsAndSavesAdSwitch() throws Exception {
        // A snapshot taken before start, so that Timer threads created by this activity can be
        // told apart from older ones.
        Set<Thread> earlier = Thread.getAllStackTraces().keySet();
        AppActivity activity = start(true);

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(0, bannerContainer(activity).getChildCount());
        // Exactly one reward-video load and one full-screen-video load ("loaded" in the messages)
        // means the preload ran once.
        assertEquals(1, count("AppActivity", "激励视频加载完毕"));
        assertEquals(1, count("AppActivity", "全屏视频加载完成"));
        assertTrue(settings(activity).getBoolean("is_show_ad", false));
        // Once the preload has run, its Timer thread ends.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its thread "Timer-n"; any such thread new to this test must
            // end within a second of its single run.
            if (thread.getName().startsWith("Timer-") && !earlier.contains(thread)) {
                thread.join(1000);
                assertFalse(thread.isAlive());
            }
        }
    }

    @Test
    public void nonRootInstanceSetsNothingUp() throws Exception {
        AppActivity activity = start(false);

        assertNull(bannerContainer(activity));
        // A non-root instance logs nothing under this tag, not even an ad load.
        assertTrue(logs("AppActivity").isEmpty());
        assertFalse(settings(activity).contains("is_show_ad"));
    }

    @Test
    public void adsOffSkipsPreloadSavesFalseAndAnswersWithToast() throws Exception {
        System.setProperty("ggsdk.showAd", "false");
        AppActivity activity = start(true);

        assertFalse(settings(activity).getBoolean("is_show_ad", true));
        assertEquals(0, count("AppActivity", "激励视频加载完毕"));
        // With ads off, no reward video is preloaded and the ad button is reported off.
        assertFalse(AppActivity.isShowAdButton());

        AppActivity.showBannerAd("level 1");
        AppActivity.showRewardVideoAd(1);
        idle();
        assertEquals(0, bannerContainer(activity).getChildCount());
        // The toast text means "not supported yet". It is the reward call's only answer, and
        // nothing is sent to the game.
        assertEquals("暂不支持", ShadowToast.getTextOfLatestToast());
        assertTrue(jsLines().isEmpty());
    }

    @Test
    public void isShowAdButtonAnswersTheAdSwitch() throws Exception {
        start(true);
        assertTrue(AppActivity.isShowAdButton());
        // isShowAdButton reads the property when it is called, so it changes even though the saved
        // setting is still true.
        System.setProperty("ggsdk.showAd", "false");
        assertFalse(AppActivity.isShowAdButton());
    }

    @Test
    public void showBannerAdPutsTheBannerInTheContainer() throws Exception {
        AppActivity activity = startWithBanner();
        assertEquals(1, bannerContainer(activity).getChildCount());
    }

    @Test
    public void closeBannerAdEmptiesTheContainer() throws Exception {
        AppActivity activity = startWithBanner();
        AppActivity.closeBannerAd();
        idle();
        assertEquals(0, bannerContainer(activity).getChildCount());
    }

    @Test
    public void bannerCloseControlRemovesTheBanner() throws Exception {
        AppActivity activity = startWithBanner();
        // A tap on the placeholder banner reports its close control. No idle is needed, because
        // the removal happens inside the click handling itself.
        bannerContainer(activity).getChildAt(0).performClick();
        assertEquals(0, bannerContainer(activity).getChildCount());
    }

    @Test
    public void destroyReleasesBannerAndInterstitial() throws Exception {
        // With divide 0 every call is an interstitial turn, so the call below opens the
        // interstitial dialog.
        System.setProperty("ggsdk.divide", "0");
        AppActivity activity = start(true);
        AppActivity.showBannerAd("level 1");
        AppActivity.showInterstitialAd(1);
        idle();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());

        // Destroy must both empty the banner container and dismiss the open interstitial dialog.
        controller.pause().stop().destroy();
        assertEquals(0, bannerContainer(activity).getChildCount());
        assertFalse(interstitial.isShowing());
    }

    @Test
    public void interstitialAndFullScreenVideoTakeTurnsByDivide() throws Exception {
        System.setProperty("ggsdk.divide", "2");
        start(true);
        AppActivity.showInterstitialAd(1);
        idle();
        AppActivity.showInterstitialAd(1);
        idle();
        // With divide 2, two calls give one interstitial and one full-screen video. The second
        // full-screen load is the new video cached after the first one was shown.
        assertEquals(1, count("AppActivity", "插屏广告展示"));
        assertEquals(1, count("AppActivity", "全屏视频展示"));
        assertEquals(2, count("AppActivity", "全屏视频加载完成"));

        // With divide 1 every call is the video's turn: the cached video shows once, and a turn
        // before the next one is cached shows nothing.
        System.setProperty("ggsdk.divide", "1");
        // There is no idle between these two calls, so the second runs before the posted reload
        // can cache a new video.
        AppActivity.showInterstitialAd(1);
        AppActivity.showInterstitialAd(1);
        idle();
        // The counts add up over the whole test: two videos shown in total, and still one
        // interstitial.
        assertEquals(2, count("AppActivity", "全屏视频展示"));
        assertEquals(1, count("AppActivity", "插屏广告展示"));
    }

    @Test
    public void divideZeroAlwaysShowsAnInterstitial() throws Exception {
        System.setProperty("ggsdk.divide", "0");
        start(true);
        for (int i = 0; i < 3; i++) {
            AppActivity.showInterstitialAd(1);
            idle();
        }
        // Three calls give three interstitials and no video, whatever the count.
        assertEquals(3, count("AppActivity", "插屏广告展示"));
        assertEquals(0, count("AppActivity", "全屏视频展示"));
    }

    @Test
    public void rewardVideoTellsTheGameAndCachesTheNext() throws Exception {
        start(true);
        AppActivity.showRewardVideoAd(1);
        idle();
        // Index 1 adds 100 starts in the game. The reward-video load count of 2 is the preload
        // plus the reload after showing.
        assertEquals(List.of("window.addStartCount(100);"), jsLines());
        assertEquals(2, count("AppActivity", "激励视频加载完毕"));
    }

    @Test
    public void rewardIndexPicksTheJsLineAndOnlyReliveReportsErrors() throws Exception {
        start(true);
        AppActivity.showRewardVideoAd(2);
        idle();
        AppActivity.showRewardVideoAd(4);
        idle();
        AppActivity.showRewardVideoAd(6);
        idle();
        // Each index picks its own line: 2 gives Relive(true) and 4 gives ItemUse(4). Index 6
        // sends no line at all.
        assertEquals(List.of("window.Relive(true);", "window.ItemUse(4);"), jsLines());

        // The last index was 6: an error tells the game nothing. On 2 it tells Relive(false).
        TTRewardVideoAd.RewardAdInteractionListener listener = cachedRewardListener();
        listener.onVideoError();
        assertEquals(2, jsLines().size());
        AppActivity.showRewardVideoAd(2);
        // The listener was taken before this call, yet it now reports Relive(false). Its error
        // handling therefore goes by the last index requested, not by one fixed when it was
        // attached.
        listener.onVideoError();
        assertEquals("window.Relive(false);", jsLines().get(2));
    }

    @SuppressWarnings("unchecked")
    private static TTRewardVideoAd.RewardAdInteractionListener cachedRewardListener() throws Exception {
        // Reaches AppActivity's private static map of cached reward ads and the placeholder ad's
        // private listener field by reflection. Key 1 is the shipped reward position. Renaming
        // either field breaks this helper.
        Field maps = AppActivity.class.getDeclaredField("mRewardVideoAdMaps");
        maps.setAccessible(true);
        TTRewardVideoAd ad = ((Map<Integer, TTRewardVideoAd>) maps.get(null)).get(1);
        Field listener = TTRewardVideoAd.class.getDeclaredField("listener");
        listener.setAccessible(true);
        return (TTRewardVideoAd.RewardAdInteractionListener) listener.get(ad);
    }

    @Test
    public void quitAsksAndCancelCloses() throws Exception {
        start(true);
        AppActivity.quit();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The message asks whether to quit the game. The confirm label ("OK") is on the neutral
        // button, not the positive one, and the negative button dismisses the dialog.
        assertEquals("是否退出游戏？", shadowOf(dialog).getMessage().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }
}
