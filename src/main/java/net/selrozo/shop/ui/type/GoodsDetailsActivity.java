/*
 * Opens a page with only the shared header on the common layout, titled 商品详情.
 */
package net.selrozo.shop.ui.type;

import android.os.Bundle;

import net.selrozo.shop.BaseActivity;
import net.selrozo.shop.R;

/**
 * 商品详情页（本模块只有头部）
 */
public class GoodsDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        setCommonHeader("商品详情");
    }
}
