// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.ImmersionBar): lays the screen out under a
// coloured (default transparent) status bar, with dark status-bar icons when asked, pads the
// content for the status bar (fitsSystemWindows) or sizes a status-bar view, and watches layout
// changes for the soft keyboard: the content makes room for it and OnKeyboardListener is told.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {

    private final Activity mActivity;
    private final Window mWindow;
    private final View mDecorView;
    private final ViewGroup mContentView;
    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mDarkFont;
    private float mStatusBarAlpha;
    private boolean mFits;
    private View mStatusBarView;
    private boolean mKeyboardEnable;
    private int mKeyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
    private OnKeyboardListener mOnKeyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;
    private boolean mKeyboardShown;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
        mDecorView = mWindow.getDecorView();
        mContentView = mDecorView.findViewById(android.R.id.content);
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    /** statusAlpha darkens the bar instead where the system cannot draw dark icons. */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        mDarkFont = isDarkFont;
        mStatusBarAlpha = isDarkFont ? statusAlpha : 0;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFits = fits;
        return this;
    }

    /** This view stands in the status bar's place: it gets the status bar's height. */
    public ImmersionBar statusBarView(View view) {
        mStatusBarView = view;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        return keyboardEnable(enable, mKeyboardMode);
    }

    public ImmersionBar keyboardEnable(boolean enable, int keyboardMode) {
        mKeyboardEnable = enable;
        mKeyboardMode = keyboardMode;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener onKeyboardListener) {
        mOnKeyboardListener = onKeyboardListener;
        return this;
    }

    public void init() {
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int color = mStatusBarColor;
        if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (mDarkFont) {
            int a = Math.round(mStatusBarAlpha * 255);
            color = Color.argb(Math.max(Color.alpha(color), a), Color.red(color) * (255 - a) / 255,
                    Color.green(color) * (255 - a) / 255, Color.blue(color) * (255 - a) / 255);
        }
        mDecorView.setSystemUiVisibility(uiFlags);
        // Window.setStatusBarColor exists only from API 21, so this stub needs Lollipop or later,
        // unlike ImmersionBar, which also works on KitKat through a translucent status bar.
        mWindow.setStatusBarColor(color);

        int statusBarHeight = 0;
        int resId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId != 0) statusBarHeight = mActivity.getResources().getDimensionPixelSize(resId);
        if (mStatusBarView != null) {
            ViewGroup.LayoutParams params = mStatusBarView.getLayoutParams();
            params.height = statusBarHeight;
            mStatusBarView.setLayoutParams(params);
        }
        View child = mContentView.getChildAt(0);
        if (child != null) {
            child.setFitsSystemWindows(mFits);
            if (mFits && child instanceof ViewGroup) ((ViewGroup) child).setClipToPadding(true);
            child.requestApplyInsets();
        }

        if ((mKeyboardEnable || mOnKeyboardListener != null) && mLayoutListener == null) {
            if (mKeyboardEnable) mWindow.setSoftInputMode(mKeyboardMode);
            mLayoutListener = this::onLayoutChanged;
            mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        }
    }

    /** The keyboard counts as shown when more than 15% of the window lies below the visible frame. */
    private void onLayoutChanged() {
        Rect rect = new Rect();
        mDecorView.getWindowVisibleDisplayFrame(rect);
        int keyboardHeight = Math.max(mDecorView.getHeight() - rect.bottom, 0);
        boolean popup = keyboardHeight > mDecorView.getHeight() * 0.15f;
        if (popup == mKeyboardShown) return;
        mKeyboardShown = popup;
        if (mKeyboardEnable) {
            mContentView.setPadding(mContentView.getPaddingLeft(), mContentView.getPaddingTop(),
                    mContentView.getPaddingRight(), popup ? keyboardHeight : 0);
        }
        if (mOnKeyboardListener != null) mOnKeyboardListener.onKeyboardChange(popup, popup ? keyboardHeight : 0);
    }

    public void destroy() {
        if (mLayoutListener != null) {
            mDecorView.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
            mLayoutListener = null;
        }
    }
}
