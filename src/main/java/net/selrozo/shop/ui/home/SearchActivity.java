/*
 * Opens a page with only the shared header on the common layout, titled 搜索.
 */
package net.selrozo.shop.ui.home;

import android.os.Bundle;

import net.selrozo.shop.BaseActivity;
import net.selrozo.shop.R;

/**
 * 搜索页（本模块只有头部）
 */
public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        setCommonHeader("搜索");
    }
}
