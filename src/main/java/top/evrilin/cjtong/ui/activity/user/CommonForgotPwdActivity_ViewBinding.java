/*
 * Wires a forgot-password screen to its layout with Butter Knife. The constructor looks up each
 * required view in the source hierarchy, assigns it to a field of the target activity, and
 * attaches text watchers and debounced click listeners that call back into the target. Five edit
 * texts forward their onTextChanged events to separate target methods. Six clickable views all
 * call the single target.onClick, which must tell them apart by view id. Views carrying listeners
 * are also kept in this binding's own fields so unbind can detach the same listener objects later;
 * unbind runs once, after the constructor.
 */
package top.evrilin.cjtong.ui.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.view.common.TitleView;

/**
 * Generic over the target so a subclass of the activity can reuse this binding; target stays set
 * from the constructor until unbind clears it.
 */
public class CommonForgotPwdActivity_ViewBinding<T extends CommonForgotPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Each watched view is paired with the watcher added to it, because removeTextChangedListener
   * needs the same instance that was added; click-only views need no listener field since
   * setOnClickListener(null) clears them.
   */
  private View etCodeView;
  private TextWatcher etCodeWatcher;
  private View btnSendCodeView;
  private View etPassword2View;
  private TextWatcher etPassword2Watcher;
  private View btnSubmit2View;
  private View etPhoneView;
  private TextWatcher etPhoneWatcher;
  private View etSecretQuesAnswerView;
  private TextWatcher etSecretQuesAnswerWatcher;
  private View etPasswordView;
  private TextWatcher etPasswordWatcher;
  private View btnSubmitView;
  private View btnNextView;
  private View tvSelectOtherWayView;
  private View tvFeedBackView;

  /**
   * Every lookup is required: if source lacks any of these ids, or a view has an unexpected class,
   * Butter Knife throws and binding stops, so the layout must contain all eighteen views.
   */
  public CommonForgotPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Plain field binding with no listener, so the view is not kept here and unbind only nulls the
    // target field.
    target.forgotPwdRlShowPhone = Utils.findRequiredViewAsType(source, R.id.forgot_pwd_rl_show_phone, "field 'forgotPwdRlShowPhone'", RelativeLayout.class);
    // The description names both the field and the method so a lookup failure message points to
    // the right members; the untyped view is reused below for the cast and for attaching the
    // watcher.
    view = Utils.findRequiredView(source, R.id.forgot_pwd_et_code, "field 'forgotPwdEtCode' and method 'onCodeTextChanged'");
    // castView checks that the found view is an EditText before assigning, so a mismatched layout
    // fails here rather than at first use.
    target.forgotPwdEtCode = Utils.castView(view, R.id.forgot_pwd_et_code, "field 'forgotPwdEtCode'", EditText.class);
    etCodeView = view;
    // Only onTextChanged forwards to the target; the before and after callbacks are empty. The
    // target gets start, before and count for the replaced range, e.g. typing one character at the
    // end of "12" gives start 2, before 0, count 1.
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
    view = Utils.findRequiredView(source, R.id.forgot_pwd_btn_send_code, "field 'forgotPwdBtnSendCode' and method 'onClick'");
    target.forgotPwdBtnSendCode = Utils.castView(view, R.id.forgot_pwd_btn_send_code, "field 'forgotPwdBtnSendCode'", Button.class);
    btnSendCodeView = view;
    // DebouncingOnClickListener ignores further debounced clicks until the main thread has moved
    // past the current one, so a quick double tap on send-code reaches onClick once; that pause
    // applies to every debounced listener, including the other buttons here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All buttons funnel into one target method, which has to branch on v.getId() to decide
        // what to do.
        target.onClick(v);
      }
    });
    target.forgotPwdLlStep11 = Utils.findRequiredViewAsType(source, R.id.forgot_pwd_ll_step_1_1, "field 'forgotPwdLlStep11'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.forgot_pwd_et_password_2, "field 'forgotPwdEtPassword2' and method 'onPwd2TextChanged'");
    target.forgotPwdEtPassword2 = Utils.castView(view, R.id.forgot_pwd_et_password_2, "field 'forgotPwdEtPassword2'", EditText.class);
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
    view = Utils.findRequiredView(source, R.id.forgot_pwd_btn_submit_2, "field 'forgotPwdBtnSubmit2' and method 'onClick'");
    target.forgotPwdBtnSubmit2 = Utils.castView(view, R.id.forgot_pwd_btn_submit_2, "field 'forgotPwdBtnSubmit2'", Button.class);
    btnSubmit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    // The phone field forwards to onUserTextChanged, so renaming that target method means changing
    // the call here as well.
    view = Utils.findRequiredView(source, R.id.forgot_pwd_et_phone, "field 'forgotPwdEtPhone' and method 'onUserTextChanged'");
    target.forgotPwdEtPhone = Utils.castView(view, R.id.forgot_pwd_et_phone, "field 'forgotPwdEtPhone'", EditText.class);
    etPhoneView = view;
    etPhoneWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etPhoneWatcher);
    target.forgotPwdRlStep1 = Utils.findRequiredViewAsType(source, R.id.forgot_pwd_rl_step_1, "field 'forgotPwdRlStep1'", RelativeLayout.class);
    target.forgotPwdTvPhone = Utils.findRequiredViewAsType(source, R.id.forgot_pwd_tv_phone, "field 'forgotPwdTvPhone'", TextView.class);
    target.forgotPwdTvSecretQues = Utils.findRequiredViewAsType(source, R.id.forgot_pwd_tv_secret_ques, "field 'forgotPwdTvSecretQues'", TextView.class);
    // The answer field gets its own watcher, while the question text above it is a plain TextView
    // with no listener.
    view = Utils.findRequiredView(source, R.id.forgot_pwd_et_secret_ques_answer, "field 'forgotPwdEtSecretQuesAnswer' and method 'onSecretQuesAnswerTextChanged'");
    target.forgotPwdEtSecretQuesAnswer = Utils.castView(view, R.id.forgot_pwd_et_secret_ques_answer, "field 'forgotPwdEtSecretQuesAnswer'", EditText.class);
    etSecretQuesAnswerView = view;
    etSecretQuesAnswerWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSecretQuesAnswerTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSecretQuesAnswerWatcher);
    view = Utils.findRequiredView(source, R.id.forgot_pwd_et_password, "field 'forgotPwdEtPassword' and method 'onPwdTextChanged'");
    target.forgotPwdEtPassword = Utils.castView(view, R.id.forgot_pwd_et_password, "field 'forgotPwdEtPassword'", EditText.class);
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
    target.forgotPwdLlStep2 = Utils.findRequiredViewAsType(source, R.id.forgot_pwd_ll_step_2, "field 'forgotPwdLlStep2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.forgot_pwd_btn_submit, "field 'forgotPwdBtnSubmit' and method 'onClick'");
    target.forgotPwdBtnSubmit = Utils.castView(view, R.id.forgot_pwd_btn_submit, "field 'forgotPwdBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_pwd_btn_next, "field 'forgotPwdBtnNext' and method 'onClick'");
    target.forgotPwdBtnNext = Utils.castView(view, R.id.forgot_pwd_btn_next, "field 'forgotPwdBtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Text views that handle clicks get the same debounced listener as the buttons.
    view = Utils.findRequiredView(source, R.id.forgot_pwd_tv_select_other_way, "field 'forgotPwdTvSelectOtherWay' and method 'onClick'");
    target.forgotPwdTvSelectOtherWay = Utils.castView(view, R.id.forgot_pwd_tv_select_other_way, "field 'forgotPwdTvSelectOtherWay'", TextView.class);
    tvSelectOtherWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgot_pwd_tv_feed_back, "field 'forgotPwdTvFeedBack' and method 'onClick'");
    target.forgotPwdTvFeedBack = Utils.castView(view, R.id.forgot_pwd_tv_feed_back, "field 'forgotPwdTvFeedBack'", TextView.class);
    tvFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Reverses the constructor: clears every view field on the target, detaches the listeners, then
   * drops the target reference.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, code touching these fields on the activity gets null, so any later use must
    // check first.
    target.forgotPwdRlShowPhone = null;
    target.forgotPwdEtCode = null;
    target.forgotPwdBtnSendCode = null;
    target.forgotPwdLlStep11 = null;
    target.forgotPwdEtPassword2 = null;
    target.forgotPwdBtnSubmit2 = null;
    target.titleView = null;
    target.forgotPwdEtPhone = null;
    target.forgotPwdRlStep1 = null;
    target.forgotPwdTvPhone = null;
    target.forgotPwdTvSecretQues = null;
    target.forgotPwdEtSecretQuesAnswer = null;
    target.forgotPwdEtPassword = null;
    target.forgotPwdLlStep2 = null;
    target.forgotPwdBtnSubmit = null;
    target.forgotPwdBtnNext = null;
    target.forgotPwdTvSelectOtherWay = null;
    target.forgotPwdTvFeedBack = null;

    ((TextView) etCodeView).removeTextChangedListener(etCodeWatcher);
    // The watcher is removed using the stored instance before being forgotten; nulling it first
    // would leave the watcher attached and still calling into the target.
    etCodeWatcher = null;
    etCodeView = null;
    // Clearing the click listener stops the view from keeping a listener that calls into target
    // after unbind.
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    ((TextView) etPassword2View).removeTextChangedListener(etPassword2Watcher);
    etPassword2Watcher = null;
    etPassword2View = null;
    btnSubmit2View.setOnClickListener(null);
    btnSubmit2View = null;
    ((TextView) etPhoneView).removeTextChangedListener(etPhoneWatcher);
    etPhoneWatcher = null;
    etPhoneView = null;
    ((TextView) etSecretQuesAnswerView).removeTextChangedListener(etSecretQuesAnswerWatcher);
    etSecretQuesAnswerWatcher = null;
    etSecretQuesAnswerView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
    etPasswordWatcher = null;
    etPasswordView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvSelectOtherWayView.setOnClickListener(null);
    tvSelectOtherWayView = null;
    tvFeedBackView.setOnClickListener(null);
    tvFeedBackView = null;

    // Cleared last so the null check at the top of unbind catches any repeat call.
    this.target = null;
  }
}
