package com.fenrimex.jingle.business.main

import com.fenrimex.jingle.base.BaseView

/**
 * Declares the callback MainPresenter uses to show the update dialog.
 */
class MainContract {
    interface View : BaseView {
        fun showUpdateDialog()
    }
}
