/*
 * Gets the view that was pulled, and that view stays refreshing until stopPullRefresh is called on
 * it.
 */
package net.selrozo.shop.view.PullRefreshListView;

/**
 * 下拉刷新监听
 */
public interface OnPullRefreshListener {
    void onPullDownRefresh(PullRefreshView view);
}
