/*
 * Adapts Volley's success and error listeners to an HttpCallback. It passes along the flag given
 * at construction, so the callback can tell which request finished, and it reports every string
 * response with FROM_NET set to true.
 */
package net.selrozo.shop.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 请求完成监听类
 *
 */
public class ResponseListener implements Response.Listener<String>,
        Response.ErrorListener {
    /**
     * 接口回调
     */
    private HttpCallback callback;

    /**
     * 回调标志
     */
    private int callBackFlag;

    public ResponseListener(HttpCallback callback, int callBackFlag) {
        this.callback = callback;
        this.callBackFlag = callBackFlag;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        callback.onFailure(volleyError, callBackFlag);
    }

    @Override
    public void onResponse(String response) {
        callback.onSuccess(response, callBackFlag, HttpCallback.FROM_NET);
    }

}
