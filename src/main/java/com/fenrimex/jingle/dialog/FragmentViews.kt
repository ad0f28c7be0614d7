package com.fenrimex.jingle.dialog

import android.support.v4.app.Fragment
import android.view.View

/**
 * The support library's Fragment has no requireView(); the dialogs read their root view through this.
 */
internal fun Fragment.requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")
