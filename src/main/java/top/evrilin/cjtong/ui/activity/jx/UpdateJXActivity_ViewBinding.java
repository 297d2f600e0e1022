/*
 * Connects UpdateJXActivity's view fields and click handler to the layout, after the base binding
 * has handled the base class's views. The constructor looks up each required view by id, casts it
 * to the field's type, and routes clicks on iv_switch, btn_submit and ll_sub to target.onClick
 * through debouncing listeners. unbind reverses this by clearing the fields and detaching the
 * listeners.
 */
package top.evrilin.cjtong.ui.activity.jx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsOriginBaseActivity_ViewBinding;
import top.evrilin.cjtong.ui.view.IteView;
import top.evrilin.cjtong.ui.view.common.TitleView;

public class UpdateJXActivity_ViewBinding<T extends UpdateJXActivity> extends AdsOriginBaseActivity_ViewBinding<T> {
    /**
     * These views are kept only so unbind can detach the listeners set on them.
     */
    private View ivSwitchView;
    private View btnSubmitView;
    private View llSubView;

    /**
     * Each lookup fails with its description string when the id is missing from the layout, so
     * every view listed here must exist in add_jx_activity.
     */
    public UpdateJXActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.tvJxTypes = Utils.findRequiredViewAsType(source, R.id.tv_jx_types, "field 'tvJxTypes'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onClick'");
        target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
        ivSwitchView = view;
        // A debouncing listener drops clicks that come in quick succession, which keeps a double
        // tap from toggling the switch twice or sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
        target.iteAddJxGrade = Utils.findRequiredViewAsType(source, R.id.ite_add_jx_grade, "field 'iteAddJxGrade'", IteView.class);
        target.iteAddJxNames = Utils.findRequiredViewAsType(source, R.id.ite_add_jx_names, "field 'iteAddJxNames'", IteView.class);
        target.iteAddJxTimes = Utils.findRequiredViewAsType(source, R.id.ite_add_jx_times, "field 'iteAddJxTimes'", IteView.class);
        target.iteAddJxRemarks = Utils.findRequiredViewAsType(source, R.id.ite_add_jx_remarks, "field 'iteAddJxRemarks'", IteView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        btnSubmitView = view;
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
        // The local copy is taken before super.unbind so the fields below are cleared on the same
        // activity whatever the base class does with its own reference.
        T target = this.target;

        super.unbind();

        target.tvJxTypes = null;
        target.ivSwitch = null;
        target.titleView = null;
        target.iteAddJxGrade = null;
        target.iteAddJxNames = null;
        target.iteAddJxTimes = null;
        target.iteAddJxRemarks = null;

        // Detaching the listeners drops their references to the activity, which the anonymous
        // classes hold through target.
        ivSwitchView.setOnClickListener(null);
        ivSwitchView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        llSubView.setOnClickListener(null);
        llSubView = null;

    }
}
