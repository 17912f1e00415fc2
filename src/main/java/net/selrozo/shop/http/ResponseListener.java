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
    private int CallBackFlag;

    public ResponseListener(HttpCallback callback, int callBackFlag) {
        this.callback = callback;
        this.CallBackFlag = callBackFlag;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        callback.onFailure(volleyError, CallBackFlag);
    }

    @Override
    public void onResponse(String response) {
        callback.onSuccess(response, CallBackFlag, true);
    }

}
