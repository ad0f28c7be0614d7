package com.fenrimex.jingle.business.grade

import com.a.a.l
import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.CountryBean
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

interface GradeContract {

    interface View : BaseView {

        fun showRegions(regions: List<CountryBean.RegionItem>)

        fun onSubmitSuccess()

    }

    interface Presenter : com.fenrimex.jingle.base.Presenter

    interface Model : Releasable {

        /**
         * The presenter passes 1 for isCompleteUserInfo after a successful submit.
         */
        fun cacheUserInfo(nickname: String, birthday: String, isCompleteUserInfo: Int)

        fun fetchRegions(): Observable<NetData<CountryBean>>

        fun submitGrade(userName: String, sex: String, birthday: String, countryId: String, gradeStatus: String, readingGrade: String): Observable<NetData<l>>

    }

}
