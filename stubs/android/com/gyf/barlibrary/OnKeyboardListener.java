// Stand-in for ImmersionBar 2.x (com.gyf.barlibrary.OnKeyboardListener): told when the soft
// keyboard shows or hides, with its height.
package com.gyf.barlibrary;

public interface OnKeyboardListener {
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
