/*
 * 替身（stand-in）：腾讯云视频播放器 SDK 的播放视图，播放交给系统的 android.widget.VideoView。
 */
package com.qcloud.player.ui;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.qcloud.player.CallBack;
import com.qcloud.player.PlayerConfig;
import com.qcloud.player.VideoInfo;

public class QCloudVideoView extends FrameLayout {

    public interface OnKeyDownListener {
        boolean onKeyDown(int keyCode, KeyEvent event);
    }

    public interface OnKeyUpListener {
        boolean onKeyUp(int keyCode, KeyEvent event);
    }

    public interface OnKeyLongPressListener {
        boolean onKeyLongPress(int keyCode, KeyEvent event);
    }

    public interface OnKeyMultipleListener {
        boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);
    }

    public interface OnToggleFullscreenListener {
        void onToggleFullscreen(boolean fullscreen);
    }

    private final VideoView mVideoView;
    private final MediaController mController;
    private final Button mBackButton;
    private VideoInfo mVideoInfo;
    private boolean mFullscreen = true;
    private boolean mBrightnessControl;
    private boolean mGesture;
    private boolean mTopBar;
    private OnKeyDownListener mOnKeyDown;
    private OnKeyUpListener mOnKeyUp;
    private OnKeyLongPressListener mOnKeyLongPress;
    private OnKeyMultipleListener mOnKeyMultiple;
    private OnToggleFullscreenListener mOnToggleFullscreen;

    public QCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        mController = new MediaController(context);
        mVideoView.setMediaController(mController);
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                PlayerConfig.g().report(CallBack.EVENT_PLAY_START, "play start", mVideoInfo);
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                PlayerConfig.g().report(CallBack.EVENT_PLAY_ERROR, "play error " + what + "/" + extra, mVideoInfo);
                return true;
            }
        });
        mBackButton = new Button(context);
        mBackButton.setText("返回");
        mBackButton.setVisibility(GONE);
        addView(mBackButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // 按键先交给本视图
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        requestFocus();
    }

    //从起始位置播放第一个地址
    public void setVideoInfo(VideoInfo videoInfo, boolean autoPlay) {
        mVideoInfo = videoInfo;
        mVideoView.setVideoPath(videoInfo.streamUrls[0]);
        mVideoView.seekTo(videoInfo.startSeconds * 1000);
        if (autoPlay) {
            mVideoView.start();
        }
    }

    public void forward(int ms) {
        mVideoView.seekTo(mVideoView.getCurrentPosition() + ms);
    }

    public void backward(int ms) {
        mVideoView.seekTo(Math.max(0, mVideoView.getCurrentPosition() - ms));
    }

    public void togglePlay() {
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        } else {
            mVideoView.start();
        }
    }

    public void showController(int timeout) {
        mController.show(timeout);
    }

    //播放器全屏按钮的动作
    public void toggleFullscreen() {
        mFullscreen = !mFullscreen;
        if (mOnToggleFullscreen != null) {
            mOnToggleFullscreen.onToggleFullscreen(mFullscreen);
        }
    }

    public void setEnableBrightnessControll(Activity activity, boolean enable) {
        mBrightnessControl = enable;
    }

    public void setEnableGesture(boolean enable) {
        mGesture = enable;
    }

    public void setEnableTopBar(boolean enable) {
        mTopBar = enable;
    }

    public void setEnableBackButton(final Activity activity, boolean enable) {
        mBackButton.setVisibility(enable ? VISIBLE : GONE);
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    public void setOnKeyDownListener(OnKeyDownListener listener) {
        mOnKeyDown = listener;
    }

    public void setOnKeyUpListener(OnKeyUpListener listener) {
        mOnKeyUp = listener;
    }

    public void setOnKeyLongPressListener(OnKeyLongPressListener listener) {
        mOnKeyLongPress = listener;
    }

    public void setOnKeyMultipleListener(OnKeyMultipleListener listener) {
        mOnKeyMultiple = listener;
    }

    public void setOnToggleFullscreenListener(OnToggleFullscreenListener listener) {
        mOnToggleFullscreen = listener;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mOnKeyDown != null && mOnKeyDown.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mOnKeyUp != null && mOnKeyUp.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return mOnKeyLongPress != null && mOnKeyLongPress.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return mOnKeyMultiple != null && mOnKeyMultiple.onKeyMultiple(keyCode, repeatCount, event) || super.onKeyMultiple(keyCode, repeatCount, event);
    }
}
