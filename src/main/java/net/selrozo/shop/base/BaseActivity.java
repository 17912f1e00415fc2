/*
 * Base activity that, on creation, records the package and simple class name of the running
 * subclass and logs both. It implements HttpCallback with defaults: it supplies no request
 * parameters and no toast text, and it logs successful results and failures under the subclass
 * name. Subclasses override onParams to give BaseServer parameters for each request flag.
 */
package net.selrozo.shop.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import java.util.Map;

import net.selrozo.shop.http.HttpCallback;
import net.selrozo.shop.util.UtilLog;

/**
 * @description activity基类
 */
public class BaseActivity extends FragmentActivity implements HttpCallback {

    public static final String TAG = "SelroZo";
    //包名
    private String pkgName;
    //类名
    private String clzName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取包名
        pkgName = this.getClass().getPackage().getName();
        // 获取类名
        clzName = this.getClass().getSimpleName();

        UtilLog.e(TAG, "包名---" + pkgName);
        UtilLog.e(TAG, "类名---" + clzName);
    }

    @Override
    public Map<String, Object> onParams(int paramFlag) {
        // A null result makes BaseServer send a GET to the bare address and a POST with an empty
        // parameter map.
        return null;
    }

    @Override
    public void onSuccess(Object result, int callBackFlag, boolean fromNet) {
        if (null != result) {
            UtilLog.i(clzName, result.toString());
        }
    }

    @Override
    public void onFailure(Exception error, int callBackFlag) {
        // clzName is set only in onCreate, so the tag depends on onCreate having already run.
        UtilLog.e(clzName, error.toString());
    }

    @Override
    public String setToastMessage(int type, int flag) {
        return null;
    }

}
