/*
 * Opens MainActivity before each test, then waits for the schedule to load from ShopStubServer.
 * The tests then drive the list, the date buttons, pull to refresh, row taps, the action bar,
 * request cancelling and the video screen. Volley delivers replies through the main looper, which
 * Robolectric runs only when idled, so await polls a condition while idling it. Small helpers map
 * a data index to adapter positions past the pull header and check which activity was started
 * next.
 */
package net.selrozo.shop;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qcloud.player.VideoInfo;
import com.qcloud.player.ui.QCloudVideoView;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import net.selrozo.shop.adapter.TvLiveAdapter;
import net.selrozo.shop.bracode.ui.CaptureActivity;
import net.selrozo.shop.http.HttpQueue;
import net.selrozo.shop.http.ResponseListener;
import net.selrozo.shop.model.entity.ResponeVideoGoods.VideoDatas.TvInfo;
import net.selrozo.shop.model.event.EventMain;
import net.selrozo.shop.stub.ShopStubServer;
import net.selrozo.shop.ui.MainActivity;
import net.selrozo.shop.ui.home.SearchActivity;
import net.selrozo.shop.ui.live.LiveDetailActivity;
import net.selrozo.shop.ui.live.TvLiveFragment;
import net.selrozo.shop.ui.live.VideoViewActivity;
import net.selrozo.shop.ui.store.StoreInFoActivity;
import net.selrozo.shop.ui.type.GoodsDetailsActivity;
import net.selrozo.shop.view.ActionBar.ActionBar;
import net.selrozo.shop.view.PullRefreshListView.PullRefreshView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 从启动页打开的电视直播表，请求经 Volley 发往 stubs/ 的商城服务器替身
 */
@RunWith(RobolectricTestRunner.class)
public class TvLiveTest {

    /**
     * Kept so that a test can destroy the activity itself; closeMain then skips destroying it a
     * second time.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private PullRefreshView list;
    /**
     * Set by onEvent when EventBus delivers an EventMain while this test is registered.
     */
    private EventMain received;

    @BeforeClass
    public static void startServer() throws IOException {
        ShopStubServer.start();
    }

