/*
 * Shows one topic. It reads theme_id from the launching Intent and asks VideoServer for the
 * topic's details, supplying the query through onParams. When the reply arrives it fills in the
 * name, content, author and follower count. It also shows a play button when the topic converts to
 * a video entry. The request is tagged with TAG_THEME_DETAIL so that onDestroy can cancel it by
 * the same tag.
 */
package net.selrozo.shop.ui.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qcloud.player.VideoInfo;

import java.util.HashMap;
import java.util.Map;

import net.selrozo.shop.R;
import net.selrozo.shop.base.BaseActivity;
import net.selrozo.shop.model.entity.ResponeThemeDesc;
import net.selrozo.shop.model.entity.ThemeDesc;
import net.selrozo.shop.server.VideoServer;
import net.selrozo.shop.util.UtilToast;

/**
 * 话题内页
 */
public class LiveDetailActivity extends BaseActivity {

    /**
     * Evaluates to "LiveDetailActivity0", the simple class name followed by the digit 0.
     */
    public static final String TAG_THEME_DETAIL = LiveDetailActivity.class.getSimpleName() + 0;

    public static final int FLAG_THEME_DETAIL = 0;

    private String themeId;

    private VideoServer videoServer;

    private TextView tvThemeName;
    private TextView tvThemeContent;
    private TextView tvMemberName;
    private TextView tvBrowseCount;
    private Button btnPlay;

    /**
     * The extra key theme_id must match the one onCreate reads. If the extra is missing, themeId
     * is null.
     */
    public static void startAction(Context context, String themeId) {
        Intent intent = new Intent(context, LiveDetailActivity.class);
        intent.putExtra("theme_id", themeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_detail);
        tvThemeName = findViewById(R.id.tv_theme_name);
        tvThemeContent = findViewById(R.id.tv_theme_content);
        tvMemberName = findViewById(R.id.tv_member_name);
        tvBrowseCount = findViewById(R.id.tv_browse_count);
        btnPlay = findViewById(R.id.btn_play);

        // Read before getThemeDetail, so the query built in onParams already has the id.
        themeId = getIntent().getStringExtra("theme_id");
        videoServer = new VideoServer(this);
        videoServer.getThemeDetail(TAG_THEME_DETAIL, FLAG_THEME_DETAIL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the same tag the request was sent with, so a reply that is still pending is
        // dropped with the page.
        videoServer.cancelRequest(TAG_THEME_DETAIL);
    }

    @Override
    public Map<String, Object> onParams(int flag) {
        // act=theme and op=detail select the topic detail call, and theme_id is passed on exactly
        // as it was received.
        Map<String, Object> mapParams = new HashMap<>();
        mapParams.put("act", "theme");
        mapParams.put("op", "detail");
        mapParams.put("theme_id", themeId);
        return mapParams;
    }

    @Override
    public void onSuccess(Object result, int flag, boolean fromNet) {
        super.onSuccess(result, flag, fromNet);
        // result is the raw reply text. Any code other than 200, such as the reply for id 999 in
        // the tests, shows a toast and leaves the views empty.
        ResponeThemeDesc rtd = new Gson().fromJson(result.toString(), ResponeThemeDesc.class);
        if (200 != rtd.getCode()) {
            UtilToast.makeText(this, "话题不存在");
            return;
        }
        ThemeDesc themeDesc = rtd.getDatas();
        tvThemeName.setText(themeDesc.getTheme_name());
        tvThemeContent.setText(themeDesc.getTheme_content());
        tvMemberName.setText(themeDesc.getMember_name());
        // A count of 41 becomes the text 41人关注.
        tvBrowseCount.setText(themeDesc.getTheme_browsecount() + "人关注");
        //有直播时可播放
        final ThemeDesc.VideoInfo live = themeDesc.convertVideoInfo();
        // With no video entry the button keeps the visibility set in its layout and gets no click
        // handler.
        if (live != null) {
            btnPlay.setVisibility(View.VISIBLE);
            btnPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes a single quality, 高清, whose only stream URL is live's video_url; the
                    // tests read it back as streamUrls[0].
                    VideoViewActivity.startAction(LiveDetailActivity.this, new VideoInfo(live.getVideo_id(),
                            new String[]{"高清"}, new String[]{live.getVideo_url()}, 0, -1));
                }
            });
        }
    }

    @Override
    public void onFailure(Exception error, int flag) {
        super.onFailure(error, flag);
        // UtilToast chooses the message from the Volley error type.
        UtilToast.makeError(this, error);
    }
}
