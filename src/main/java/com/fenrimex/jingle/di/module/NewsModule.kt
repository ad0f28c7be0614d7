/*
 * Casts a NewsFragment and a NewsModel to their NewsContract interfaces, and the news factories
 * call these methods and null-check the results.
 */
package com.fenrimex.jingle.di.module

import com.fenrimex.jingle.business.news.NewsContract
import com.fenrimex.jingle.business.news.NewsFragment
import com.fenrimex.jingle.model.NewsModel

/**
 * 商品列表
 *
 */
class NewsModule {

    /**
     * NewsFragment must implement NewsContract.NewsView, or this cast throws ClassCastException.
     */
    fun provideView(act: NewsFragment): NewsContract.View {
        return act as NewsContract.View
    }

    fun provideModel(model: NewsModel): NewsContract.Model {
        // Returns the same object, or throws ClassCastException unless NewsModel implements
        // NewsContract.Model.
        return model as NewsContract.Model
    }

}
