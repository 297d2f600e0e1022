/*
 * Binds views in CommonLoginOutUserActivity's layout to that activity's fields and routes their
 * events to it. The code field and the second password field forward each text change to their own
 * handlers, and three clickable views forward taps to the activity's single onClick. The
 * constructor looks up every view by id under the given root, so that layout must already be in
 * place. unbind later nulls the activity's fields and detaches every listener it added, using the
 * views and watchers it kept in its own fields.
 */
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

public class CommonLoginOutUserActivity_ViewBinding<T extends CommonLoginOutUserActivity> implements Unbinder {
  /**
   * Held from construction until unbind; a null value here is how a second unbind call is
   * detected.
   */
  protected T target;

  private View etCodeView;

  /**
   * Kept so unbind can remove this exact watcher, since removeTextChangedListener matches by
   * instance and a new watcher object would not detach it.
   */
  private TextWatcher etCodeWatcher;

  private View btnSendCodeView;

  private View etPassword2View;

  private TextWatcher etPassword2Watcher;

  private View btnSubmit2View;

  private View tvFeedBackView;

  public CommonLoginOutUserActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the description string is
    // used only in that error message.
    view = Utils.findRequiredView(source, R.id.loginout_useret_code, "field 'etCode' and method 'onCodeTextChanged'");
    target.etCode = Utils.castView(view, R.id.loginout_useret_code, "field 'etCode'", EditText.class);
    etCodeView = view;
    // Only onTextChanged is forwarded, and the other two callbacks are empty, so the activity gets
    // one call per edit with s holding the whole current text.
    etCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onCodeTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etCodeWatcher);
    view = Utils.findRequiredView(source, R.id.loginout_userbtn_send_code, "field 'btnSendCode' and method 'onClick'");
    target.btnSendCode = Utils.castView(view, R.id.loginout_userbtn_send_code, "field 'btnSendCode'", Button.class);
    btnSendCodeView = view;
    // Debounced: after one tap fires, other debounced taps are ignored until a re-enable message
    // posted to the main thread runs, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share target.onClick, which has to tell them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginout_useret_password_2, "field 'etPassword2' and method 'onPwd2TextChanged'");
    target.etPassword2 = Utils.castView(view, R.id.loginout_useret_password_2, "field 'etPassword2'", EditText.class);
    etPassword2View = view;
    etPassword2Watcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPassword2Watcher);
    view = Utils.findRequiredView(source, R.id.loginout_userbtn_submit_2, "field 'btnSubmit2' and method 'onClick'");
    target.btnSubmit2 = Utils.castView(view, R.id.loginout_userbtn_submit_2, "field 'btnSubmit2'", Button.class);
    btnSubmit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titleView and tvPhone get no listener, so they are found and cast in one call and no view
    // reference is kept for unbind.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.loginout_usertv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginout_usertv_feed_back, "field 'tvFeedBack' and method 'onClick'");
    target.tvFeedBack = Utils.castView(view, R.id.loginout_usertv_feed_back, "field 'tvFeedBack'", TextView.class);
    tvFeedBackView = view;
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
    // Guards against a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Activity fields are cleared first, dropping its references to the bound views.
    target.etCode = null;
    target.btnSendCode = null;
    target.etPassword2 = null;
    target.btnSubmit2 = null;
    target.titleView = null;
    target.tvPhone = null;
    target.tvFeedBack = null;

    ((TextView) etCodeView).removeTextChangedListener(etCodeWatcher);
    // The watcher reference is dropped only after it has been detached from its view.
    etCodeWatcher = null;
    etCodeView = null;
    // Passing null removes the click listener from the view.
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    ((TextView) etPassword2View).removeTextChangedListener(etPassword2Watcher);
    etPassword2Watcher = null;
    etPassword2View = null;
    btnSubmit2View.setOnClickListener(null);
    btnSubmit2View = null;
    tvFeedBackView.setOnClickListener(null);
    tvFeedBackView = null;

    // Marks the binding as cleared, so any later unbind throws.
    this.target = null;
  }
}
