/*
 * Stand-in for the game SDK's custom dislike dialog: it lists the filter words and reports the
 * one tapped.
 */
package com.cqwx.gamesdk.toutiao.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.List;

public class DislikeDialog extends Dialog {

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (FilterWord word : words) {
            TextView item = new TextView(context);
            item.setText(word.getName());
            item.setOnClickListener(v -> {
                if (onDislikeItemClick != null) {
                    onDislikeItemClick.onItemClick(word);
                }
                dismiss();
            });
            list.addView(item);
        }
        setContentView(list);
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }
}
