/*
 * 替身（stand-in）：腾讯云视频播放器 SDK 的播放事件回调。
 */
package com.qcloud.player;

public interface CallBack {

    int EVENT_PLAY_START = 1;

    int EVENT_PLAY_ERROR = 2;

    void onEvent(int event, String msg, VideoInfo videoInfo);
}
