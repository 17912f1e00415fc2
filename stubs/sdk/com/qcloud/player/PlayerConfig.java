/*
 * 替身（stand-in）：腾讯云视频播放器 SDK 的全局配置，保存回调与日志。
 */
package com.qcloud.player;

import com.qcloud.player.util.SimpleLogger;

public class PlayerConfig {

    private static final PlayerConfig sConfig = new PlayerConfig();

    private CallBack mCallBack;
    private SimpleLogger mLogger;

    public static PlayerConfig g() {
        return sConfig;
    }

    public void registerCallback(CallBack callBack) {
        mCallBack = callBack;
    }

    public void registerLogger(SimpleLogger logger) {
        mLogger = logger;
    }

    //上报播放事件
    public void report(int event, String msg, VideoInfo videoInfo) {
        if (mLogger != null) {
            mLogger.log(msg);
        }
        if (mCallBack != null) {
            mCallBack.onEvent(event, msg, videoInfo);
        }
    }
}
