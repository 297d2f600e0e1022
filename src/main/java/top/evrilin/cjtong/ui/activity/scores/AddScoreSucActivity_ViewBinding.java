/*
 * Binds the success screen's three summary TextViews into the activity's fields and sends clicks
 * on tv_add, tv_back and tv_add_score_suc_to_community to the activity's single onClick. unbind
 * clears those fields and removes the listeners so the views stop referring to the activity.
 */
package top.evrilin.cjtong.ui.activity.scores;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.AdsOriginAndBannerBaseActivity_ViewBinding;

public class AddScoreSucActivity_ViewBinding<T extends AddScoreSucActivity> extends AdsOriginAndBannerBaseActivity_ViewBinding<T> {
    private View tvAddView;
    private View tvBackView;
    private View tvToCommunityView;

    /**
     * The base binding runs first. Every lookup here is required, so a missing id or a wrong view
     * type fails while the screen is being created. The three buttons share onClick, which
     * switches on the view id.
     */
    public AddScoreSucActivity_ViewBinding(final T target, View source) {
        super(target, source);
        View view;
        target.tvBoyNameGrade = Utils.findRequiredViewAsType(source, R.id.tv_boy_name_grade, "field 'tvBoyNameGrade'", TextView.class);
        target.tvKemuScore = Utils.findRequiredViewAsType(source, R.id.tv_kemu_score, "field 'tvKemuScore'", TextView.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
        this.tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        this.tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_score_suc_to_community, "method 'onClick'");
        this.tvToCommunityView = view;
        // The debouncing wrapper stops a double tap from opening the community editor twice before
        // finish() takes effect.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The target is read into a local before the base unbind runs. Fields are then cleared and
     * listeners detached, one stored view at a time.
     */
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.tvBoyNameGrade = null;
        target.tvKemuScore = null;
        target.tvOther = null;
        this.tvAddView.setOnClickListener(null);
        this.tvAddView = null;
        this.tvBackView.setOnClickListener(null);
        this.tvBackView = null;
        this.tvToCommunityView.setOnClickListener(null);
        this.tvToCommunityView = null;
    }
}
