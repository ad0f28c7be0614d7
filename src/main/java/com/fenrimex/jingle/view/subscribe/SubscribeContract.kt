/*
 * Declares the MVP interfaces for the booking screen. The model returns NetData-wrapped
 * observables for loading slots and posting a booking, and the view renders slots and closes.
 */
package com.fenrimex.jingle.view.subscribe

import com.google.gson.JsonElement
import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Presenter
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.SubscribeTimeBean
import com.fenrimex.jingle.net.NetData
import io.reactivex.Observable

class SubscribeContract {
    interface SubscribePresenter : Presenter

    interface Model : Releasable {
        fun getTimes(date: String, type: Int, topicId: Int): Observable<NetData<List<SubscribeTimeBean>>>
        /**
         * dateTime is the date and time joined by one space, for example "D 09:30" for date D.
         */
        fun subscribe(dateTime: String, type: Int, topicId: Int): Observable<NetData<JsonElement>>
        fun setType(type: Int)
    }

    interface View : BaseView {
        fun showTimes(list: List<SubscribeTimeBean>)
        fun close()
    }
}
