/*
 * Opens a page with only the shared header on the common layout, titled 扫一扫.
 */
package net.selrozo.shop.bracode.ui;

import android.os.Bundle;

import net.selrozo.shop.BaseActivity;
import net.selrozo.shop.R;

/**
 * 扫一扫页（本模块只有头部）
 */
public class CaptureActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        setCommonHeader("扫一扫");
    }
}
