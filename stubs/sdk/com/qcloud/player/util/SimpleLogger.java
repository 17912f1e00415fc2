/*
 * 替身（stand-in）：腾讯云视频播放器 SDK 的日志，写到 android.util.Log。
 */
package com.qcloud.player.util;

import android.util.Log;

public class SimpleLogger {

    public void log(String msg) {
        Log.i("QCloudPlayer", msg);
    }
}
