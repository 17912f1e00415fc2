/*
 * Sends GET requests through BaseServer's sendGetRequest with the stored callback and a null
 * second argument. Both methods make the same call, so they differ only by the tag and flag the
 * caller passes.
 */
package net.selrozo.shop.server;

import com.android.volley.Request;

import net.selrozo.shop.base.BaseServer;
import net.selrozo.shop.http.HttpCallback;

public class VideoServer extends BaseServer {


    public VideoServer(HttpCallback callback) {
        super(callback);
    }

    /**
     * 请求电视直播列表数据
     */
    public void getGoodsVideoFeeds(String tag, int flag) {
        sendGetRequest(Request.Method.GET, null, tag, flag, mCallback);
    }

    public void getThemeDetail(String tag, int flag) {
        sendGetRequest(Request.Method.GET, null, tag, flag, mCallback);
    }

}
