/*
 * Builds string requests against a base address and adds them to the shared HttpQueue. For each
 * request, the callback's onParams supplies parameters for the given flag. A ResponseListener and
 * the request itself are both bound to the same callback and flag, so the result returns to that
 * callback. GET puts the parameters into the URL, and POST sends them as string form values.
 * Caching is turned off, and the tag lets callers cancel groups of requests later.
 */
package net.selrozo.shop.base;

import android.text.TextUtils;

import com.android.volley.RequestQueue;

import java.util.HashMap;
import java.util.Map;

import net.selrozo.shop.http.HttpCallback;
import net.selrozo.shop.http.HttpQueue;
import net.selrozo.shop.http.ResponseListener;
import net.selrozo.shop.http.StringRequestObj;
import net.selrozo.shop.util.UtilLog;

public class BaseServer {
    /**
     * 接口地址
     */
    public static final String WEB_SITE = System.getProperty("shop.web.site", "http://www.shop.example/mobile/index.php?");
    public HttpQueue mHttpQueue;
    public HttpCallback mCallback;

    public BaseServer(HttpCallback callback) {
        mCallback = callback;
        // getInstance() returns a single queue, so requests from every server object are added to
        // and cancelled from the same place.
        mHttpQueue = HttpQueue.getInstance();
    }

    /**
     * 以get方式请求
     *
     * @param method
     * @param url
     * @param tag
     * @param callBackflag
     * @param callback
     */
    public void sendGetRequest(int method, String url, String tag, int callBackflag,
                               HttpCallback callback) {
        //拼接URL
        StringBuilder sbUrlParams = new StringBuilder(WEB_SITE);
        //地址不为空时追加到接口地址后
        if (!TextUtils.isEmpty(url)) {
            sbUrlParams.append(url);
        }
        //获取传进来的键值
        Map<String, Object> param = callback.onParams(callBackflag);
        //遍历map追加url
        if (param != null && !param.isEmpty()) {
            for (String key : param.keySet()) {
                // Each pair is written with a trailing ampersand, in the map's iteration order.
                // For example, url "act=list&" with {page=1} builds "...?act=list&page=1&".
                sbUrlParams.append(key).append("=").append(param.get(key)).append("&");
            }
            // This drops the last "&" written by the loop, giving "...?act=list&page=1". The other
            // branch needs no trim because nothing was appended there.
            String sbUrl = sbUrlParams.substring(0, sbUrlParams.length() - 1);
            UtilLog.e("URL", sbUrl);
            ResponseListener responseListener = new ResponseListener(callback,callBackflag);
            StringRequestObj stringRequestObj =
                    new StringRequestObj(method, sbUrl,
                            responseListener);
            // With caching off, every call goes to the network instead of reusing an earlier
            // response.
            stringRequestObj.setShouldCache(false);
            stringRequestObj.setCallback(callback, callBackflag);
            // The tag is what cancelRequest(Object) matches when it cancels requests.
            stringRequestObj.setTag(tag);
            mHttpQueue.addToRequestQueue(stringRequestObj);
        }else {
            ResponseListener responseListener = new ResponseListener(callback,callBackflag);
            StringRequestObj stringRequestObj =
                    new StringRequestObj(method, sbUrlParams.toString(),
                            responseListener);
            UtilLog.e("URL", sbUrlParams.toString());
            stringRequestObj.setShouldCache(false);
            stringRequestObj.setCallback(callback, callBackflag);
            stringRequestObj.setTag(tag);
            mHttpQueue.addToRequestQueue(stringRequestObj);
        }
    }

    /**
     * 以post方式请求
     *
     * @param method
     * @param url
     * @param tag
     * @param callBackflag
     * @param callback
     */
    public void sendPostRequest(int method, String url, String tag,
                                int callBackflag, HttpCallback callback) {
        StringBuilder sbUrlParams = new StringBuilder(WEB_SITE);
        if (!TextUtils.isEmpty(url)) {
            sbUrlParams.append(url);
        }
        UtilLog.e("URL", sbUrlParams.toString());
        ResponseListener responseListener = new ResponseListener(callback,callBackflag);
        StringRequestObj stringRequestObj = new StringRequestObj(method,
                sbUrlParams.toString(), responseListener);
        stringRequestObj.setShouldCache(false);
        // 传递参数
        Map<String, Object> paramObj = callback.onParams(callBackflag);
        Map<String, String> paramStr = new HashMap<String, String>();
        if (paramObj != null) {
            for (String key : paramObj.keySet()) {
                // Values are converted with toString because the POST parameters are a map from
                // strings to strings.
                paramStr.put(key, paramObj.get(key).toString());
            }
        }
        // If onParams returned null, an empty map is still set, so the request carries no form
        // fields.
        stringRequestObj.setPostParams(paramStr);
        stringRequestObj.setCallback(callback, callBackflag);
        stringRequestObj.setTag(tag);
        mHttpQueue.addToRequestQueue(stringRequestObj);
    }

    /**
     * 取消一个任务队列
     *
     * @param tag
     */
    public void cancelRequest(Object tag) {
        // This cancels every request in the shared queue whose tag matches the one set in the send
        // methods.
        mHttpQueue.cancelAll(tag);
    }

    /**
     * 取消一个任务队列
     *
     * @param requestFilter
     */
    public void cancelRequest(RequestQueue.RequestFilter requestFilter) {
        mHttpQueue.cancelAll(requestFilter);
    }

    /**
     * 将onParams中的参数以&key1=value1&key2=value2格式追加到url后返回
     *
     * @param url
     * @param callback
     * @param callBackflag
     * @return
     */
    private String addQueryParams(String url, HttpCallback callback, int callBackflag) {
        String urlPlusParams = url;
        Map<String, Object> params = callback.onParams(callBackflag);
        // Each pair is written with a leading "&", so no trim is needed: url "a=1" with {b=2}
        // gives "a=1&b=2".
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            urlPlusParams += ("&" + entry.getKey() + "=" + entry.getValue());
        }
        return urlPlusParams;
    }

}
