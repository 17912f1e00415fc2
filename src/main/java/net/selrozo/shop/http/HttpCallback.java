package net.selrozo.shop.http;

import java.util.Map;

/**
 * 接口
 *
 */
public interface HttpCallback {
    //获取Http异步操作参数
    Map<String, Object> onParams(int flag);

    //Http异步请求结果（fromNet = true 表示来自网络，否则来自本地）
    void onSuccess(Object result, int flag, boolean fromNet);

    //Http异步请求错误信息
    void onFailure(Exception error, int flag);

    //自定义错误消息
    String setToastMessage(int flag, int type);

    //挂载参数，结果来自网络
    public static final boolean FROM_NET = true;

    //挂载参数，结果来自本地
    public static final boolean FROM_LOCAL = false;
}
