/*
 * Builds each screen's presenter, model and adapter by hand and assigns them to its fields, using
 * one ApiService created on first use. Every inject call makes new presenter, model and adapter
 * instances. So apart from the ApiService, no presenter, model or adapter is shared between
 * screens or between two calls for the same screen.
 */
package com.fenrimex.jingle.di

import com.fenrimex.jingle.adapter.ReadAdapter
import com.fenrimex.jingle.adapter.ReadResourceAdapter
import com.fenrimex.jingle.base.BaseApp
import com.fenrimex.jingle.business.course.CourseAct
import com.fenrimex.jingle.business.course_level.CoursePresenterImpl
import com.fenrimex.jingle.business.goods_picturebook.PictureBookAct
import com.fenrimex.jingle.business.goodsunlock.UnlockPresenter
import com.fenrimex.jingle.adapter.PictureBookAdapter
import com.fenrimex.jingle.business.read.ReadFragment
import com.fenrimex.jingle.business.read.ReadPresenterImpl
import com.fenrimex.jingle.business.read_detail.ReadDetailPresenter
import com.fenrimex.jingle.business.read_resouce.ReadResourceAct
import com.fenrimex.jingle.business.read_resouce.ReadResourcePresenter
import com.fenrimex.jingle.model.CourseModel
import com.fenrimex.jingle.model.GoodsModel
import com.fenrimex.jingle.model.ReadDetailModel
import com.fenrimex.jingle.model.ReadModel
import com.fenrimex.jingle.model.ReadResourceModel
import com.fenrimex.jingle.net.ApiService
import dagger.internal.DoubleCheck

/**
 * Injects the screens that DaggerAppComponent has no entry for, with the members their twins
 * get there (ReadSearchAct, ReadMineFragment, CourseLevelFragment, PictureBookFragment). The component keeps its ApiService to itself, so
 * these screens share one built here from NetworkModule.
 */
object ReadScreensInjector {

    /**
     * by lazy builds the service once, on the first inject call, and Kotlin's default lazy mode
     * lets only one thread run the builder.
     */
    private val apiService: ApiService by lazy {
        // Arguments are evaluated innermost first: the two interceptors, then the client, then
        // Retrofit, then the API.
        NetworkModule().run {
            provideApi(provideRetrofit(provideOkHttpClient(provideLogInterceptor(), provideParamsInterceptor())))
        }
    }

    fun inject(act: ReadResourceAct) {
        act.presenter = ReadResourcePresenter(act, ReadResourceModel(apiService))
        act.mAdapter = ReadResourceAdapter()
    }

    fun inject(frg: ReadFragment) {
        frg.mPresenter = ReadPresenterImpl(frg, ReadModel(apiService))
        frg.detailPresenter = ReadDetailPresenter(frg, ReadDetailModel(apiService))
        frg.mAdapter = ReadAdapter()
        // DoubleCheck.lazy creates the ConfirmDialog on the first get() and returns that same
        // instance afterwards.
        frg.mConfirmDlg = DoubleCheck.lazy(CoreServiceFactory.create(AppProvider(BaseApp.fetchInstance())))
    }

    /**
     * Only the presenter is set here.
     */
    fun inject(act: CourseAct) {
        act.presenter = CoursePresenterImpl(act, CourseModel(apiService))
    }

    fun inject(act: PictureBookAct) {
        act.presenter = UnlockPresenter(act, GoodsModel(apiService))
        act.mAdapter = PictureBookAdapter()
    }
}
