/*
 * Plays one video in a QCloudVideoView, using a VideoInfo and an optional details Intent that the
 * two startAction helpers put in the launch Intent. onCreate keeps the screen on, registers a
 * player callback and logger with PlayerConfig.g(), then wires the view and its key listeners. The
 * callback hides the loading view when playback starts or fails, and onDestroy clears the
 * callback. With a details Intent, its title labels a clickable view that closes this screen and
 * opens that Intent. After each fullscreen toggle, the label shows only while in fullscreen.
 */
package net.selrozo.shop.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.qcloud.player.CallBack;
import com.qcloud.player.PlayerConfig;
import com.qcloud.player.VideoInfo;
import com.qcloud.player.ui.QCloudVideoView;
import com.qcloud.player.util.SimpleLogger;

import net.selrozo.shop.R;
import net.selrozo.shop.util.UtilLog;

/**
 * 直播界面
 *
 */
public class VideoViewActivity extends Activity {

    // UI相关
    private TextView goodOrderLabel;

    // 播放器相关
    private QCloudVideoView videoView;

    /**
     * Distance moved by each left or right key press: 10 * 1000 = 10000 ms.
     */
    private static final int SEEK_OFFSET = 10 * 1000; //单位毫秒

    /**
     * How long the controller stays visible after a seek key; it is passed to showController.
     */
    private static final int CONTROLLER_TIMEOUT = 10 * 1000; //单位毫秒

    private VideoInfo videoInfo;

    private static final String KEY_VIDEO_INFO = "key_video_info";

    private static final String KEY_VIDEO_DETAILS_INTENT = "key_video_details_intent";

    private Intent detailsIntent;

    private View llVedioLoading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.video_view_activity);

        initPlayerConfig();
        initVideoInfo();
    }

    private void initPlayerConfig() {
        // Registered on the instance returned by PlayerConfig.g() and removed again in onDestroy
        // by registering null.
        PlayerConfig.g().registerCallback(callBack);
        PlayerConfig.g().registerLogger(new SimpleLogger());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PlayerConfig.g().registerCallback(null);
    }

    private void initVideoInfo() {
        llVedioLoading = findViewById(R.id.ll_vedio_loading);
        goodOrderLabel = findViewById(R.id.goods_order);
        videoView = findViewById(R.id.qcloud_video_view);
        //设置播放器是否可以调节亮度
        videoView.setEnableBrightnessControll(this, true);
        videoView.setOnKeyDownListener(onKeyDownListener);
        videoView.setOnKeyUpListener(onKeyUpListener);
        videoView.setOnKeyLongPressListener(onKeyLongPressListener);
        videoView.setOnKeyMultipleListener(onKeyMultipleListener);
        videoView.setOnToggleFullscreenListener(onToggleFullscreenListener);
        videoView.setEnableGesture(true);
        videoView.setEnableTopBar(true);
        videoView.setEnableBackButton(this, true);

        Intent intent = getIntent();
        // Both extras are optional. A missing details Intent leaves the label's text unset, and a
        // missing VideoInfo means nothing is handed to the player.
        detailsIntent = intent.getParcelableExtra(KEY_VIDEO_DETAILS_INTENT);
        // The listener is attached even without a details Intent; in that case a click only closes
        // the screen.
        goodOrderLabel.setOnClickListener(onShowDetailsListener);
        if (detailsIntent != null) {
            goodOrderLabel.setText(detailsIntent.getStringExtra("title"));
        }

        videoInfo = intent.getParcelableExtra(KEY_VIDEO_INFO);
        if (videoInfo != null) {
            videoView.setVideoInfo(videoInfo, true);
        }

    }

    private View.OnClickListener onShowDetailsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (detailsIntent != null) {
                // finish comes before startActivity, so this screen closes and the details screen
                // opens in its place. finish does not stop the rest of onClick from running.
                finish();
                startActivity(detailsIntent);
            } else {
                finish();
            }
        }
    };

    private QCloudVideoView.OnKeyDownListener onKeyDownListener = new QCloudVideoView.OnKeyDownListener() {
        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Handles only seek keys and play/pause keys. Every other key returns false, and so
            // does every key when videoView is null.
            boolean handled = false;
            if (videoView != null) {
                switch (keyCode) {
                    // Left seeks back 10000 ms and shows the controller for 10000 ms; right does
                    // the same forward.
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        videoView.backward(SEEK_OFFSET);
                        videoView.showController(CONTROLLER_TIMEOUT);
                        handled = true;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        videoView.forward(SEEK_OFFSET);
                        videoView.showController(CONTROLLER_TIMEOUT);
                        handled = true;
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // Media play/pause, Enter and D-pad centre all fall through to the same
                    // toggle.
                    case KeyEvent.KEYCODE_ENTER:
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        videoView.togglePlay();
                        handled = true;
                        break;
                }
            }
            return handled;
        }
    };

    private QCloudVideoView.OnKeyUpListener onKeyUpListener = new QCloudVideoView.OnKeyUpListener() {
        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            // The key-up, long-press and multiple-key listeners consume nothing and always return
            // false.
            return false;
        }
    };

    private QCloudVideoView.OnKeyLongPressListener onKeyLongPressListener = new QCloudVideoView.OnKeyLongPressListener() {
        @Override
        public boolean onKeyLongPress(int keyCode, KeyEvent event) {
            return false;
        }
    };

    private QCloudVideoView.OnKeyMultipleListener onKeyMultipleListener = new QCloudVideoView.OnKeyMultipleListener() {
        @Override
        public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
            return false;
        }
    };

    private QCloudVideoView.OnToggleFullscreenListener onToggleFullscreenListener = new QCloudVideoView.OnToggleFullscreenListener() {
        @Override
        public void onToggleFullscreen(boolean fullscreen) {
            // Without a details Intent, the label's visibility is never changed here.
            if (detailsIntent != null) {
                goodOrderLabel.setVisibility(fullscreen ? View.VISIBLE : View.GONE);
            }
        }
    };

    /**
     * Both extras travel as Parcelables, and initVideoInfo reads them back under the same keys.
     */
    public static void startAction(Context context, Intent detailsIntent, VideoInfo videoInfo) {
        Intent intent = new Intent(context, VideoViewActivity.class);
        intent.putExtra(KEY_VIDEO_INFO, videoInfo);
        intent.putExtra(KEY_VIDEO_DETAILS_INTENT, detailsIntent);
        context.startActivity(intent);
    }


    /**
     * Same launch without a details Intent, so the label stays untitled and a click on it only
     * finishes.
     */
    public static void startAction(Context context, VideoInfo videoInfo) {
        Intent intent = new Intent(context, VideoViewActivity.class);
        intent.putExtra(KEY_VIDEO_INFO, videoInfo);
        context.startActivity(intent);
    }

    private CallBack callBack = new CallBack()     {

        @Override
        public void onEvent(int event, String msg, VideoInfo videoInfo) {
            // 开始播放或出错时隐藏加载提示
            if (event == CallBack.EVENT_PLAY_START) {
                llVedioLoading.setVisibility(View.GONE);
            } else if (event == CallBack.EVENT_PLAY_ERROR) {
                llVedioLoading.setVisibility(View.GONE);
            }

            UtilLog.e("",msg);
        }
    };
}
