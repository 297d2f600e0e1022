/*
 * Connects SelectBoyActivity to its layout. After the base binder runs, it assigns etSearch and
 * routes taps on ll_search and ll_sub to the activity's onClick; unbind undoes both.
 */
package top.evrilin.cjtong.ui.activity.boy;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.ListAdsBaseActivity_ViewBinding;
import top.evrilin.yzlibrary.view.ClearEditTextView;

public class SelectBoyActivity_ViewBinding<T extends SelectBoyActivity> extends ListAdsBaseActivity_ViewBinding<T> {
    private View llSearchView;
    private View llSubView;

    public SelectBoyActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Throws if et_search is missing or is not a ClearEditTextView, so the error shows up at
        // bind time.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ClearEditTextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
        llSearchView = view;
        // Debounced, so a quick double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sub, "method 'onClick'");
        llSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied before super.unbind() so the clearing below does not depend on what the base
        // unbind does to this.target.
        T target = this.target;

        super.unbind();
        target.etSearch = null;

        llSearchView.setOnClickListener(null);
        llSearchView = null;
        llSubView.setOnClickListener(null);
        llSubView = null;
    }
}
