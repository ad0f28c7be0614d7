// Stand-in for AndroidUtilCode's com.blankj.utilcode.util.KeyboardUtils (support library era): shows and hides the
// soft keyboard and tells the registered listener its height (0 when closed).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    private static OnSoftInputChangedListener listener;
    private static View contentView;
    private static int heightPre;
    private static int measuredPre;

    private KeyboardUtils() {
    }

    public static void showSoftInput(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_FORCED);
        // This stub reports the height to the listener right away, using a third of the root
        // view's height when none is measured, while AndroidUtilCode reports only from its layout
        // listener.
        if (contentView != null) {
            // A window the keyboard does not resize (no on-screen keyboard) still reports it open.
            int height = invisibleHeight();
            notifyHeight(height > 0 ? height : Math.max(1, contentView.getRootView().getHeight() / 3));
        }
    }

    public static void hideSoftInput(View view) {
        imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
        // This stub reports 0 at once, while AndroidUtilCode waits for its layout listener to see
        // the height change.
        notifyHeight(0);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    /** The listener hears each change of the keyboard's height, measured from the activity's visible frame. */
    public static void registerSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        KeyboardUtils.listener = listener;
        contentView = activity.findViewById(android.R.id.content);
        measuredPre = invisibleHeight();
        heightPre = measuredPre;
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = invisibleHeight();
                if (height != measuredPre) {
                    measuredPre = height;
                    notifyHeight(height);
                }
            }
        });
    }

    private static int invisibleHeight() {
        View root = contentView.getRootView();
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        int height = root.getBottom() - frame.bottom;
        return height > 0 ? height : 0;
    }

    private static void notifyHeight(int height) {
        if (listener != null && height != heightPre) {
            heightPre = height;
            listener.onSoftInputChanged(height);
        }
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }
}
