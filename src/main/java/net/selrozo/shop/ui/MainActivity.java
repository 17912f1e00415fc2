/*
 * Starts the app: it shows activity_main, sets up the image loader once per process and puts a
 * TvLiveFragment into fl_content.
 */
package net.selrozo.shop.ui;

import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import net.selrozo.shop.R;
import net.selrozo.shop.base.BaseActivity;
import net.selrozo.shop.ui.live.TvLiveFragment;

/**
 * 启动页：显示Tv直播频道播放表
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // 图片加载器只初始化一次
        if (!ImageLoader.getInstance().isInited()) {
            // The default configuration is built from the application context, so the loader does
            // not keep this activity alive.
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        }
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second schedule.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new TvLiveFragment()).commit();
        }
    }
}
