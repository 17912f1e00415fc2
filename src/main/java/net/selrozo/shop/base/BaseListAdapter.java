/*
 * Supplies the count, item lookup and id parts of an Android list adapter over a List held by
 * reference, along with a context and inflater for subclasses, which must still supply getView.
 */
package net.selrozo.shop.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * @description 列表适配器基类
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mItems;

    public BaseListAdapter(Context context, List<T> items) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mItems = items;
    }

    @Override
    public int getCount() {
        // A null list reads as empty, so the adapter can be bound before any data arrives.
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so ids do not follow an item when the list changes.
        return position;
    }
}
