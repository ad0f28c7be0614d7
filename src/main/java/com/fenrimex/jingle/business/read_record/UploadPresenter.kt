/*
 * Uploads a recorded reading video with its cover image to Alibaba Cloud VOD, then registers it
 * with the server. getAliInfo fetches temporary credentials through the model. startUpload builds
 * an upload session from those credentials plus the view's image path and hands it to the upload
 * client. On success, submitReading sends the returned video id and broadcasts a "readUpload"
 * event on RxBus. The failure branches hide the view's loading indicator, and the upload client is
 * released in detach.
 */
package com.fenrimex.jingle.business.read_record

import com.google.gson.JsonElement
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo
import com.hwangjr.rxbus.RxBus
import com.fenrimex.jingle.R
import com.fenrimex.jingle.base.BaseApp
import com.fenrimex.jingle.base.BasePresenter
import com.fenrimex.jingle.model.bean.UploadBean
import com.fenrimex.jingle.net.NetCallback
import com.fenrimex.jingle.util.DebugLog
import com.fenrimex.jingle.util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UploadPresenter(
        mView: RecordContract.View,
        mModel: RecordContract.Model
) : BasePresenter<RecordContract.View, RecordContract.Model>(mView, mModel), RecordContract.Presenter {
    private val tag = "UploadPresenter"
    /**
     * Holds the credentials of the latest upload and is assigned in startUpload.
     */
    private var aliyunInfo: UploadBean.AliyunInfo? = null
    /**
     * Built once on first use. It allows two retries and sets both the connection and socket
     * timeouts to 15 * 1000.
     */
    private val mVodConfig by lazy {
        VodHttpClientConfig
                .Builder()
                .setMaxRetryCount(2)
                .setConnectionTimeout(15 * 1000)
                .setSocketTimeout(15 * 1000)
                .build()
    }
    /**
     * Created and initialised on first access. Because detach calls release on it, detach also
     * creates it if no upload ever ran.
     */
    private val mVodClient by lazy {
        VODSVideoUploadClientImpl(BaseApp.instance).also {
            it.init()
        }
    }

    override fun getAliInfo(title: String, path: String, readingId: String, requestId: String?) {
        // The description is always sent as an empty string. Only a non-null credential result
        // goes on to startUpload.
        mModel?.requestAliyunInfo(title, "", requestId)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : NetCallback<UploadBean.AliyunInfo>() {
                    override fun onSuccess(result: UploadBean.AliyunInfo?) {
                        result?.let {
                            startUpload(path, title, readingId, it)
                        }

                    }

                    override fun showErrorMessage(code: Int, errorMsg: String) {
                        ToastUtils.showToast(errorMsg)
                        // A failed credential request shows the server message and ends the
                        // loading state, so no upload begins.
                        mView?.hideLoading()

                    }

                })
    }

    /**
     * Runs after a successful VOD upload. The request runs on the io scheduler and its results are
     * delivered on the main thread.
     */
    fun submitReading(readingId: String, readingUrl: String) {
        mModel?.submitReading(readingId, readingUrl)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(object : NetCallback<JsonElement>() {
                    override fun onSuccess(result: JsonElement?) {
                        // These steps run only for a non-null body. The view is then notified, and
                        // a "readUpload" event with an empty payload is posted for other
                        // subscribers.
                        result?.let {
                            ToastUtils.showToast(R.string.success_upload)
                            mView?.hideLoading()
                            mView?.onUploadSuccess()
                            RxBus.get().post("readUpload", "")
                        }
                    }

                    override fun showErrorMessage(code: Int, errorMsg: String) {
                        ToastUtils.showToast(errorMsg)
                        mView?.hideLoading()
                    }

                })
    }

    private fun startUpload(videoPath: String, title: String, readingId: String, aliyunInfo: UploadBean.AliyunInfo) {
        this.aliyunInfo = aliyunInfo
        // The cover image is required; it must already be available from the view when the
        // credentials arrive.
        val imagePath = mView?.getImagePath()
        // Without an image path the upload is not started, and the whole getAliInfo call has to be
        // made again.
        if (imagePath.isNullOrEmpty()) {
            mView?.hideLoading()
            mView?.showMessage("图片加载中，请稍后")
            return
        }
        // The session carries the model's temporary key, token, request id and expiry. It also
        // requests transcoding, sets the category id shown and uses a part size of 512000.
        val sessionInfo = VodSessionCreateInfo.Builder().apply {
            setVideoPath(videoPath)
            setImagePath(imagePath)
            setAccessKeyId(aliyunInfo.accessKeyId)
            setAccessKeySecret(aliyunInfo.accessKeySecret)
            setSecurityToken(aliyunInfo.securityToken)
            setRequestID(aliyunInfo.requestId)
            setExpriedTime(aliyunInfo.expiration)
            setIsTranscode(true)
            setSvideoInfo(SvideoInfo().apply {
                setTitle(title)
                setCateId(1000006431)
            })
            setPartSize(512000)
            setVodHttpClientConfig(mVodConfig)
        }.build()

        mVodClient.uploadWithVideoAndImg(sessionInfo, object : VODSVideoUploadCallback {
            override fun onUploadSucceed(videoId: String, imageUrl: String) {
                DebugLog.debug(tag, "onUploadSucceed ===> videoId:" + videoId + "imageUrl" + imageUrl)
                // The VOD video id, not a url, is what gets passed as readingUrl to the server.
                submitReading(readingId, videoId)
            }

            override fun onUploadFailed(code: String, message: String) {
                DebugLog.debug(tag, "onUploadFailed ==> code:" + code + "  message:" + message)
                // This only ends the loading state; the code and message go to the debug log.
                mView?.hideLoading()
            }

            override fun onUploadProgress(uploadedSize: Long, totalSize: Long) {
                // Logs the integer percent; for example, 256000 of 1024000 gives 25.
                DebugLog.debug(tag, "onUploadProgress ==> " + uploadedSize * 100 / totalSize)
            }

            override fun onSTSTokenExpried() {
                // Token expiry is only logged; no new credentials are requested here.
                DebugLog.debug(tag, "onSTSTokenExpried")
            }

            override fun onUploadRetry(code: String, message: String) {
                DebugLog.debug(tag, "onUploadRetrycode" + code + "message" + message)
            }

            override fun onUploadRetryResume() {
                DebugLog.debug(tag, "onUploadRetryResume")
            }
        })
    }


    override fun detach() {
        super.detach()
        // The VOD client is released together with the presenter's detach.
        mVodClient.release()
    }


}
