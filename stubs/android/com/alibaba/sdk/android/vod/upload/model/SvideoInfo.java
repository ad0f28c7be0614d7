// Stand-in for the Aliyun VOD upload SDK's com.alibaba.sdk.android.vod.upload.model.SvideoInfo: the video's title
// and category.
package com.alibaba.sdk.android.vod.upload.model;

public class SvideoInfo {

    private String title;
    private long cateId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCateId() {
        return cateId;
    }

    public void setCateId(long cateId) {
        this.cateId = cateId;
    }
}
