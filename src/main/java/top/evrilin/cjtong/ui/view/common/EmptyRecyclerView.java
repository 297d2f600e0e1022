package top.evrilin.cjtong.ui.view.common;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

/**
 * RecyclerView that, once setIsShowEmpty(true) was called (after the first load), shows the
 * screen's empty view (the view with id "empty" next to it in the layout) while the adapter has
 * no items, and hides it otherwise.
 */
public class EmptyRecyclerView extends RecyclerView {
    private boolean isShowEmpty;

    /**
     * Item changes and moves keep the count, so only these three cases re-check.
     */
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Without this, a replaced adapter would keep toggling the empty view.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        // The new adapter may be null or already empty.
        checkIfEmpty();
    }

    public void setIsShowEmpty(boolean isShowEmpty) {
        this.isShowEmpty = isShowEmpty;
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        View emptyView = findEmptyView();
        if (emptyView == null) {
            return;
        }
        // Until setIsShowEmpty(true), the empty view stays hidden. A null adapter counts as empty.
        boolean empty = isShowEmpty && (getAdapter() == null || getAdapter().getItemCount() == 0);
        emptyView.setVisibility(empty ? VISIBLE : GONE);
    }

    /**
     * The nearest view with the app's id "empty" among the ancestors' children; null if none.
     */
    private View findEmptyView() {
        // Looked up by name on every check; 0 means the app defines no "empty" id.
        int id = getResources().getIdentifier("empty", "id", getContext().getPackageName());
        if (id == 0) {
            return null;
        }
        // The nearest ancestor whose subtree holds an "empty" view wins, even if that view sits in
        // a sibling branch.
        for (ViewParent p = getParent(); p instanceof View; p = p.getParent()) {
            View v = ((View) p).findViewById(id);
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
