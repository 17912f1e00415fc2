/*
 * Shows a pull-to-refresh list of TV live entries for a date chosen from three radio buttons. The
 * first load from initView, every date change and every pull-down send the same feed request
 * through VideoServer with flag 0. onParams builds act, op and the current date for that flag.
 * onSuccess parses the JSON reply with Gson into tvInfos, the list the adapter shares. A progress
 * dialog is shown for each request and hidden on success, on failure or in onDestroy.
 */
package net.selrozo.shop.ui.live;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.selrozo.shop.R;
import net.selrozo.shop.adapter.TvLiveAdapter;
import net.selrozo.shop.base.BaseFragment;
import net.selrozo.shop.bracode.ui.CaptureActivity;
import net.selrozo.shop.model.entity.ResponeVideoGoods;
import net.selrozo.shop.model.event.EventMain;
import net.selrozo.shop.server.VideoServer;
import net.selrozo.shop.ui.home.SearchActivity;
import net.selrozo.shop.util.UtilDate;
import net.selrozo.shop.util.UtilToast;
import net.selrozo.shop.view.ActionBar.ActionBar;
import net.selrozo.shop.view.PullRefreshListView.OnPullRefreshListener;
import net.selrozo.shop.view.PullRefreshListView.PullRefreshView;

/**
 * Tv直播频道播放表
 */
public class TvLiveFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ActionBar.OnActionBarClickListerner, OnPullRefreshListener {
    private ActionBar actionBar;

    //直播查询时间
    private String date;

    private VideoServer videoServer;

    private ProgressDialog pDialog;

    private PullRefreshView lvTvFeeds;

    private RadioGroup rgDate;
    private RadioButton rbToday;
    private RadioButton rbYestoday;
    private RadioButton rbTomrrow;

    private EditText etSearch;

    /**
     * Owned by the fragment and shared with tvLiveAdapter. onSuccess refills it in place, so the
     * adapter keeps the same list reference.
     */
    private List<ResponeVideoGoods.VideoDatas.TvInfo> tvInfos;
    private TvLiveAdapter tvLiveAdapter;

    //获取返回数据标识
    public static final String TAG_GOODS_VIDEO_FEEDS = TvLiveFragment.class.getSimpleName() + 0;

