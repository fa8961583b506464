/*
 * Stand-in for the ad service's express (template) ad. Render reports success with a placeholder
 * view: a solid block with the word 广告, sized from the slot, blue for a banner and red for an
 * interstitial. A tap on the banner stands for its close control and reports the dislike. An
 * interstitial shows in a dialog; closing the dialog reports onAdDismiss.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cqwx.gamesdk.toutiao.dialog.DislikeDialog;

import java.util.Collections;
import java.util.List;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final AdSlot adSlot;
    private final TextView view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private DislikeDialog dislikeDialog;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot adSlot, boolean banner) {
        this.adSlot = adSlot;
        float density = context.getResources().getDisplayMetrics().density;
        view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(banner ? Color.rgb(21, 101, 192) : Color.rgb(198, 40, 40));
        view.setLayoutParams(new ViewGroup.LayoutParams(
                (int) (adSlot.expressWidth * density), (int) (adSlot.expressHeight * density)));
        if (banner) {
            view.setOnClickListener(v -> dislike());
        }
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Rendering always reports success here, using the slot's own sizes; the real ad renders its
     * template and can call onRenderFail.
     */
    public void render() {
        TTAdNative.post(() -> listener.onRenderSuccess(view, adSlot.expressWidth, adSlot.expressHeight));
    }

    public void showInteractionExpressAd(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(view, view.getLayoutParams());
        dialog.setOnDismissListener(d -> {
            if (listener instanceof AdInteractionListener) {
                ((AdInteractionListener) listener).onAdDismiss();
            }
        });
        dialog.show();
        TTAdNative.post(() -> listener.onAdShow(view, getInteractionType()));
    }

    public int getInteractionType() {
        // The type is fixed to browser here; the real ad reports the interaction type of the ad it
        // was given.
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * The listener is ignored in this stub; the real ad reports download progress to it for ads
     * that download an app.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public List<FilterWord> getFilterWords() {
        return Collections.singletonList(new FilterWord("不感兴趣"));
    }

    public void setDislikeDialog(DislikeDialog dislikeDialog) {
        this.dislikeDialog = dislikeDialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeCallback = callback;
    }

    private void dislike() {
        if (dislikeDialog != null) {
            dislikeDialog.show();
        } else if (dislikeCallback != null) {
            dislikeCallback.onSelected(0, getFilterWords().get(0).getName());
        }
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
