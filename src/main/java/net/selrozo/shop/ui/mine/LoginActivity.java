/*
 * Opens a page with only the shared header on the common layout, titled 登录.
 */
package net.selrozo.shop.ui.mine;

import android.os.Bundle;

import net.selrozo.shop.BaseActivity;
import net.selrozo.shop.R;

/**
 * 登录页（本模块只有头部）
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        setCommonHeader("登录");
    }
}
