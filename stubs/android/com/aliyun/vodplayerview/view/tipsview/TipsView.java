// Stand-in for the Aliyun player view's com.aliyun.vodplayerview.view.tipsview.TipsView: the loading tips shown over
// the video (a centred text).
package com.aliyun.vodplayerview.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TipsView extends FrameLayout {

    private final TextView tip;

    public TipsView(Context context) {
        this(context, null);
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tip = new TextView(context);
        tip.setTextColor(Color.WHITE);
        tip.setVisibility(View.GONE);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showNetLoadingTipView() {
        show("Loading...");
    }

    public void hideNetLoadingTipView() {
        tip.setVisibility(View.GONE);
    }

    public void showBufferLoadingTipView() {
        show("Buffering...");
    }

    /** The buffering tip with the caller's text. */
    public void showBufferLoadingTipView(String text) {
        show(text);
    }

    public void updateLoadingPercent(int percent) {
        show(percent + "%");
    }

    public void hideBufferLoadingTipView() {
        tip.setVisibility(View.GONE);
    }

    private void show(String text) {
        tip.setText(text);
        tip.setVisibility(View.VISIBLE);
    }
}
