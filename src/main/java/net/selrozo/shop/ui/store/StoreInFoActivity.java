/*
 * Opens a page with only the shared header on the common layout, titled 店铺首页.
 */
package net.selrozo.shop.ui.store;

import android.os.Bundle;

import net.selrozo.shop.BaseActivity;
import net.selrozo.shop.R;

/**
 * 店铺首页页（本模块只有头部）
 */
public class StoreInFoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        setCommonHeader("店铺首页");
    }
}
