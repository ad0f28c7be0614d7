/*
 * Declares the app's server endpoints as a Retrofit interface, each an HTTP POST to a path
 * relative to the base URL that returns an RxJava Observable of NetData, whose data type differs
 * per endpoint. Parameters go out as form fields under the names given in @Field, not the Kotlin
 * parameter names. When these requests pass through CommonParamsInterceptor, those fields end up
 * nested as JSON under a single "data" form field, next to the token, language and version.
 * NetCallback is written to consume these NetData results: it shows errorMsg, or calls onSuccess
 * only when errorCode is 0.
 */
package com.fenrimex.jingle.net

import com.google.gson.JsonElement
import com.fenrimex.jingle.model.bean.BannerBean
import com.fenrimex.jingle.model.bean.CountryBean
import com.fenrimex.jingle.model.bean.CourseBean
import com.fenrimex.jingle.model.bean.CourseClassBean
import com.fenrimex.jingle.model.bean.EvaluateBean
import com.fenrimex.jingle.model.bean.GoodsBean
import com.fenrimex.jingle.model.bean.GoodsEvaluateBean
import com.fenrimex.jingle.model.bean.NewsBean
import com.fenrimex.jingle.model.bean.ReadBean
import com.fenrimex.jingle.model.bean.ReadDetailBean
import com.fenrimex.jingle.model.bean.ReadResourceBean
import com.fenrimex.jingle.model.bean.SubscribeTimeBean
import com.fenrimex.jingle.model.bean.TreeBean
import com.fenrimex.jingle.model.bean.UploadBean
import com.fenrimex.jingle.model.bean.UserBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit builds the implementation at runtime from these annotations. The Kotlin default values
 * are filled in on the calling side whenever an argument is left out, so the server then gets the
 * default, such as an empty deviceId or bannerRange 4.
 */
interface ApiService {

    /**
     * Every parameter here is non-null, so all five fields are always sent. An empty verifyCode or
     * userPwd still goes out as an empty value rather than being dropped.
     */
    @FormUrlEncoded
    @POST("user/login")
    fun login(
        @Field("areaCode") areaCode: String,
        @Field("userTel") userTel: String,
        @Field("userPwd") userPwd: String,
        @Field("verifyCode") verifyCode: String,
        @Field("loginType") loginType: Int
    ): Observable<NetData<UserBean>>

    @POST("user/logout")
    fun logout(): Observable<NetData<JsonElement>>

    /**
     * When callers leave out deviceId, it is sent as an empty string. Like login, a success yields
     * a UserBean.
     */
    @FormUrlEncoded
    @POST("user/register")
    fun register(
        @Field("areaCode") areaCode: String,
        @Field("userTel") userTel: String,
        @Field("userPwd") userPwd: String,
        @Field("countryName") countryName: String,
        @Field("inviteCode") inviteCode: String,
        @Field("deviceId") deviceId: String = ""
    ): Observable<NetData<UserBean>>

    /**
     * Posts to the user-edit path despite the method name. type defaults to 1, and every other
     * value, regionId and classGrade included, is sent as a string.
     */
    @FormUrlEncoded
    @POST("user/editUserInfo")
    fun submitGrade(
        @Field("nickName") nickName: String,
        @Field("userSex") userSex: String,
        @Field("birthday") birthday: String,
        @Field("regionId") regionId: String,
        @Field("schoolType") schoolType: String,
        @Field("classGrade") classGrade: String,
        @Field("type") type: Int = 1
    ): Observable<NetData<JsonElement>>

    /**
     * Takes no fields, so it has no form encoding. The answer is a single CountryBean.
     */
    @POST("user/settingLevelParams")
    fun getLevelParams(): Observable<NetData<CountryBean>>

    /**
     * The payload type is TreeBean.NetData, a separate type nested in TreeBean, which is itself
     * wrapped in this package's NetData.
     */
    @FormUrlEncoded
    @POST("course/getMyClassGridInfo")
    fun getGridInfo(@Field("levelStatus") levelStatus: Int): Observable<NetData<TreeBean.NetData>>

    /**
     * typeId, page and rows are all required ints, so every call must name a page and a page size.
     */
    @FormUrlEncoded
    @POST("goods/queryGoods")
    fun queryGoods(
        @Field("typeId") typeId: Int,
        @Field("page") page: Int,
        @Field("rows") rows: Int,
    ): Observable<NetData<GoodsBean>>

    /**
     * Uses the same path as searchReadingList, which adds queryName. This call sends no queryName
     * at all.
     */
    @FormUrlEncoded
    @POST("portal/reading/queryReadingList")
    fun queryReadingList(@Field("page") page: Int, @Field("rows") rows: Int): Observable<NetData<ReadResourceBean>>

