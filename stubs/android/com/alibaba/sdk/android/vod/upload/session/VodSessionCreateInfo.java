// Stand-in for the Aliyun VOD upload SDK's com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo: one
// short-video upload: the files, the STS credentials the app's server issued, and the video's details.
package com.alibaba.sdk.android.vod.upload.session;

import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;

public class VodSessionCreateInfo {

    private final Builder b;

    private VodSessionCreateInfo(Builder builder) {
        b = builder;
    }

    public String getVideoPath() {
        return b.videoPath;
    }

    public String getImagePath() {
        return b.imagePath;
    }

    public String getAccessKeyId() {
        return b.accessKeyId;
    }

    public String getSecurityToken() {
        return b.securityToken;
    }

    public String getRequestID() {
        return b.requestID;
    }

    public boolean isTranscode() {
        return b.isTranscode;
    }

    public SvideoInfo getSvideoInfo() {
        return b.svideoInfo;
    }

    public long getPartSize() {
        return b.partSize;
    }

    public VodHttpClientConfig getVodHttpClientConfig() {
        return b.vodHttpClientConfig;
    }

    public static class Builder {

        private String videoPath;
        private String imagePath;
        private String accessKeyId;
        /**
         * This stub stores the secret and, below, the expiry time but offers no getter for either,
         * while the SDK's VodSessionCreateInfo lets the upload session read both back.
         */
        private String accessKeySecret;
        private String securityToken;
        private String requestID;
        private String expriedTime;
        private boolean isTranscode = true;
        private SvideoInfo svideoInfo = new SvideoInfo();
        private long partSize = 1024 * 1024;
        private VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder().build();

        public Builder setVideoPath(String videoPath) {
            this.videoPath = videoPath;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder setAccessKeyId(String accessKeyId) {
            this.accessKeyId = accessKeyId;
            return this;
        }

        public Builder setAccessKeySecret(String accessKeySecret) {
            this.accessKeySecret = accessKeySecret;
            return this;
        }

        public Builder setSecurityToken(String securityToken) {
            this.securityToken = securityToken;
            return this;
        }

        public Builder setRequestID(String requestID) {
            this.requestID = requestID;
            return this;
        }

        public Builder setExpriedTime(String expriedTime) {
            this.expriedTime = expriedTime;
            return this;
        }

        public Builder setIsTranscode(boolean isTranscode) {
            this.isTranscode = isTranscode;
            return this;
        }

        public Builder setSvideoInfo(SvideoInfo svideoInfo) {
            this.svideoInfo = svideoInfo;
            return this;
        }

        public Builder setPartSize(long partSize) {
            this.partSize = partSize;
            return this;
        }

        public Builder setVodHttpClientConfig(VodHttpClientConfig vodHttpClientConfig) {
            this.vodHttpClientConfig = vodHttpClientConfig;
            return this;
        }

        public VodSessionCreateInfo build() {
            return new VodSessionCreateInfo(this);
        }
    }
}
