/*
 * Builds a Volley string request whose one ResponseListener gets both the reply body and any
 * error, and which can carry form parameters for the request body.
 */
package net.selrozo.shop.http;

import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * 字符串请求，成功与失败都交给同一个ResponseListener
 */
public class StringRequestObj extends StringRequest {

    private HttpCallback mCallback;
    private int mCallBackFlag;
    //post参数
    private Map<String, String> mPostParams;

    public StringRequestObj(int method, String url, ResponseListener listener) {
        super(method, url, listener, listener);
    }

    /**
     * Stores a callback and its flag together with the request.
     */
    public void setCallback(HttpCallback callback, int callBackFlag) {
        mCallback = callback;
        mCallBackFlag = callBackFlag;
    }

    public void setPostParams(Map<String, String> postParams) {
        mPostParams = postParams;
    }

    /**
     * Volley form-encodes this map into the body for POST and PUT. Until setPostParams is called
     * it is null, and then no body is sent.
     */
    @Override
    protected Map<String, String> getParams() {
        return mPostParams;
    }
}
