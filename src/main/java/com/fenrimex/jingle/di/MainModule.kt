/*
 * Supplies MainAct as the main contract's view, while the model provider returns null typed as a
 * nullable Releasable.
 */
package com.fenrimex.jingle.di

import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.business.main.MainAct
import com.fenrimex.jingle.business.main.MainContract

class MainModule {

    fun provideView(act: MainAct): MainContract.View {
        return act
    }

    fun provideModel(): Releasable? {
        return null
    }

}
