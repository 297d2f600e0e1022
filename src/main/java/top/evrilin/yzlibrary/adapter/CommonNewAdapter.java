/*
 * Holds the rows in its own list, which addItem fills and clear empties, and each of those tells
 * the ListView to redraw. For each row, getView asks the subclass for a layout id, lets
 * ViewNewHolder reuse or inflate the row view, then has convert fill it.
 */
package top.evrilin.yzlibrary.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * ListView adapter over a list of T: subclasses give the row layout and bind each row.
 */
public abstract class CommonNewAdapter<T> extends BaseAdapter {
    private final List<T> mDatas = new ArrayList<>();
    /**
     * Supplies the context used to inflate rows; getSystemTime is not called anywhere in this
     * class.
     */
    private final Callback mCallback;

    public interface Callback {
        Context getContext();

        Date getSystemTime();
    }

    public CommonNewAdapter(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * The live backing list.
     */
    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * A null list adds nothing, yet the list view is still refreshed.
     */
    public void addItem(List<T> items) {
        if (items != null) {
            mDatas.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position gives null rather than throwing, so that null is what convert
        // receives as the item.
        return position >= 0 && position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        ViewNewHolder holder = ViewNewHolder.getViewHolder(mCallback.getContext(), convertView, parent, getLayoutId(position, item));
        convert(holder, item, position);
        return holder.getConvertView();
    }

    protected abstract int getLayoutId(int position, T item);

    protected abstract void convert(ViewNewHolder holder, T item, int position);
}
