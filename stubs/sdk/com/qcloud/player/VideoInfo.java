/*
 * 替身（stand-in）：腾讯云视频播放器 SDK 未在仓库中提供，这里只写本项目调用的成员。
 */
package com.qcloud.player;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 一个视频：各清晰度的名称与地址、起始秒数、播放模式
 */
public class VideoInfo implements Parcelable {

    public final String id;
    public final String[] streamNames;
    public final String[] streamUrls;
    public final int startSeconds;
    public final int playMode;

    public VideoInfo(String id, String[] streamNames, String[] streamUrls, int startSeconds, int playMode) {
        this.id = id;
        this.streamNames = streamNames;
        this.streamUrls = streamUrls;
        this.startSeconds = startSeconds;
        this.playMode = playMode;
    }

    //地址缺失、不是地址，或名称与地址不成对时抛出
    public static void validate(VideoInfo info) {
        if (info.streamUrls == null || info.streamUrls.length == 0
                || info.streamNames == null || info.streamNames.length != info.streamUrls.length) {
            throw new IllegalArgumentException("stream names and urls don't pair");
        }
        for (String url : info.streamUrls) {
            Uri uri = url == null ? null : Uri.parse(url);
            if (uri == null || uri.getScheme() == null || TextUtils.isEmpty(uri.getHost())) {
                throw new IllegalArgumentException("bad stream url: " + url);
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeStringArray(streamNames);
        dest.writeStringArray(streamUrls);
        dest.writeInt(startSeconds);
        dest.writeInt(playMode);
    }

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in.readString(), in.createStringArray(), in.createStringArray(), in.readInt(), in.readInt());
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
}
