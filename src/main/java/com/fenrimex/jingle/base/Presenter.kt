/*
 * Single lifecycle hook, called from the fragment's onDestroy to detach the presenter.
 */
package com.fenrimex.jingle.base

interface Presenter {
    fun detach()
}
