/*
 * Supplies a new ReadActionDialog on each call, so it can serve as the initializer of a lazy
 * delegate.
 */
package com.fenrimex.jingle.business.read

import com.fenrimex.jingle.dialog.ReadActionDialog

internal object ReadActionDlgFactory : () -> ReadActionDialog {
    override fun invoke(): ReadActionDialog {
        return createActionDlg()
    }

    private fun createActionDlg(): ReadActionDialog {
        return ReadActionDialog()
    }
}
