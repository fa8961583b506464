/*
 * Abstract activity that leaves payment (price plus order id), reward-video and interstitial
 * preloading with a floor CPM, banner preloading and quit() to subclasses. It hides the shop
 * button by default and offers a toast helper that can be called from any thread.
 */
package com.dalnezo.base.activity;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.dalnezo.base.CowInterface;

public abstract class AbstractActivity extends Activity implements CowInterface {

    protected abstract void pay(final int price, final String cpOrderId);

    protected abstract void preloadedRewardVideoAd(final int floorCpm);
    protected abstract void preloadedInterstitialAd(final int floorCpm);
    protected abstract void preloadedBannerAd();

    protected boolean isShowShopButton(){
        return false;
    }

    protected void showToast(final Context ctx, final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception from building or showing the toast is swallowed, so a failed toast
                // never reaches the caller.
                try {
                    Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
            }
        });
    }

}
