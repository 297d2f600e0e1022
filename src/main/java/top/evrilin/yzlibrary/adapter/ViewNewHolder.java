/*
 * Inflates one row layout, stores itself as the row view's tag and remembers the layout id, so a
 * recycled row can be matched back to its holder. Child views are looked up once and kept in a
 * SparseArray keyed by id.
 */
package top.evrilin.yzlibrary.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder of CommonNewAdapter: keeps the row view and caches its child views by id.
 */
public class ViewNewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;
    private final int layoutId;

    private ViewNewHolder(Context context, ViewGroup parent, int layoutId) {
        this.layoutId = layoutId;
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how getViewHolder finds this holder again when the ListView passes this view
        // back as convertView.
        convertView.setTag(this);
    }

    /**
     * Reuses convertView when it was inflated for the same layout, otherwise inflates a new row.
     */
    static ViewNewHolder getViewHolder(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof ViewNewHolder) {
            ViewNewHolder holder = (ViewNewHolder) convertView.getTag();
            // Checking the layout id lets rows of several layouts share one list: a recycled view
            // of another layout is left alone and a fresh row is inflated.
            if (holder.layoutId == layoutId) {
                return holder;
            }
        }
        return new ViewNewHolder(context, parent, layoutId);
    }

    View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public ViewNewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
