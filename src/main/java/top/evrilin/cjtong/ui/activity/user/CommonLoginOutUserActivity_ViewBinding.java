package top.evrilin.cjtong.ui.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.view.common.TitleView;

/**
 * Binds the activity's views and wires each text field and button to its handler; unbind() must
 * run exactly once to release them.
 */
public class CommonLoginOutUserActivity_ViewBinding<T extends CommonLoginOutUserActivity> implements Unbinder {
  protected T target;

  /**
   * Each bound view is kept here so unbind() can detach the listener from that same view after the
   * activity's fields are nulled.
   */
  private View view2131296802;

  /**
   * The watcher is kept because removeTextChangedListener needs the exact instance that was added.
   */
  private TextWatcher view2131296802TextWatcher;

  private View view2131296800;

  private View view2131296803;

  private TextWatcher view2131296803TextWatcher;

  private View view2131296801;

  private View view2131296804;

  public CommonLoginOutUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a renamed or removed view fails here
    // at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.loginout_useret_code, "field 'etCode' and method 'onPwdTextChanged'");
    target.etCode = Utils.castView(view, R.id.loginout_useret_code, "field 'etCode'", EditText.class);
    view2131296802 = view;
    // Only onTextChanged is forwarded; the before and after callbacks stay empty, so the activity
    // sees each edit once.
    view2131296802TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPwdTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296802TextWatcher);
    view = Utils.findRequiredView(source, R.id.loginout_userbtn_send_code, "field 'forgotPwdBtnSendCode' and method 'onClick'");
    target.forgotPwdBtnSendCode = Utils.castView(view, R.id.loginout_userbtn_send_code, "field 'forgotPwdBtnSendCode'", Button.class);
    view2131296800 = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous click is still being
    // dispatched, which guards against double sends.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginout_useret_password_2, "field 'etPassword2' and method 'onPwd2TextChanged'");
    target.etPassword2 = Utils.castView(view, R.id.loginout_useret_password_2, "field 'etPassword2'", EditText.class);
    view2131296803 = view;
    view2131296803TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onPwd2TextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296803TextWatcher);
    // The send-code button, the submit button and the feedback text all route to the same onClick,
    // so the activity must branch on the view id.
    view = Utils.findRequiredView(source, R.id.loginout_userbtn_submit_2, "field 'btnSubmit2' and method 'onClick'");
    target.btnSubmit2 = Utils.castView(view, R.id.loginout_userbtn_submit_2, "field 'btnSubmit2'", Button.class);
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and phone views are bound as fields only; they have no listeners and need no view
    // reference for unbind().
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.loginout_usertv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginout_usertv_feed_back, "field 'tvFeedBack' and method 'onClick'");
    target.tvFeedBack = Utils.castView(view, R.id.loginout_usertv_feed_back, "field 'tvFeedBack'", TextView.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws instead of silently passing, because target is nulled at the
    // end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Fields are cleared first so the activity no longer holds views once the binding is released.
    target.etCode = null;
    target.forgotPwdBtnSendCode = null;
    target.etPassword2 = null;
    target.btnSubmit2 = null;
    target.titleView = null;
    target.tvPhone = null;
    target.tvFeedBack = null;

    ((TextView) view2131296802).removeTextChangedListener(view2131296802TextWatcher);
    view2131296802TextWatcher = null;
    view2131296802 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    ((TextView) view2131296803).removeTextChangedListener(view2131296803TextWatcher);
    view2131296803TextWatcher = null;
    view2131296803 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;

    // Clearing target last is what makes a repeated unbind() detectable above.
    this.target = null;
  }
}
