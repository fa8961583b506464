/*
 * Checks two things about AbstractActivity. showToast called from another thread does not show the
 * toast on that thread: it appears only after the main looper runs. isShowShopButton is false on a
 * freshly set-up activity. ShopActivity overrides the payment, ad-preload and quit hooks with
 * empty bodies so that Robolectric can build a concrete instance.
 */
package com.dalnezo.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AbstractActivityTest {

    public static class ShopActivity extends AbstractActivity {
        @Override
        protected void pay(int price, String cpOrderId) {
        }

        @Override
        protected void preloadedRewardVideoAd(int floorCpm) {
        }

        @Override
        protected void preloadedInterstitialAd(int floorCpm) {
        }

        @Override
        protected void preloadedBannerAd() {
        }

        @Override
        public void quit() {
        }
    }

    @Test
    public void toastFromAnotherThreadShowsOnTheUiThreadAndShopButtonIsOff() throws Exception {
        ShopActivity activity = Robolectric.buildActivity(ShopActivity.class).setup().get();
        Thread worker = new Thread(() -> activity.showToast(activity, "from worker"));
        worker.start();
        worker.join();
        // The worker has already finished, so a missing toast here shows that showToast queued it
        // on the main looper rather than showing it at once.
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("from worker", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isShowShopButton());
    }
}
