/*
 * Binds UpdateBoyActivity's title and four input rows and routes taps on ll_sub and btn_submit to
 * its onClick, which deletes or saves. The base binder runs first in both the constructor and
 * unbind. unbind then nulls the fields and removes both listeners, so the views no longer reach
 * the activity.
 */
package top.evrilin.cjtong.ui.activity.boy;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsOriginBaseActivity_ViewBinding;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.TitleView;

public class UpdateBoyActivity_ViewBinding<T extends UpdateBoyActivity> extends AdsOriginBaseActivity_ViewBinding<T> {
    private View llSubView;
    private View btnSubmitView;

    public UpdateBoyActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup throws if the id is missing or the view has another type. A layout without
        // these ids therefore fails at ButterKnife.bind in onCreate, before initEvent or initData
        // use the fields.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.iteAddBoyNames = Utils.findRequiredViewAsType(source, R.id.ite_add_boy_names, "field 'iteAddBoyNames'", IteView.class);
        target.iteAddBoySex = Utils.findRequiredViewAsType(source, R.id.ite_add_boy_sex, "field 'iteAddBoySex'", IteView.class);
        target.iteAddBoyBirth = Utils.findRequiredViewAsType(source, R.id.ite_add_boy_birth, "field 'iteAddBoyBirth'", IteView.class);
        target.iteAddBoyRemarks = Utils.findRequiredViewAsType(source, R.id.ite_add_boy_remarks, "field 'iteAddBoyRemarks'", IteView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_sub, "method 'onClick'");
        llSubView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        btnSubmitView = view;
        // Debounced like the delete button, so a quick double tap does not call update() twice and
        // send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied before super.unbind() so the nulling below does not depend on what the base
        // unbind does to this.target.
        T target = this.target;

        super.unbind();
        target.titleView = null;
        target.iteAddBoyNames = null;
        target.iteAddBoySex = null;
        target.iteAddBoyBirth = null;
        target.iteAddBoyRemarks = null;

        // Listeners are removed before the references are dropped, because each listener points
        // back at the activity.
        llSubView.setOnClickListener(null);
        llSubView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
