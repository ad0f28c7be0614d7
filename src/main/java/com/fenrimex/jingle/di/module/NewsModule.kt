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
    fun provideView(act: NewsFragment): NewsContract.NewsView {
        return act as NewsContract.NewsView
    }

    fun provideModel(model: NewsModel): NewsContract.NewsModel {
        return model as NewsContract.NewsModel
    }

}
