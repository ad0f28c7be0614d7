// Stand-in for the Aliyun VOD upload SDK's com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl: uploads a
// short video and its cover with the STS credentials the app's server issued, to the VOD endpoint set by the system
// property "aliyun.vod.endpoint", e.g. http://127.0.0.1:8080/ (the stand-in server).
// For each file: POST <endpoint>vod/createUploadVideo (or vod/createUploadImage) as a form (RequestId, Title, CateId,
// Transcode, FileName; VideoId for the image), headers x-acs-accesskey-id and x-acs-security-token, answered with
// JSON {VideoId | ImageURL, UploadAddress}; then PUT the file's bytes to UploadAddress. Reports
// onUploadSucceed(VideoId, ImageURL); a non-2xx answer gives onUploadFailed(<http code>, <body>).
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.FileInputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class VODSVideoUploadClientImpl {

    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private volatile boolean released;

    public VODSVideoUploadClientImpl(Context context) {
    }

    public void init() {
        executor = Executors.newSingleThreadExecutor();
    }

    /** Stops delivering callbacks and drops the uploads not yet finished. */
    public void release() {
        released = true;
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        executor.execute(() -> upload(info, callback));
    }

    private void upload(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
        String endpoint = System.getProperty("aliyun.vod.endpoint");
        if (endpoint == null || endpoint.isEmpty()) {
            post(() -> callback.onUploadFailed("NoEndpoint", "no VOD endpoint is set"));
            return;
        }
        VodHttpClientConfig config = info.getVodHttpClientConfig();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectionTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getSocketTimeout(), TimeUnit.MILLISECONDS)
                .build();
        File video = new File(info.getVideoPath());
        File image = new File(info.getImagePath());
        long total = video.length() + image.length();
        try {
            FormBody.Builder form = new FormBody.Builder()
                    .add("RequestId", info.getRequestID())
                    .add("Title", info.getSvideoInfo().getTitle())
                    .add("CateId", String.valueOf(info.getSvideoInfo().getCateId()))
                    .add("Transcode", String.valueOf(info.isTranscode()))
                    .add("FileName", video.getName());
            JSONObject created = call(client, info, callback, new Request.Builder()
                    .url(HttpUrl.get(endpoint).resolve("vod/createUploadVideo")).post(form.build()));
            String videoId = created.getString("VideoId");
            call(client, info, callback, new Request.Builder().url(created.getString("UploadAddress"))
                    .put(new PartBody(video, info.getPartSize(), 0, total, callback)));

            form = new FormBody.Builder()
                    .add("RequestId", info.getRequestID())
                    .add("VideoId", videoId)
                    .add("FileName", image.getName());
            created = call(client, info, callback, new Request.Builder()
                    .url(HttpUrl.get(endpoint).resolve("vod/createUploadImage")).post(form.build()));
            String imageUrl = created.getString("ImageURL");
            call(client, info, callback, new Request.Builder().url(created.getString("UploadAddress"))
                    .put(new PartBody(image, info.getPartSize(), video.length(), total, callback)));
            post(() -> callback.onUploadSucceed(videoId, imageUrl));
        } catch (HttpException e) {
            post(() -> callback.onUploadFailed(String.valueOf(e.code), e.getMessage()));
        } catch (Exception e) {
            post(() -> callback.onUploadFailed(e.getClass().getSimpleName(), String.valueOf(e.getMessage())));
        }
    }

    /** Sends the request, retrying a network failure up to the config's count; the answer as JSON ({} if empty). */
    private JSONObject call(OkHttpClient client, VodSessionCreateInfo info, VODSVideoUploadCallback callback,
                            Request.Builder request) throws Exception {
        request.header("x-acs-accesskey-id", info.getAccessKeyId())
                .header("x-acs-security-token", info.getSecurityToken());
        for (int attempt = 0; ; attempt++) {
            try (Response response = client.newCall(request.build()).execute()) {
                String body = response.body() == null ? "" : response.body().string();
                if (attempt > 0) {
                    post(callback::onUploadRetryResume);
                }
                if (!response.isSuccessful()) {
                    throw new HttpException(response.code(), body);
                }
                return new JSONObject(body.isEmpty() ? "{}" : body);
            } catch (IOException e) {
                if (attempt >= info.getVodHttpClientConfig().getMaxRetryCount()) {
                    throw e;
                }
                post(() -> callback.onUploadRetry("NetworkError", String.valueOf(e.getMessage())));
            }
        }
    }

    private void post(Runnable runnable) {
        main.post(() -> {
            if (!released) {
                runnable.run();
            }
        });
    }

    private static class HttpException extends Exception {
        final int code;

        HttpException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A file's bytes, written in parts of partSize, reporting progress over both files after each part. */
    private class PartBody extends RequestBody {
        private final File file;
        private final long partSize;
        private final long before;
        private final long total;
        private final VODSVideoUploadCallback callback;

        PartBody(File file, long partSize, long before, long total, VODSVideoUploadCallback callback) {
            this.file = file;
            this.partSize = partSize > 0 ? partSize : 8192;
            this.before = before;
            this.total = total;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return MediaType.get("application/octet-stream");
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            byte[] buffer = new byte[(int) Math.min(partSize, 1 << 20)];
            long sent = 0;
            long next = partSize;
            try (InputStream in = new FileInputStream(file)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    sink.write(buffer, 0, n);
                    sent += n;
                    if (sent >= next || sent == file.length()) {
                        next += partSize;
                        long uploaded = before + sent;
                        post(() -> callback.onUploadProgress(uploaded, total));
                    }
                }
            }
        }
    }
}