    //等待回复送到主线程
    static void await(BooleanSupplier done) {
        // Polls for up to 10000 ms. Between checks it parks 20 ms (20000000 ns) and then runs
        // whatever the network threads posted to the main thread. Once the deadline passes, the
        // loop fails with "no reply in time".
        long deadline = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("no reply in time", System.currentTimeMillis() < deadline);
            LockSupport.parkNanos(20000000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void openMain() {
        // setup() takes the activity through create, start and resume, so the fragment sends its
        // first schedule request here.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.lv_tv_feeds);
        // Position 0 is the pull header, so a count above 1 means at least one programme has
        // arrived.
        await(() -> list.getAdapter().getCount() > 1);
    }

    @After
    public void closeMain() {
        // Some tests destroy the activity themselves, and this check skips a second destroy.
        if (!activity.isDestroyed()) {
            controller.destroy();
        }
    }

    //第 i 个节目（位置 0 是下拉刷新头部）
    private TvInfo item(int i) {
        // The list's adapter counts the header, so data index i sits at position i + 1.
        return (TvInfo) list.getAdapter().getItem(i + 1);
    }

    private View row(int i) {
        // A null convertView makes the adapter inflate and bind a fresh row on every call.
        return list.getAdapter().getView(i + 1, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent nextStarted(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void opensTodaysSchedule() {
        // The loading dialog must be closed once the schedule has arrived.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        // The today button's label must be digits, 月, digits, 日, matching UtilDate's label
        // pattern.
        assertTrue(((TextView) activity.findViewById(R.id.rb_today)).getText().toString().matches("\\d+月\\d+日"));
        View goods = row(0);
        assertEquals("有机大米5kg", text(goods, R.id.tv_goods_name));
        assertEquals("8.5折", text(goods, R.id.tv_goods_discount));
        assertEquals("￥99", text(goods, R.id.tv_goods_now_price));
        TextView marketPrice = goods.findViewById(R.id.tv_goods_pro_price);
        assertEquals("116", marketPrice.getText().toString());
        // The market price must be drawn struck through.
        assertTrue((marketPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // Goods rows hide the store block.
        assertEquals(View.GONE, goods.findViewById(R.id.ll_store).getVisibility());
        // 全天节目正在播：显示角标，可播放
        TextView title = goods.findViewById(R.id.tv_tv_title);
        assertEquals("", title.getText().toString());
        assertEquals(R.drawable.tv_live_now_play, shadowOf(title.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, goods.findViewById(R.id.ib_tv_play).getVisibility());

        View store = row(1);
        assertEquals(View.VISIBLE, store.findViewById(R.id.ll_store).getVisibility());
        assertEquals("鲜果旗舰店", text(store, R.id.tv_store_name));
        assertEquals("新到赣南脐橙", text(store, R.id.tv_store_dynamic));
        assertEquals("共12件商品,销售量300", text(store, R.id.tv_store_sale));
        // Store rows show no play button.
        assertEquals(View.GONE, store.findViewById(R.id.ib_tv_play).getVisibility());

        View topic = row(2);
        assertEquals("护肤心得", text(topic, R.id.tv_topic_name));
        assertEquals("美妆小组", text(topic, R.id.tv_topic_group));
        assertEquals("41", text(topic, R.id.tv_topic_follow));
        // 列表滚到正在播的节目
        assertEquals("1", item(list.getSelectedItemPosition() - 1).getIs_playing());
    }

    @Test
    public void otherDateReloads() {
        // The wait ends once the first programme reads is_playing 0, which the test takes as the
        // other day's data.
        activity.findViewById(R.id.rb_yestoday).performClick();
        await(() -> "0".equals(item(0).getIs_playing()));
        TextView title = row(0).findViewById(R.id.tv_tv_title);
        // A row that is not playing shows its start-end range as text and has no badge background.
        assertEquals("00:00-24:00", title.getText().toString());
        assertNull(title.getBackground());
    }

    //滚回列表顶部，下拉后松手
    private void pull() {
        // Scrolls back to the top so the first visible position is 0; otherwise the DOWN could not
        // start a pull.
        list.scrollListBy(-1000);
        shadowOf(Looper.getMainLooper()).idle();
        long now = SystemClock.uptimeMillis();
        // All three events share one timestamp. DOWN at y 10 and UP at y 300 give 290 px, past the
        // 60 dp threshold at the default density.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 300, 0));
        assertTrue(list.isRefreshing());
        // The fragment shows its progress dialog as soon as the refresh starts.
        assertTrue(ShadowProgressDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pullDownReloads() {
        pull();
        // isRefreshing turns false only through stopPullRefresh, so this waits for the reload to
        // be handled.
        await(() -> !list.isRefreshing());
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
    }

    @Test
    public void errorsToast() {
        // A listener bound directly to the fragment lets the test feed replies without using the
        // network.
        ResponseListener listener = new ResponseListener((TvLiveFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_content), TvLiveFragment.FLAG_GOODS_VIDEO_FEEDS);
        // A 400 code is reported with the generic 网络异常 text, not one of UtilToast's error texts.
        listener.onResponse("{\"code\":400}");
        assertEquals("网络异常,请稍后重试...", ShadowToast.getTextOfLatestToast());
        pull();
        // A timeout during a refresh must, synchronously, toast the timeout text, end the refresh
        // and close the dialog.
        listener.onErrorResponse(new TimeoutError());
        assertEquals("网络连接超时,请稍后重试...", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isRefreshing());
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rowTapsOpenScreens() {
        // Goods rows open goods details from ll_goods and pass goods_id.
        row(0).findViewById(R.id.ll_goods).performClick();
        assertEquals("101", nextStarted(GoodsDetailsActivity.class).getStringExtra("goods_id"));
        // Store rows open the store page from btn_see_details and pass store_id.
        row(1).findViewById(R.id.btn_see_details).performClick();
        assertEquals("12", nextStarted(StoreInFoActivity.class).getStringExtra("store_id"));
    }

    @Test
    public void topicRowOpensTopicPage() {
        // Topic rows open the topic page from the cover image. The started intent is used to build
        // that page, so theme_id travels just as it does in the app.
        row(2).findViewById(R.id.iv_tv_cover).performClick();
        LiveDetailActivity page = Robolectric.buildActivity(LiveDetailActivity.class,
                nextStarted(LiveDetailActivity.class)).setup().get();
        TextView name = page.findViewById(R.id.tv_theme_name);
        // The name stays empty until the detail reply arrives.
        await(() -> name.length() > 0);
        assertEquals("护肤心得", name.getText().toString());
        page.findViewById(R.id.btn_play).performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        // The video screen takes its VideoInfo as a parcelable under key_video_info.
        VideoInfo info = play.getParcelableExtra("key_video_info");
        assertEquals("http://video.shop.example/theme/1.m3u8", info.streamUrls[0]);
    }

    @Test
    public void searchScanAndCategory() {
        activity.findViewById(R.id.et_search_goods).performClick();
        nextStarted(SearchActivity.class);
        ActionBar bar = activity.findViewById(R.id.ab_top_bar);
        // Child 1 is the 扫一扫 button.
        bar.getChildAt(1).performClick();
        nextStarted(CaptureActivity.class);
        // The test registers itself only around the category tap. EventBus calls onEvent on the
        // posting thread, so received is set before unregister.
        EventBus.getDefault().register(this);
        bar.getChildAt(0).performClick();
        EventBus.getDefault().unregister(this);
        assertEquals(1, received.index);
    }

    /**
     * EventBus finds this handler by the method name onEvent and the parameter type, so it must
     * stay public and keep this name.
     */
    public void onEvent(EventMain event) {
        received = event;
    }

    @Test
    public void leavingCancelsRequest() {
        // The tomorrow button sends a new request tagged TAG_GOODS_VIDEO_FEEDS.
        activity.findViewById(R.id.rb_tomrrow).performClick();
        final List<Request<?>> inFlight = new ArrayList<>();
        HttpQueue.getInstance().cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // ArrayList.add always returns true, so the filter cancels nothing. It only
                // records the matching requests that the queue still holds.
                return TvLiveFragment.TAG_GOODS_VIDEO_FEEDS.equals(request.getTag()) && !inFlight.add(request);
            }
        });
        assertFalse(inFlight.isEmpty());
        // Destroying the activity must cancel every recorded request.
        controller.destroy();
        for (Request<?> request : inFlight) {
            assertTrue(request.isCanceled());
        }
    }

    @Test
    public void playOpensVideoScreen() {
        // Row 0 is the playable goods programme.
        row(0).findViewById(R.id.ib_tv_play).performClick();
        ActivityController<VideoViewActivity> video = Robolectric.buildActivity(VideoViewActivity.class,
                nextStarted(VideoViewActivity.class)).setup();
        VideoViewActivity player = video.get();
        QCloudVideoView view = player.findViewById(R.id.qcloud_video_view);
        // QCloudVideoView's first child is the platform VideoView, and its shadow records the path
        // and the playback state.
        VideoView videoView = (VideoView) view.getChildAt(0);
        ShadowVideoView shadow = shadowOf(videoView);
        assertEquals("http://video.shop.example/live/tv.m3u8", shadow.getVideoPath());
        assertTrue(videoView.isPlaying());
        // D-pad left and right seek, and center toggles pause. After one net step forward the
        // position must be 10000 ms.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertEquals(10000, videoView.getCurrentPosition());
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        assertFalse(videoView.isPlaying());

        View loading = player.findViewById(R.id.ll_vedio_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Firing the prepared listener by hand must hide the loading view.
        shadow.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, loading.getVisibility());

        TextView label = player.findViewById(R.id.goods_order);
        assertEquals("立即订购", label.getText().toString());
        // Fullscreen hides the order label, and toggling back restores it before the tap.
        view.toggleFullscreen();
        assertEquals(View.GONE, label.getVisibility());
        view.toggleFullscreen();
        // The label closes the player and opens goods details for the programme's goods_id 101.
        label.performClick();
        assertTrue(player.isFinishing());
        Intent details = shadowOf(player).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("101", details.getStringExtra("goods_id"));
        // Destroyed explicitly, since closeMain only handles MainActivity.
        video.destroy();
    }

    @Test
    public void badAddressToasts() {
        // Gson builds a playable goods programme whose video_url is not a valid address.
        List<TvInfo> infos = new Gson().fromJson("[{\"type\":1,\"allow_play\":\"1\",\"video_url\":\"not an address\","
                + "\"content\":{\"goods_id\":\"101\"}}]", new TypeToken<List<TvInfo>>() { }.getType());
        // The adapter is used on its own, with the list only as parent. Tapping play must show a
        // toast and start nothing.
        new TvLiveAdapter(activity, infos).getView(0, null, list).findViewById(R.id.ib_tv_play).performClick();
        assertEquals("您播放的视频地址有误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