    /**
     * Uses the same page and rows fields as queryReadingList, plus an int flag sent as given.
     */
    @FormUrlEncoded
    @POST("portal/reading/queryReadingDynamicsAndMyReading")
    fun queryReadingDynamics(@Field("flag") flag: Int, @Field("page") page: Int, @Field("rows") rows: Int): Observable<NetData<ReadBean>>

    /**
     * startDate is non-null, so it is always sent. The result is a plain list of CourseBean.Item,
     * not a paged bean.
     */
    @FormUrlEncoded
    @POST("privateClass/classRecord")
    fun queryClassRecord(@Field("topicId") topicId: Int, @Field("startDate") startDate: String): Observable<NetData<List<CourseBean.Item>>>

    /**
     * Retrofit leaves null fields out of the form, so a null classRecordId means the field is
     * simply absent from the request.
     */
    @FormUrlEncoded
    @POST("portal/evaluate/studentEvaluateByRId")
    fun getStudentEvaluate(@Field("classRecordId") classRecordId: String?): Observable<NetData<EvaluateBean.Student>>

    /**
     * Either date may be null and is then omitted. The result maps string keys to string values.
     */
    @FormUrlEncoded
    @POST("privateClass/classRecordByMonth")
    fun queryClassRecordByMonth(
        @Field("topicId") topicId: Int,
        @Field("startDate") startDate: String?,
        @Field("queryEndDate") queryEndDate: String?
    ): Observable<NetData<MutableMap<String, String>>>

    /**
     * Sends the same three fields, date, type and topicId, as getTeacherListByDate.
     */
    @FormUrlEncoded
    @POST("user/appointmentClass")
    fun appointClass(
        @Field("date") date: String,
        @Field("type") type: Int,
        @Field("topicId") topicId: Int
    ): Observable<NetData<JsonElement>>

    /**
     * The Kotlin parameter filePath is sent under the form name readingUrl. Only the field name
     * reaches the server.
     */
    @FormUrlEncoded
    @POST("portal/reading/saveReading")
    fun saveReading(@Field("readingId") readingId: String, @Field("readingUrl") filePath: String): Observable<NetData<JsonElement>>

    /**
     * Takes the same three fields as appointClass and returns a list of SubscribeTimeBean.
     */
    @FormUrlEncoded
    @POST("user/teacherListByDate")
    fun getTeacherListByDate(
        @Field("date") date: String,
        @Field("type") type: Int,
        @Field("topicId") topicId: Int
    ): Observable<NetData<List<SubscribeTimeBean>>>

    /**
     * userReadingId is an Int here, matching deleteUserReading and saveReadingEvaluate.
     */
    @FormUrlEncoded
    @POST("portal/reading/queryDynamicsDetails")
    fun queryReadingDynamicsDetails(
        @Field("userReadingId") userReadingId: Int,
        @Field("flag") flag: Int,
        @Field("page") page: Int,
        @Field("rows") rows: Int
    ): Observable<NetData<ReadDetailBean>>

    /**------------------------------------------------VIDEO--------------------------------------------------**/
    @FormUrlEncoded
    @POST("common/createUploadVideo")
    fun createUploadVideo(
        @Field("title") title: String,
        @Field("fileName") fileName: String,
        @Field("videoId") videoId: String?
    ): Observable<NetData<UploadBean.AliyunInfo>>

    //查询课程等级
    @POST("course/getMyCourseInfo")
    fun getCourseInfo(): Observable<NetData<CourseBean.CourseLevel>>

    //查询课程日期列表
    @FormUrlEncoded
    @POST("course/getMyClassCalendarByDate")
    fun getMyClassCalendarByDate(@Field("startDate") startDate: String?, @Field("endDate") endDate: String?): Observable<NetData<List<CourseBean.ScheduleDate>>>

    //查询具体某日课程内容
    @FormUrlEncoded
    @POST("course/getMyClassListByDate")
    fun getClassListByDate(@Field("date") date: String?): Observable<NetData<List<CourseBean.Item>>>

    //查询教师评价总结
    @FormUrlEncoded
    @POST("portal/evaluate/teacherEvaluate")
    fun getTeacherEvaluate(@Field("classRecordId") classRecordId: String?): Observable<NetData<EvaluateBean.Teacher>>

