/*
 * Loads course data for one class: the set of days that have courses in each month, the course
 * list for a single day, and the live-class address for one course. Month results are cached in an
 * insertion-ordered map keyed by a "year-month-1" string. Each successful month load pushes the
 * combined dates of every cached month to the view. A month key is only written on success, so a
 * month whose request failed or is still pending is requested again on the next call. Day and
 * live-address requests show a loading indicator on subscribe and hide it when the stream ends.
 */
package com.fenrimex.jingle.business.course_class_schedule

import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.base.BasePresenter.HideLoadingOnFinally
import com.fenrimex.jingle.base.BasePresenter.ShowLoadingOnSubscribe
import com.fenrimex.jingle.model.bean.CourseBean
import com.fenrimex.jingle.net.NetCallback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

class CourseClassSchedulePresenter(view: ScheduleClassContract.View, model: ScheduleClassContract.Model) :
        BasePresenter<ScheduleClassContract.View, ScheduleClassContract.Model>(view, model), ScheduleClassContract.Presenter {

    /**
     * Month start string mapped to that month's course days; a null value still counts as loaded,
     * so that month is not requested again.
     */
    private val dayCourses = LinkedHashMap<String, List<String>?>()

    // Requests the given month and its neighbouring months unless they are already cached
    fun loadAdjacentMonths(classId: Int, year: Int, month: Int) {
        val calendar = Calendar.getInstance()
        // Calendar months are zero-based, hence month - 1; day 1 keeps the later month additions
        // from clamping at month ends.
        calendar.set(year, month - 1, 1)
        val cDate = "$year-$month-1"
        calendar.add(Calendar.MONTH, -1)
        // For month 1 of year Y this yields "(Y-1)-12-1"; Calendar carries the year when rolling
        // back.
        val lDate = "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-1"
        // Adds two because the calendar already sits one month before the requested one; for month
        // 12 of Y this gives "(Y+1)-1-1".
        calendar.add(Calendar.MONTH, 2)
        val rDate = "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-1"
        // Requests go out current, previous, next, but responses can arrive in any order.
        listOf(cDate, lDate, rDate).forEach {
            if (!dayCourses.containsKey(it)) {
                loadMonthCourses(classId, it)
            }
        }
    }

    private fun loadMonthCourses(classId: Int, date: String) {
        model?.fetchCourseStatus(classId, date, "")?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : NetCallback<Map<String, String>?>() {
                    override fun onSuccess(result: Map<String, String>?) {
                        // Only the map's keys (the days) are kept; its values are discarded.
                        dayCourses[date] = if (result == null) null else ArrayList(result.keys)
                        // The view always receives the union over all cached months, not just this
                        // one.
                        view?.showSchemeDates(collectCachedDates())
                    }

                })
    }

    /**
     * Flattens every non-null month list in insertion order; days are not deduplicated.
     */
    private fun collectCachedDates(): List<String> {
        val list = ArrayList<String>()
        dayCourses.entries.forEach {
            it.value?.let { list.addAll(it) }
        }

        return list
    }

    fun loadDayCourses(classId: Int, date: String) {
        model?.fetchCourses(classId, date)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<List<CourseBean.Item>>() {
                    override fun onSuccess(t: List<CourseBean.Item>?) {
                        view?.showCourses(t)
                    }
                })
    }

    fun loadCourseById(id: String) {
        model?.fetchLiveUrl(id)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<String>() {
                    override fun onSuccess(t: String?) {
                        view?.openLiveClass(t)
                    }

                })
    }
}
