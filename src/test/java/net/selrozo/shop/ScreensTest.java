/*
 * Checks several screens and helpers under Robolectric, with requests answered by ShopStubServer,
 * which is started before the tests. Network replies arrive on Volley threads and are posted to
 * the main looper. TvLiveTest.await idles that looper until a condition holds, and only then are
 * assertions made.
 */
package net.selrozo.shop;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.android.volley.Request;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selrozo.shop.base.BaseServer;
import net.selrozo.shop.http.HttpCallback;
import net.selrozo.shop.model.entity.ThemeDesc;
import net.selrozo.shop.stub.ShopStubServer;
import net.selrozo.shop.ui.live.LiveDetailActivity;
import net.selrozo.shop.ui.mine.LoginActivity;
import net.selrozo.shop.ui.type.GoodsDetailsActivity;
import net.selrozo.shop.util.UtilDate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 话题页、公共头部、登录判断、微信注册广播与 post 请求
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @BeforeClass
    public static void startServer() throws IOException {
        ShopStubServer.start();
    }

    @Test
    public void unknownThemeToasts() {
        // setup() runs the activity through create and resume, so the detail request for id 999 is
        // sent. The test expects its reply to carry a code other than 200.
        Robolectric.buildActivity(LiveDetailActivity.class, new Intent().putExtra("theme_id", "999")).setup();
        TvLiveTest.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("话题不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void themesSortPlayingLast() {
        ThemeDesc playing = new ThemeDesc();
        playing.setIs_playing("1");
        ThemeDesc idle = new ThemeDesc();
        idle.setIs_playing("0");
        List<ThemeDesc> themes = Arrays.asList(playing, idle);
        // The list from Arrays.asList is fixed-size but can still be sorted in place; the
        // comparator must put is_playing 0 ahead of 1.
        Collections.sort(themes, ThemeDesc.sComparator);
        assertEquals(idle, themes.get(0));
    }

    @Test
    public void headerBackCloses() {
        GoodsDetailsActivity page = Robolectric.setupActivity(GoodsDetailsActivity.class);
        assertEquals("商品详情", ((TextView) page.findViewById(R.id.tvCommonTitle)).getText().toString());
        // Tapping the header back icon must finish the page.
        page.findViewById(R.id.ivBack).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void isLoginOpensLoginOnEmptyKey() {
        GoodsDetailsActivity page = Robolectric.setupActivity(GoodsDetailsActivity.class);
        // A non-empty key counts as logged in and starts nothing. An empty key returns false and
        // queues LoginActivity as the next start.
        assertTrue(page.isLogin(page, "key"));
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isLogin(page, ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatRefreshRegistersApp() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits delivery to this app's receivers, and idling the main looper runs the
        // receiver before the WXAPI log is read.
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("registerApp WECHAT_APP_ID", ShadowLog.getLogsForTag("WXAPI").get(0).msg);
    }

    @Test
    public void postSendsFormParams() {
        // A one-element array lets the anonymous callback store either the reply or the error.
        final Object[] reply = new Object[1];
        HttpCallback callback = new HttpCallback() {
            @Override
            public Map<String, Object> onParams(int flag) {
                Map<String, Object> params = new HashMap<>();
                params.put("act", "tv");
                params.put("op", "index");
                // Today's date in yyyy-MM-dd form, as UtilDate formats it for requests.
                params.put("date", UtilDate.getCurrentDayDate());
                return params;
            }

            @Override
            public void onSuccess(Object result, int flag, boolean fromNet) {
                reply[0] = result;
            }

            @Override
            public void onFailure(Exception error, int flag) {
                reply[0] = error;
            }

            @Override
            public String setToastMessage(int flag, int type) {
                return null;
            }
        };
        new BaseServer(callback).sendPostRequest(Request.Method.POST, null, "post", 0, callback);
        TvLiveTest.await(() -> reply[0] != null);
        // The reply text doubles as the failure message, so a wrong reply or an error shows up in
        // the report. A success must start with code 200 and a non-empty tv_list.
        assertTrue(reply[0].toString(), reply[0].toString().startsWith("{\"code\":200,\"datas\":{\"tv_list\":[{"));
    }
}