    //发送短信验证码
    @FormUrlEncoded
    @POST("user/sendVerifyCode")
    fun sendVerifyCode(
        @Field("areaCode") areaCode: String,
        @Field("userTel") userTel: String,
        @Field("flag") flag: Int,
        @Field("deviceId") deviceId: String = ""
    ): Observable<NetData<JsonElement>>

    /**
     * Carries only the area code, phone number and new password. No verifyCode field is part of
     * this request.
     */
    @FormUrlEncoded
    @POST("user/loginForget")
    fun resetPassword(
        @Field("areaCode") areaCode: String,
        @Field("userTel") userTel: String,
        @Field("userPwd") userPwd: String
    ): Observable<NetData<UserBean>>

    //更新学生信息
    @FormUrlEncoded
    @POST("student/updateStudentInfo")
    fun updateStudentInfo(
        @Field("avatarImg") avatarImg: String,
        @Field("nickName") nickName: String,
        @Field("birthday") birthday: String,
        @Field("userSex") userSex: Int
    ): Observable<NetData<UserBean>>

    /**
     * deviceId defaults to an empty string, as in register and sendVerifyCode.
     */
    @FormUrlEncoded
    @POST("user/checkVerifyCode")
    fun checkVerifyCode(
        @Field("areaCode") areaCode: String,
        @Field("userTel") userTel: String,
        @Field("verifyCode") verifyCode: String,
        @Field("deviceId") deviceId: String = ""
    ): Observable<NetData<JsonElement>>

    //资讯
    @POST("newsInfo/getPortalNewsInfoList")
    fun getNewsInfoList(): Observable<NetData<NewsBean>>

    //banner
    @FormUrlEncoded
    @POST("portal/banner/getPortalBannerList")
    fun getBanners(@Field("bannerRange") bannerRange: Int = 4): Observable<NetData<List<BannerBean>>>

    //search
    @FormUrlEncoded
    @POST("portal/reading/queryReadingList")
    fun searchReadingList(
        @Field("queryName") queryName: String,
        @Field("page") page: Int,
        @Field("rows") rows: Int
    ): Observable<NetData<ReadResourceBean>>

    //delete reading
    @FormUrlEncoded
    @POST("portal/reading/deleteUserReading")
    fun deleteUserReading(@Field("userReadingId") userReadingId: Int): Observable<NetData<JsonElement>>

    //课程取消预约
    @FormUrlEncoded
    @POST("user/cancelAppClass")
    fun cancelAppClass(@Field("id") id: String?): Observable<NetData<JsonElement>>

    //班级选择课题
    @POST("portal/electiveTopic/selectElectiveTopic")
    fun selectElectiveTopic(): Observable<NetData<CourseClassBean>>

    //获取视频播放地址
    @FormUrlEncoded
    @POST("goods/getAliVodPlayUrl")
    fun getVodPlayUrl(@Field("goodsLink") goodsLink: String?): Observable<NetData<String>>

    //直播
    @FormUrlEncoded
    @POST("timetable/getLiveUrl")
    fun getLiveUrl(@Field("id") id: String): Observable<NetData<String>>

    //商品评论
    @FormUrlEncoded
    @POST("goods/getGoodsEvaluateListByGoodsId")
    fun getGoodsEvaluateList(@Field("goodsId") goodsId: Int): Observable<NetData<List<GoodsEvaluateBean?>?>>

    //提交商品评论
    @FormUrlEncoded
    @POST("goods/saveGoodsEvaluate")
    fun saveGoodsEvaluate(@Field("goodsId") goodsId: Int, @Field("content") content: String): Observable<NetData<JsonElement>>

    //提交读书评价
    @FormUrlEncoded
    @POST("portal/reading/saveReadingEvaluate")
    fun saveReadingEvaluate(
        @Field("userReadingId") userReadingId: Int,
        @Field("content") content: String,
        @Field("score") score: Int
    ): Observable<NetData<JsonElement>>

    //学生评论
    @FormUrlEncoded
    @POST("portal/evaluate/saveStudentEvaluate")
    fun saveStudentEvaluate(
        @Field("rateTeacher") rateTeacher: Int,
        @Field("rateClass") rateClass: Int,
        @Field("courseMastery") courseMastery: Int,
        @Field("parentsEvaluate") parentsEvaluate: String?,
        @Field("context") context: String?,
        @Field("classRecordId") classRecordId: String?,
        @Field("id") id: Int?
    ): Observable<NetData<JsonElement>>

    //解锁商品
    @FormUrlEncoded
    @POST("goods/unlockGoods")
    fun unlockGoods(@Field("goodsId") goodsId: Int, @Field("unlockType") unlockType: Int = 1): Observable<NetData<JsonElement>>


}
