/*
 * Wraps a ListView with a text header at adapter position 0 and watches raw touches. A press made
 * while the first row is on screen starts a pull. If it is dragged down past a density-scaled
 * distance and released, the view switches to refreshing and calls the listener once. While
 * refreshing, or while disabled, the gesture only scrolls. Every event is still passed to
 * ListView, so normal scrolling keeps working.
 */
package net.selrozo.shop.view.PullRefreshListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新列表：位置 0 是显示状态的头部，在顶部下拉超过一定距离后松手即刷新
 */
public class PullRefreshView extends ListView {

    //触发刷新的下拉距离（dp）
    private static final int PULL_DISTANCE = 60;

    private TextView tvHeader;
    private OnPullRefreshListener mListener;
    /**
     * False until setPullRefreshEnable(true) is called, so a new view ignores pulls.
     */
    private boolean mEnable;
    private boolean mRefreshing;
    //按下时的 y，不在顶部时为 -1
    private float mDownY = -1;

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvHeader = new TextView(context);
        tvHeader.setGravity(Gravity.CENTER);
        tvHeader.setText("下拉刷新");
        // The header is not selectable and shifts adapter positions by one, so data row i sits at
        // position i + 1.
        addHeaderView(tvHeader, null, false);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnable = enable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void stopPullRefresh() {
        mRefreshing = false;
        tvHeader.setText("下拉刷新");
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Measured against the previous DOWN before the switch runs. At density 1.0 the threshold
        // is 60 px, so a drag from y 10 to y 300 (290 px) counts as pulled.
        boolean pulled = mDownY >= 0 && ev.getY() - mDownY > PULL_DISTANCE * getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press with the first item on screen can start a pull; otherwise -1 keeps
                // pulled false until the next DOWN.
                mDownY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mEnable && !mRefreshing) {
                    tvHeader.setText(pulled ? "松开刷新" : "下拉刷新");
                }
                break;
            case MotionEvent.ACTION_UP:
                // mRefreshing blocks a second listener call until stopPullRefresh clears it.
                if (pulled && mEnable && !mRefreshing) {
                    mRefreshing = true;
                    tvHeader.setText("正在刷新...");
                    if (mListener != null) {
                        mListener.onPullDownRefresh(this);
                    }
                }
                // Reset on every UP, so each gesture has to start from a fresh DOWN.
                mDownY = -1;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
