/*
 * 替身（stand-in）：微信 SDK 的工厂，返回的 api 只把注册的 app id 写进日志。
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Only logs and returns true; WeChat's SDK registers the app with WeChat.
                Log.i("WXAPI", "registerApp " + id);
                return true;
            }
        };
    }
}
