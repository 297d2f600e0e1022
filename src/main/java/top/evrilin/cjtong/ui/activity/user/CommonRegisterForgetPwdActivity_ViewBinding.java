/*
 * Binds the views of CommonRegisterForgetPwdActivity and wires their events to its methods. The
 * constructor looks up each required view by id and casts it into the matching activity field. It
 * adds text watchers that forward onTextChanged from the phone, code and password fields. It also
 * adds debounced click listeners on the send, submit and feedback views, all routed to the
 * activity's onClick. It keeps every view and watcher it attaches, so unbind can detach those same
 * objects and null the fields.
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

public class CommonRegisterForgetPwdActivity_ViewBinding<T extends CommonRegisterForgetPwdActivity> implements Unbinder {
  /**
   * The bound activity. It is set to null at the end of unbind, so a second call to unbind throws.
   */
  protected T target;

  /**
   * Views and watchers are kept only so unbind can remove the exact listener objects the
   * constructor added.
   */
  private View etUsertelView;

  private TextWatcher etUsertelWatcher;

  private View etCodeView;

  private TextWatcher etCodeWatcher;

  private View etPasswordView;

  private TextWatcher etPasswordWatcher;

  private View btnSendView;

  private View btnRegisterView;

  private View tvFeedbackView;

  public CommonRegisterForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method that need this view, for the error
    // message raised when the id is not found in source.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.et_usertel, "field 'etUsertel' and method 'onUserTextChanged'");
    target.etUsertel = Utils.castView(view, R.id.et_usertel, "field 'etUsertel'", EditText.class);
    etUsertelView = view;
    // Only onTextChanged forwards to the activity; the other two callbacks do nothing, so every
    // edit, deletions included, reaches onUserTextChanged once.
    etUsertelWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onUserTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etUsertelWatcher);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onCodeTextChanged'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    etCodeView = view;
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
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    btnSendView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onPwdTextChanged'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditText.class);
    etPasswordView = view;
    etPasswordWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPasswordWatcher);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The feedback view has no activity field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    tvFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields first, then removes each watcher and click listener the
   * constructor added, and finally drops target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.etUsertel = null;
    target.etCode = null;
    target.btnSend = null;
    target.etPassword = null;
    target.btnRegister = null;

    ((TextView) etUsertelView).removeTextChangedListener(etUsertelWatcher);
    etUsertelWatcher = null;
    etUsertelView = null;
    ((TextView) etCodeView).removeTextChangedListener(etCodeWatcher);
    etCodeWatcher = null;
    etCodeView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
    etPasswordWatcher = null;
    etPasswordView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;

    this.target = null;
  }
}
