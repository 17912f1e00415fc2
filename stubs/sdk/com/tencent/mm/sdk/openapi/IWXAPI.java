/*
 * 替身（stand-in）：微信 SDK（com.tencent.mm.sdk.openapi）未在仓库中提供，这里只写本项目调用的成员。
 */
package com.tencent.mm.sdk.openapi;

/**
 * Unlike the WeChat SDK interface, which also declares sendReq and handleIntent, this stub
 * declares registerApp alone.
 */
public interface IWXAPI {

    boolean registerApp(String appId);
}
