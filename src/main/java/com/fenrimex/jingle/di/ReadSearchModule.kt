/*
 * Reuses the resource contract for search. ReadSearchAct is handed back as
 * ReadResourceContract.View, and ReadResourceModel is handed back as its model, the same model
 * that ReadResourceModule supplies to its fragment.
 */
package com.fenrimex.jingle.di

import com.fenrimex.jingle.business.read_resouce.ReadResourceContract
import com.fenrimex.jingle.business.read_resouce.ReadSearchAct
import com.fenrimex.jingle.model.ReadResourceModel

/**
 * 阅读资源搜索
 *
 */
class ReadSearchModule {

    /**
     * Same contract as ReadResourceModule; ReadSearchAct must implement
     * ReadResourceContract.View.
     */
    fun provideView(act: ReadSearchAct): ReadResourceContract.View {
        return act
    }

    fun provideModel(model: ReadResourceModel): ReadResourceContract.Model {
        return model
    }

}
