/*
 * Drives the schedule screen: month markers, the courses of one day, and cancellation of a course,
 * with every result delivered to the view on the main thread. Month results are cached under a
 * "year+month" key, and a cached month is served without a request unless force is set. A failed
 * month request leaves no cache entry, so it is retried next time. Day loads and cancellations
 * show a loading indicator while running. A successful cancellation shows a toast, for one course
 * type also updates the stored user, and then tells the view which id to remove.
 */
package com.fenrimex.jingle.business.course_schedule

import com.google.gson.JsonElement
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.base.BasePresenter.HideLoadingOnFinally
import com.fenrimex.jingle.base.BasePresenter.ShowLoadingOnSubscribe
import com.fenrimex.jingle.manager.UserInfoManager
import com.fenrimex.jingle.model.bean.CourseBean
import com.fenrimex.jingle.net.NetCallback
import com.fenrimex.jingle.util.ToastUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.LinkedHashMap

class CourseSchedulePresenter(view: CourseScheduleContract.View, model: CourseScheduleContract.Model) :
        BasePresenter<CourseScheduleContract.View, CourseScheduleContract.Model>(view, model), CourseScheduleContract.Presenter {

    /**
     * A null value, when the server returned no data, still counts as cached and is handed to the
     * view as null.
     */
    private val scheduleCache = LinkedHashMap<String, List<CourseBean.ScheduleDate>?>()

    fun loadMonth(year: Int, month: Int, force: Boolean) {
        // For year Y and month 3 the key is "Y+3".
        val cacheKey = "$year+$month"
        if (force || !scheduleCache.containsKey(cacheKey)) {
            val endCalendar = Calendar.getInstance()
            // Moved to the next month's first day to form the end of the range; month 12 rolls
            // over to month 1 of the next year.
            endCalendar.set(year, month - 1, 1)
            endCalendar.add(Calendar.MONTH, 1)
            val startDate = "$year-$month-1"
            val endDate = "${endCalendar.get(Calendar.YEAR)}-${endCalendar.get(Calendar.MONTH) + 1}-1"
            model?.fetchSchedule(startDate, endDate)
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe(object : NetCallback<List<CourseBean.ScheduleDate>>() {
                        override fun onSuccess(data: List<CourseBean.ScheduleDate>?) {
                            // The cache is written before the view is updated, so a forced reload
                            // replaces the old entry.
                            scheduleCache[cacheKey] = data
                            view?.showSchedule(data)
                        }
                    })
        } else {
            // Served synchronously from the cache with no loading indicator.
            view?.showSchedule(scheduleCache[cacheKey])
        }
    }

    fun loadDay(date: String) {
        model?.fetchCourses(date)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<List<CourseBean.Item>>() {
                    override fun onSuccess(data: List<CourseBean.Item>?) {
                        view?.showCourses(data)
                    }
                })
    }

    fun cancelCourse(id: String, type: Int) {
        model?.cancelCourse(id)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.doOnSubscribe(ShowLoadingOnSubscribe(this, true))
                ?.doFinally(HideLoadingOnFinally(this, true))
                ?.subscribe(object : NetCallback<JsonElement>() {
                    override fun onSuccess(data: JsonElement?) {
                        ToastUtils.showToast(R.string.success_cancel)
                        // Only type 2 courses change the user record; other types just toast and
                        // notify the view.
                        if (type == 2) {
                            UserInfoManager.mInstance.updateUser(demoStatus = 1)
                        }
                        view?.onCourseCancelled(id)
                    }
                })
    }
}