    public static final int FLAG_GOODS_VIDEO_FEEDS = 0;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_live, container, false);
        // The dialog is built first because initView ends by sending a request that shows it.
        initProgressDialog();

        // videoServer and tvInfos must exist before initView, which hands tvInfos to the adapter
        // and sends the first request.
        initData();

        initView(view);

        return view;
    }

    protected void initProgressDialog() {
        pDialog = new ProgressDialog(getActivity());
        pDialog.setIcon(null);
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(true);
    }

    public void setProgressDialogCancelable(boolean isCancelable) {
        pDialog.setCancelable(isCancelable);
    }

    public void showProgressDialog() {
        showProgressDialog("加载中......", "正在玩命加载中,请稍候......");
    }

    public void showProgressDialog(String title, String message) {
        pDialog.setTitle(title);
        pDialog.setMessage(message);

        // The dialog is shown only while the host activity is not finishing. Any exception from
        // the check or from show, such as a null activity after detach, is printed and otherwise
        // ignored.
        try {
            if (!getActivity().isFinishing())
                pDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgressDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any pending feed request by its tag, then dismisses the dialog.
        videoServer.cancelRequest(TAG_GOODS_VIDEO_FEEDS);
        hideProgressDialog();
    }

    private void initData() {
        videoServer = new VideoServer(this);
        tvInfos = new ArrayList<>();
    }

    private void initView(View view) {
        actionBar = view.findViewById(R.id.ab_top_bar);
        actionBar.setOnActionBarClickListerner(this);

        rgDate = view.findViewById(R.id.rg_dates);
        rgDate.setOnCheckedChangeListener(this);

        etSearch = view.findViewById(R.id.et_search_goods);
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        rbYestoday = view.findViewById(R.id.rb_yestoday);
        rbYestoday.setText(UtilDate.getYesTodayDate());
        rbToday = view.findViewById(R.id.rb_today);
        rbToday.setText(UtilDate.getTodayDate());
        rbTomrrow = view.findViewById(R.id.rb_tomrrow);
        rbTomrrow.setText(UtilDate.getTomrrowDate());

        lvTvFeeds = view.findViewById(R.id.lv_tv_feeds);
        lvTvFeeds.setOnPullRefreshListener(this);
        lvTvFeeds.setPullRefreshEnable(true);

        tvLiveAdapter = new TvLiveAdapter(getActivity(), tvInfos);
        lvTvFeeds.setAdapter(tvLiveAdapter);

        // Loads today's list by calling the handler directly. This does not mark the radio button
        // as checked.
        onCheckedChanged(rgDate, R.id.rb_today);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relabels the three buttons each time the fragment resumes, so the labels follow the
        // current day.
        if (rbYestoday != null) {
            rbYestoday.setText(UtilDate.getYesTodayDate());
        }

        if (rbToday != null) {
            rbToday.setText(UtilDate.getTodayDate());
        }

        if (rbTomrrow != null) {
            rbTomrrow.setText(UtilDate.getTomrrowDate());
        }
    }

    /**
     * 日期选择改变事件
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_yestoday:
                date = UtilDate.getPreviousDayDate();
                break;
            case R.id.rb_today:
                date = UtilDate.getCurrentDayDate();
                break;
            case R.id.rb_tomrrow:
                date = UtilDate.getNextDayDate();
                break;
            // Any other id leaves date as it was, yet a request is still sent, so the previous
            // date is reused.
            default:
                break;
        }
        // Every date change sends a new request with the same tag, and the reply replaces the
        // whole list.
        videoServer.getGoodsVideoFeeds(TvLiveFragment.TAG_GOODS_VIDEO_FEEDS, TvLiveFragment.FLAG_GOODS_VIDEO_FEEDS);
        showProgressDialog();

    }

    //*********************button events***************************//

    /**
     * 标题栏点击事件
     */
    @Override
    public boolean onActionBarClickListener(int function) {
        switch (function) {
            // Code 8 posts an EventMain built with 1 to the default EventBus, and code 16 starts
            // CaptureActivity. The method returns false for every code.
            case 8:
                EventBus.getDefault().post(new EventMain(1));
                break;
            case 16:
                startActivity(new Intent(getActivity(), CaptureActivity.class));
                break;
            default:
                break;
        }
        return false;
    }


    @Override
    public void onPullDownRefresh(PullRefreshView view) {
        videoServer.getGoodsVideoFeeds(TvLiveFragment.TAG_GOODS_VIDEO_FEEDS, TvLiveFragment.FLAG_GOODS_VIDEO_FEEDS);
        showProgressDialog();
    }


    //*********************request and callback***************************//
    /**
     * 回调挂载参数
     */
    @Override
    public Map<String, Object> onParams(int flag) {
        // Unknown flags get an empty map. For the feed flag, date is whatever onCheckedChanged
        // last set.
        Map<String, Object> mapParams = new HashMap<>();
        switch (flag) {
            case TvLiveFragment.FLAG_GOODS_VIDEO_FEEDS:
                mapParams.put("act", "tv");
                mapParams.put("op", "index");
                mapParams.put("date", date);
                break;
            default:
                break;
        }
        return mapParams;
    }

    /**
     * Http请求成功回调
     *
     * @param fromNet 结果是否来自网络
     */
    @Override
    public void onSuccess(Object result, int flag, boolean fromNet) {
        super.onSuccess(result, flag, fromNet);
        hideProgressDialog();
        // Stops the pull-refresh indicator whichever way the request was started, before the
        // result is checked.
        if (lvTvFeeds.isRefreshing()) {
            lvTvFeeds.stopPullRefresh();
        }
        switch (flag) {
            case TvLiveFragment.FLAG_GOODS_VIDEO_FEEDS:
                // A null result returns after the dialog and the refresh indicator are already
                // cleared.
                if (result == null) return;
                ResponeVideoGoods rvg = new Gson().fromJson(result.toString(), ResponeVideoGoods.class);
                // Only code 200 replaces the list; any other code keeps the old rows and shows a
                // toast.
                if (200 == rvg.getCode()) {

                    ResponeVideoGoods.VideoDatas videoDatas = rvg.getDatas();
                    // datas and tv_list must be non-null here, since addAll and size are called on
                    // the list.
                    List<ResponeVideoGoods.VideoDatas.TvInfo> tvInfosTemp = videoDatas.getTv_list();
                    tvInfos.clear();
                    tvInfos.addAll(tvInfosTemp);
                    tvLiveAdapter.notifyDataSetChanged(); //刷新列表

                    // Each match calls setSelection again, so the last playing entry wins. The
                    // position passed is the list index plus one: with entries 1 and 4 playing,
                    // the final selection is 5.
                    for(int i=0;i<tvInfosTemp.size();i++){
                         if("1".equals(tvInfosTemp.get(i).getIs_playing())){
                             lvTvFeeds.setSelection(i+1);
                         }
                    }

                } else {
                    UtilToast.makeText(getActivity(), "网络异常,请稍后重试...");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Http 请求失败回调
     */
    @Override
    public void onFailure(Exception error, int flag) {
        super.onFailure(error, flag);
        hideProgressDialog();
        // Shows an error toast built from the exception and stops the pull-refresh indicator;
        // tvInfos is left unchanged.
        UtilToast.makeError(getActivity(), error);
        if (lvTvFeeds.isRefreshing()) {
            lvTvFeeds.stopPullRefresh();
        }
    }


}
