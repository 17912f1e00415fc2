/*
 * Keeps one Volley RequestQueue for the whole process, created lazily on first use. It has no
 * response cache and uses an HttpURLConnection-based HurlStack, so it needs no Context. Callers
 * add requests and later cancel them by tag or by filter.
 */
package net.selrozo.shop.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

/**
 * 全局唯一的请求队列（不缓存，无需Context）
 */
public class HttpQueue {

    private static HttpQueue sInstance;

    private RequestQueue mRequestQueue;

    private HttpQueue() {
        mRequestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        // Without start() the queue has no dispatcher threads, so added requests would never be
        // processed.
        mRequestQueue.start();
    }

    /**
     * synchronized stops two threads from each building a queue, with its own threads, on first
     * use.
     */
    public static synchronized HttpQueue getInstance() {
        if (sInstance == null) {
            sInstance = new HttpQueue();
        }
        return sInstance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        mRequestQueue.add(request);
    }

    public void cancelAll(Object tag) {
        mRequestQueue.cancelAll(tag);
    }

    public void cancelAll(RequestQueue.RequestFilter requestFilter) {
        mRequestQueue.cancelAll(requestFilter);
    }
}
