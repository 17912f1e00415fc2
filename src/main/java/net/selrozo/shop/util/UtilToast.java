/*
 * Shows short toasts, and turns a failed request into one of three messages chosen by Volley error
 * type.
 */
package net.selrozo.shop.util;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;

/**
 * 提示工具
 */
public class UtilToast {

    public static void makeText(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    //请求失败时按错误类型提示
    public static void makeError(Context context, Exception error) {
        // Any other exception, null included, falls through to the server-error message.
        if (error instanceof TimeoutError) {
            makeText(context, "网络连接超时,请稍后重试...");
        } else if (error instanceof NoConnectionError) {
            makeText(context, "网络未连接,请检查网络设置");
        } else {
            makeText(context, "服务器异常,请稍后重试...");
        }
    }
}
