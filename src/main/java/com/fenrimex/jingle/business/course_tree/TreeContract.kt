/*
 * Declares the course tree screen's roles: the view gets the loaded tree and cancel results, and
 * the model returns observables to fetch a level or cancel a course.
 */
package com.fenrimex.jingle.business.course_tree

import com.google.gson.JsonElement
import com.fenrimex.jingle.base.BaseView
import com.fenrimex.jingle.base.Presenter
import com.fenrimex.jingle.base.Releasable
import com.fenrimex.jingle.model.bean.TreeBean
import com.fenrimex.jingle.net.NetData

import io.reactivex.Observable

interface TreeContract {
    interface View : BaseView {
        fun showData(data: TreeBean.NetData)
        fun onCancelSuccess(id: String)
    }
    interface Model : Releasable {
        fun fetchTree(level: Int): Observable<NetData<TreeBean.NetData>>?
        fun cancelCourse(courseId: String): Observable<NetData<JsonElement>>?
    }
    interface TreePresenterBase : Presenter
}
