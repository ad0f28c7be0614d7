/*
 * Supplies dialogs and an optional presenter to code that holds a BaseApp.
 */
package com.fenrimex.jingle.di

import com.fenrimex.jingle.base.BaseApp
import com.fenrimex.jingle.base.Presenter
import com.fenrimex.jingle.dialog.ConfirmDialog
import com.fenrimex.jingle.dialog.LoadingDialog

class AppProvider  constructor(mApp: BaseApp){

    private val app = mApp

    /**
     * Returns null in every case, so callers must handle a missing Presenter.
     */
    fun getBaseLoader() : Presenter? {
        return null
    }

    fun createConfirmDialog(): ConfirmDialog {
        return ConfirmDialog.build()
    }

    /**
     * Each call constructs a new LoadingDialog.
     */
    fun createLoadingDialog(): LoadingDialog {
        return LoadingDialog()
    }

}
