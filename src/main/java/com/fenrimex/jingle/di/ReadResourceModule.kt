/*
 * Exposes ReadResourceFragment and ReadResourceModel as the resource-list contract's view and
 * model. Each provider returns its argument unchanged, so the fragment must implement
 * ReadResourceContract.View.
 */
package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.read_new.ReadResourceFragment
import com.fenrimex.jingle.business.read_resouce.ReadResourceContract
import com.fenrimex.jingle.model.ReadResourceModel

/**
 * 阅读资源列表查询
 *
 */
class ReadResourceModule {

    /**
     * ReadResourceFragment and ReadResourceModel implement
     * the ReadResourceContract types.
     */
    fun provideView(act: ReadResourceFragment): ReadResourceContract.View {
        return act
    }

    fun provideModel(model: ReadResourceModel): ReadResourceContract.Model {
        return model
    }

}
