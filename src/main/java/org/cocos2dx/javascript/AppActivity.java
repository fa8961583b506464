/*
 * Hosts a Cocos2d-x game and drives its ads, analytics and exit dialog. onCreate sets up the
 * analytics SDK, the ad SDK's native loader, a bottom banner container and a one-second timer that
 * preloads reward and full-screen videos. Public static methods such as showBannerAd,
 * showInterstitialAd, showRewardVideoAd and quit reach the running instance through the static
 * mAppActivity and move their work onto the UI thread. Loaded ads are kept in shared static fields
 * until shown, then reloaded from their close callbacks. Reward results go back to the game by
 * evaluating JavaScript on the GL thread, and every lifecycle callback is also forwarded to
 * SDKWrapper.
 */
package org.cocos2dx.javascript;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.cqwx.gamesdk.toutiao.config.TTAdManagerHolder;
import com.cqwx.gamesdk.toutiao.dialog.DislikeDialog;
import com.cqwx.gamesdk.toutiao.utils.TToast;
import com.gamemeng.sdk.GGSdk2;
import com.gamesdk.common.utils.DebugUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.dalnezo.common.utils.SettingSp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Every static entry point below dereferences mAppActivity, so onCreate must have assigned it
 * before any of them is called.
 */
public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = AppActivity.class.getSimpleName();
    /**
     * Set in onCreate and cleared only in quit; static methods and callbacks reach the activity,
     * its views and runOnUiThread through it.
     */
    private static AppActivity mAppActivity = null;
    /**
     * Holds the most recently loaded banner ad; each load replaces it, and onDestroy destroys
     * whichever one is held last.
     */
    private TTNativeExpressAd mTTBannerAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A second instance started on top of an existing task returns right after super.onCreate,
        // so SDKWrapper, the ad loader, the banner container and the timer are set up only by the
        // task root.
        if (!this.isTaskRoot()) {
            return;
        }
        SDKWrapper.getInstance().init(this);


        // Must be assigned before addBannerViewToContentView, which posts its view insertion
        // through mAppActivity.runOnUiThread.
        mAppActivity = this;

        // Creates the banner container that loadBannerExpressAd and the dislike callbacks later
        // fill or clear.
        addBannerViewToContentView(mAppActivity, Gravity.BOTTOM);

        //友盟统计
        UMGameAgent.init(this);
        UMConfigure.setLogEnabled(false);
        // mTTAdNative must exist before any load call, and every load method dereferences it
        // without a null check.
        initTTSdk();
        // SettingSp must be initialized before the timer in initAds writes the ad flag into it.
        SettingSp.getInstance().init(this);
        initAds();
    }

    //广告相关
    private static int divideCount = 1;
    /**
     * Remembers the adPosId of the last showRewardVideoAd call; the reward callbacks read it later
     * to choose which JavaScript reward to fire.
     */
    private static int rewardVideoAdShowIndex = 1;
    private static TTAdNative mTTAdNative;
    /**
     * Banner container attached to the window's root view; only one banner view is kept in it at a
     * time.
     */
    private static FrameLayout mExpressContainer;
    private TTNativeExpressAd mTTInteractionAd;
    /**
     * Loaded reward ads keyed by position id. A null value means the ad there has already been
     * shown and a new one is not loaded yet.
     */
    private static Map<Integer, TTRewardVideoAd> mRewardVideoAdMaps;
    /**
     * Maps a reward position id to the ad code id used to load it.
     */
    private static Map<Integer, String> mRewardVideoAdPosMaps;
    /**
     * Start time of the interstitial render, used only to log how long rendering took.
     */
    private long interactionStartTime = 0;
    /**
     * Makes the interstitial "downloading" message appear once; this listener never clears it.
     */
    private boolean mInteractionHasShowDownloadActive = false;


    private void initTTSdk() {
        // Builds the native ad loader bound to this activity; all banner, interstitial, reward and
        // full-screen requests go through it.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
    }

    @SuppressLint("UseSparseArrays")
    private void initAds() {
        mRewardVideoAdMaps = new HashMap<>();
        mRewardVideoAdPosMaps = new HashMap<>();
        // Only position 1 is registered, so preloadedRewardVideoAd with any other id finds no code
        // id and loads nothing.
        mRewardVideoAdPosMaps.put(1, REWARD_VIDEO_AD_ID);

        Timer timer = new Timer();
        // This runs once, one second after startup, on the Timer thread, then cancels the timer, which
        // ends that thread. The preload methods switch to the UI thread on their own. The ad flag is
        // saved to SettingSp whether or not ads are enabled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The three preloads run only when GGSdk2 reports ads enabled.
                if (GGSdk2.getInstance().isShowAd()) {
                    preloadedInterstitialAd(1);
                    preloadedRewardVideoAd(1);
                    preloadedFullScreenVideoAd();
                }
                SettingSp.getInstance().setBooleanValue("is_show_ad", GGSdk2.getInstance().isShowAd());
                timer.cancel();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // The activity's own interstitial and banner ads are destroyed after super.onDestroy and
        // SDKWrapper's teardown.
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();

        if (mTTInteractionAd != null) {
            mTTInteractionAd.destroy();
        }
        if (mTTBannerAd != null) {
            mTTBannerAd.destroy();
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Asks for an RGB 5-6-5 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        // Gives SDKWrapper the surface view before it is returned to the engine.
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView, this);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle callback is forwarded to SDKWrapper; the analytics agent also gets resume
        // and pause so it can track sessions.
        SDKWrapper.getInstance().onResume();



        //友盟
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();

        //友盟
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        // Here and in the next four overrides SDKWrapper runs before the superclass handler, while
        // in the overrides above it runs after.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    /**
     * Banner广告
     */
    public static void showBannerAd(String info) {
        DebugUtil.e(TAG, "展示Banner广告：" + info);
        if (GGSdk2.getInstance().isShowAd()) {
            mAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mAppActivity.loadBannerExpressAd(BANNER_AD_ID);
                    } catch (Exception pE) {
                        // Any exception thrown while starting the load is logged and dropped, so a
                        // failed banner never reaches the caller.
                        DebugUtil.e(TAG, pE.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Empties the container only; the banner ad object stays in mTTBannerAd until the next load
     * replaces it or onDestroy destroys it.
     */
    public static void closeBannerAd() {
        DebugUtil.e(TAG, "关闭Banner广告");
        if (GGSdk2.getInstance().isShowAd()) {
            mAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mExpressContainer != null) {
                        mExpressContainer.removeAllViews();
                    }
                }
            });
        }
    }

    /**
     * 展示插屏广告
     */
    public static void showInterstitialAd(int adPosId) {
        DebugUtil.e(TAG, "展示插屏广告位：adPosId=" + adPosId);
        if (GGSdk2.getInstance().isShowAd()) {
            mAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (GGSdk2.getInstance().getDivide() > 0) {
                            if (divideCount % GGSdk2.getInstance().getDivide() == 0) {
                                if (mttFullVideoAd != null) {
                                    // Shows the full-screen ad that preloadedFullScreenVideoAd
                                    // stored in mttFullVideoAd.
                                    mttFullVideoAd.showFullScreenVideoAd(mAppActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                                    // Cleared so the same ad is not shown twice; onAdClose on that
                                    // ad loads the next one into this field.
                                    mttFullVideoAd = null;
                                }
                            } else {
                                mAppActivity.loadInteractionExpressAd(INTERSTITIAL_AD_ID);
                            }
                        } else {
                            mAppActivity.loadInteractionExpressAd(INTERSTITIAL_AD_ID);
                        }
                        // Incremented after every call that does not throw, including calls where
                        // no full-screen ad was ready.
                        divideCount++;
                    } catch (Exception pE) {
                        DebugUtil.e(TAG, pE.getMessage());
                    }
                }
            });
        }
    }


    /**
     * 展示激励视频广告
     *
     * @param adPosId
     */
    public static void showRewardVideoAd(int adPosId) {
        DebugUtil.e(TAG, "展示激励视频广告位：adPosId=" + adPosId);
        // Set before the ad check so the index is updated even when ads are disabled.
        rewardVideoAdShowIndex = adPosId;
        if (GGSdk2.getInstance().isShowAd()) {
            mAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mRewardVideoAdMaps != null && mRewardVideoAdMaps.containsKey(1) && mRewardVideoAdMaps.get(1) != null) {
                            mRewardVideoAdMaps.get(1).showRewardVideoAd(mAppActivity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                            // Marks key 1 as used; onAdClose calls preloadedRewardVideoAd(1) to
                            // fill it again.
                            mRewardVideoAdMaps.put(1, null);
                        }
                    } catch (Exception pE) {
                        DebugUtil.e(TAG, pE.getMessage());
                    }
                }
            });
        } else {
            mAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Toast.makeText(mAppActivity, "暂不支持", Toast.LENGTH_SHORT).show();
                    } catch (Exception pE) {
                        DebugUtil.e(TAG, pE.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Requests one interstitial with a 350 by 350 dp express view. It is not shown here: it is
     * rendered in the load callback and shown from onRenderSuccess.
     */
    private void loadInteractionExpressAd(String slotId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slotId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, 350)
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugUtil.e(TAG, "load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result ends the request quietly, leaving the previous
                // mTTInteractionAd in place.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Listeners are bound before render so that render success or failure is caught by
                // them.
                mTTInteractionAd = ads.get(0);
                bindInteractionAdListener(mTTInteractionAd);
                interactionStartTime = System.currentTimeMillis();
                mTTInteractionAd.render();
            }
        });
    }

    /**
     * Attaches the show and click logging and the render callbacks that display the interstitial,
     * plus download logging for download-type ads.
     */
    private void bindInteractionAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                DebugUtil.e(TAG, "插屏广告关闭");
            }

            @Override
            public void onAdClicked(View view, int type) {
                DebugUtil.e(TAG, "插屏广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                DebugUtil.e(TAG, "插屏广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Logs the time since interactionStartTime was set in the load callback, in
                // milliseconds.
                DebugUtil.e(TAG, "render fail:" + (System.currentTimeMillis() - interactionStartTime));
                DebugUtil.e(TAG, msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                DebugUtil.e("ExpressView", "render suc:" + (System.currentTimeMillis() - interactionStartTime));
                //返回view的宽高 单位 dp
                DebugUtil.e(TAG, "插屏渲染成功");
                // Shows the ad currently held in mTTInteractionAd over the activity once rendering
                // has succeeded.
                mTTInteractionAd.showInteractionExpressAd(mAppActivity);

            }
        });
        // Download listeners are bound only for ads whose interaction type is an app download.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                DebugUtil.e(TAG, "插屏点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The interstitial flag is only set here and never reset, so this message is
                // logged at most once per activity instance.
                if (!mInteractionHasShowDownloadActive) {
                    mInteractionHasShowDownloadActive = true;
                    DebugUtil.e(TAG, "插屏下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                DebugUtil.e(TAG, "插屏下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                DebugUtil.e(TAG, "插屏下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                DebugUtil.e(TAG, "插屏安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                DebugUtil.e(TAG, "插屏点击安装");
            }
        });
    }

    /**
     * * 拉取Banner广告
     */

    private long bannerStartTime = 0;
    private boolean mBannerHasShowDownloadActive = false;

    /**
     * Clears the container first, so the old banner disappears while the new one loads. Requests
     * one 350 by 50 dp express banner.
     */
    private void loadBannerExpressAd(String codeId) {
        mExpressContainer.removeAllViews();

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1
                .setExpressViewAcceptedSize(350, 50) //期望模板广告view的size,单位dp

                .setImageAcceptedSize(640, 320)
                .build();

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugUtil.e(TAG, "banner load error : " + code + ", " + message);
                // On a load error the container is cleared again, so no banner is left showing.
                mExpressContainer.removeAllViews();

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or null result ends the request and leaves the container as it was.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The banner is kept in a field so onDestroy can destroy it; render success puts
                // its view into the container.
                mTTBannerAd = ads.get(0);
                bindBannerAdListener(mTTBannerAd);
                bannerStartTime = System.currentTimeMillis();

                //在banner中显示网盟提供的模板化广告信息
                mTTBannerAd.render();
            }
        });
    }

    /**
     * Wires render callbacks that place the banner view in the container, the default dislike
     * dialog, and download logging for download-type ads.
     */
    private void bindBannerAdListener(TTNativeExpressAd ad) {
        //设置广告交互监听回调
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                DebugUtil.e(TAG, "Banner广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                DebugUtil.e(TAG, "Banner广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Logs the render time in milliseconds since bannerStartTime, the moment render
                // was started.
                DebugUtil.e("ExpressView", "render fail:" + (System.currentTimeMillis() - bannerStartTime));
                DebugUtil.e(TAG, "Banner广告" + msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                DebugUtil.e("ExpressView", "render suc:" + (System.currentTimeMillis() - bannerStartTime));
                //返回view的宽高 单位 dp
                DebugUtil.e(TAG, "Banner广告渲染成功");
                //当广告渲染成功后，网盟会将这个View返回给开发者，之后显示出来就可以了
                mExpressContainer.removeAllViews();
                // The rendered view replaces the container's contents, so repeated loads never
                // stack banners.
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindBannerDislike(ad, false);
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                DebugUtil.e(TAG, "Banner点击开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // The banner flag is never reset, so this message is logged at most once per
                // activity instance.
                if (!mBannerHasShowDownloadActive) {
                    mBannerHasShowDownloadActive = true;
                    DebugUtil.e(TAG, "Banner下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                DebugUtil.e(TAG, "Banner下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                DebugUtil.e(TAG, "Banner下载失败，点击重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                DebugUtil.e(TAG, "Banner安装完成，点击图片打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                DebugUtil.e(TAG, "Banner点击安装");
            }
        });
    }

    /**
     * 绑定模板化广告中的dislike化，即关闭按钮
     */
    private void bindBannerDislike(TTNativeExpressAd ad, boolean customStyle) {
        // With customStyle, a DislikeDialog is built from the ad's filter words; if there are
        // none, no dislike handling is bound. In either style, choosing a reason empties the
        // banner container.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(this, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    DebugUtil.e(TAG, "点击 " + filterWord.getName());
                    //用户选择不喜欢原因后，移除广告展示
                    mExpressContainer.removeAllViews();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(mAppActivity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                DebugUtil.e(TAG, "点击 " + value);
                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onCancel() {
                DebugUtil.e(TAG, "点击取消 ");
            }
        });

    }

    //广告开关
    public static boolean isShowAdButton() {
        // Reports GGSdk2's ad flag to the caller; the same flag gates each show and preload method
        // here.
        DebugUtil.e(TAG, "调用广告控制开关");
        return GGSdk2.getInstance().isShowAd();
    }

    /**
     * 添加横幅广告容器
     */
    private void addBannerViewToContentView(Context context, int location) {
        // Creates the container on the calling thread but posts the addView to the UI thread.
        mExpressContainer = new FrameLayout(context);
        // Uses the decor view's root so the banner sits on top of the whole window, not inside the
        // content view.
        ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gravity.CENTER's vertical bits are already part of BOTTOM, so BOTTOM | CENTER acts as
        // bottom edge, horizontally centered.
        params.gravity = location | Gravity.CENTER;
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rootView.addView(mExpressContainer, params);
            }
        });
    }

    /**
     * 退出游戏
     */
    public static void quit() {
        // Builds a confirm dialog on the UI thread. Cancel only dismisses it; the neutral button
        // finishes the activity and ends the process.
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mAppActivity);
                builder.setMessage("是否退出游戏？").setCancelable(true)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface pDialog, int pId) {
                                pDialog.dismiss();
                            }
                        }).setNeutralButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface pDialog, int pId) {
                        mAppActivity.finish();
                        // After this the static entry points have no activity to use, which is why
                        // System.exit follows at once.
                        mAppActivity = null;
                        System.exit(0);
                    }
                });
                builder.show();
            }
        });
    }


    /**
     * 填充资源
     */
    protected void preloadedBannerAd() {
    }

    /**
     * 预加载插屏
     *
     * @param adPosId 广告位ID
     */
    protected void preloadedInterstitialAd(final int adPosId) {
    }

    /**
     * 预加载激励视频广告
     *
     * @param adPosId 广告位ID
     */
    protected void preloadedRewardVideoAd(final int adPosId) {
        // Loads only when position adPosId has a code id in mRewardVideoAdPosMaps; the load runs
        // on the UI thread and any exception is logged.
        DebugUtil.e(TAG, "预加载激励视频adPosId=" + adPosId);
        mAppActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mRewardVideoAdPosMaps != null && mRewardVideoAdPosMaps.containsKey(adPosId) && mRewardVideoAdPosMaps.get(adPosId) != null) {
                        mAppActivity.loadRewardVideoAd(adPosId, mRewardVideoAdPosMaps.get(adPosId), 2);
                    }
                } catch (Exception pE) {
                    DebugUtil.e(TAG, pE.getMessage());
                }
            }
        });
    }

    /**
     * Logs the reward "downloading" message once per download; onIdle clears it so the next
     * download logs again.
     */
    private boolean mHasShowDownloadActive = false;

    /**
     * Requests a reward video with a 1080 by 1920 image size and a reward of 3 "金币". The loaded ad
     * is stored under adPosId in mRewardVideoAdMaps with its listeners attached.
     */
    private void loadRewardVideoAd(final int adPosId, String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                //激励视频服务器验证的userid
                .setUserID("user123")
                .setMediaExtra("media_extra")
                .setOrientation(orientation)
                .build();


        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugUtil.e(TAG, "激励视频出错code=" + code + ", message=" + message);
            }

            //视频缓存到本地的回调，本地有缓存之后可以调用showRewardVideoAd进行广告展现
            @Override
            public void onRewardVideoCached() {
                DebugUtil.e(TAG, "激励视频缓存成功");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                DebugUtil.e(TAG, "激励视频加载完毕");
                // Replaces any earlier ad for the same position, so showRewardVideoAd always gets
                // the latest one loaded.
                mRewardVideoAdMaps.put(adPosId, ad);
                mRewardVideoAdMaps.get(adPosId).setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        DebugUtil.e(TAG, "激励视频展示回调");
                        // Tells the player that the reward comes only after the video finishes.
                        TToast.show(mAppActivity, "视频播放完成可领取奖励");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        DebugUtil.e(TAG, "激励视频Bar点击回调");
                    }

                    @Override
                    public void onAdClose() {
                        DebugUtil.e(TAG, "激励视频关闭回调");
                        // Reloads position 1 as soon as an ad closes, refilling the slot that
                        // showRewardVideoAd set to null.
                        preloadedRewardVideoAd(1);
                    }

                    // 视频播放完成后通知JS发放奖励
                    @Override
                    public void onVideoComplete() {
                        DebugUtil.e(TAG, "激励视频播放完成回调");
                        // The reward is passed to the game by evaluating JavaScript on the GL
                        // thread through runOnGLThread, not on the callback's thread.
                        runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // 1 calls window.addStartCount(100), 2 calls
                                    // window.Relive(true), and 3 to 5 pass the index to
                                    // window.ItemUse, so showRewardVideoAd(4) runs
                                    // "window.ItemUse(4);". Any other index fires nothing, and
                                    // exceptions here are swallowed without logging.
                                    if (rewardVideoAdShowIndex == 1) {
                                        Cocos2dxJavascriptJavaBridge.evalString("window.addStartCount(100);");
                                    } else if (rewardVideoAdShowIndex == 2) {
                                        Cocos2dxJavascriptJavaBridge.evalString("window.Relive(true);");
                                    } else if (rewardVideoAdShowIndex == 3 || rewardVideoAdShowIndex == 4 || rewardVideoAdShowIndex == 5) {
                                        Cocos2dxJavascriptJavaBridge.evalString("window.ItemUse(" + rewardVideoAdShowIndex + ");");
                                    }
                                } catch (Exception pE) {
                                }
                            }
                        });
                    }

                    @Override
                    public void onVideoError() {
                        DebugUtil.e(TAG, "激励视频出错");
                        // Only position 2 reports failure to the game, as window.Relive(false);
                        // other positions get no callback when the video fails.
                        if (rewardVideoAdShowIndex == 2) {
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Cocos2dxJavascriptJavaBridge.evalString("window.Relive(false);");
                                    } catch (Exception pE) {
                                        DebugUtil.e(TAG, pE.getMessage());
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        DebugUtil.e(TAG, "激励视频播放完成，奖励验证回调，" + "verify:" +
                                rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        DebugUtil.e(TAG, "激励视频点击跳过");
                    }
                });

                mRewardVideoAdMaps.get(adPosId).setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            DebugUtil.e(TAG, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        DebugUtil.e(TAG, "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        DebugUtil.e(TAG, "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        DebugUtil.e(TAG, "下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        DebugUtil.e(TAG, "安装完成，点击下载区域打开");
                    }
                });
            }
        });
    }

    /**
     * Latest loaded full-screen video, or null after showInterstitialAd shows it and before the
     * reload from onAdClose finishes.
     */
    private static TTFullScreenVideoAd mttFullVideoAd = null;

    /**
     * 全屏视频广告
     */
    protected void preloadedFullScreenVideoAd() {
        // Checks the ad flag itself, so the reload from onAdClose also stops when ads are switched
        // off.
        if (GGSdk2.getInstance().isShowAd()) {
            mAppActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        loadFullScreenVideoAd(FULLSCREEN_VIDEO_AD_ID, 2);
                    } catch (Exception pE) {
                        DebugUtil.e(TAG, pE.getMessage());
                    }
                }
            });
        }
    }


    /**
     * Loads one full-screen video with a 1080 by 1920 image size and stores it in mttFullVideoAd
     * once its material is ready.
     */
    private void loadFullScreenVideoAd(String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(orientation)
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                DebugUtil.e(TAG, "全屏视频加载出错，code=" + code + ", message=" + message);
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，才可以展示广告，调用会有效果
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                DebugUtil.e(TAG, "全屏视频加载完成");
                // Replaces any unshown full-screen ad with the new one.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        DebugUtil.e(TAG, "全屏视频展示");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        DebugUtil.e(TAG, "全屏视频Bar被点击");
                    }

                    @Override
                    public void onAdClose() {
                        DebugUtil.e(TAG, "全屏视频被关闭");
                        // Starts the next full-screen load so a later interstitial call whose
                        // count falls on the divide has an ad to show.
                        preloadedFullScreenVideoAd();
                    }

                    @Override
                    public void onVideoComplete() {
                        DebugUtil.e(TAG, "全屏视频播放完成");
                    }

                    @Override
                    public void onSkippedVideo() {
                        DebugUtil.e(TAG, "全屏视频播点击跳过");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                DebugUtil.e(TAG, "全屏视频缓存成功");
            }
        });
    }

    /**
     * Ad code ids passed to setCodeId for the banner, interstitial, full-screen and reward
     * requests.
     */
    static final String BANNER_AD_ID = "YOUR_BANNER_CODE_ID";
    static final String INTERSTITIAL_AD_ID = "YOUR_INTERSTITIAL_CODE_ID";
    static final String FULLSCREEN_VIDEO_AD_ID = "YOUR_FULLSCREEN_VIDEO_CODE_ID";
    static final String REWARD_VIDEO_AD_ID = "YOUR_REWARD_VIDEO_CODE_ID";

}
