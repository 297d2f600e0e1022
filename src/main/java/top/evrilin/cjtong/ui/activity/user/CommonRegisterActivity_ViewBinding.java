/*
 * Binds CommonRegisterActivity's views to its fields and routes their events to it. Each of the
 * four input fields forwards every text change to its own handler. The feedback text, the register
 * button and two views without a field forward taps to the shared onClick. All lookups happen in
 * the constructor against the given root and fail if an id is missing or the view has the wrong
 * type. unbind clears the activity's fields and then detaches each watcher and click listener,
 * using the view and watcher references this class kept for that.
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

public class CommonRegisterActivity_ViewBinding<T extends CommonRegisterActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  protected T target;

  /**
   * Each input field keeps both its view and its watcher, because removing a text watcher needs
   * the same instance that was added.
   */
  private View etUsertelView;

  private TextWatcher etUsertelWatcher;

  private View etSecrectQuesView;

  private TextWatcher etSecrectQuesWatcher;

  private View etSecrectQuesAnswerView;

  private TextWatcher etSecrectQuesAnswerWatcher;

  private View tvFeedbackView;

  private View etPasswordView;

  private TextWatcher etPasswordWatcher;

  private View btnRegisterView;

  /**
   * These two views are bound only for clicks and the activity has no field for them, so only
   * these references can detach their listeners.
   */
  private View secrectQuesView;

  private View secrectQuesAnswerView;

  public CommonRegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_usertel, "field 'etUsertel' and method 'onUserTextChanged'");
    target.etUsertel = Utils.castView(view, R.id.et_usertel, "field 'etUsertel'", EditText.class);
    etUsertelView = view;
    // Only onTextChanged is forwarded; beforeTextChanged and afterTextChanged do nothing.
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
    view = Utils.findRequiredView(source, R.id.et_secrect_ques, "field 'etSecrectQues' and method 'onSecretQuesTextChanged'");
    target.etSecrectQues = Utils.castView(view, R.id.et_secrect_ques, "field 'etSecrectQues'", EditText.class);
    etSecrectQuesView = view;
    etSecrectQuesWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onSecretQuesTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etSecrectQuesWatcher);
    view = Utils.findRequiredView(source, R.id.et_secrect_ques_answer, "field 'etSecrectQuesAnswer' and method 'onSecretQuesAnswerTextChanged'");
    target.etSecrectQuesAnswer = Utils.castView(view, R.id.et_secrect_ques_answer, "field 'etSecrectQuesAnswer'", EditText.class);
    etSecrectQuesAnswerView = view;
    etSecrectQuesAnswerWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(etSecrectQuesAnswerWatcher);
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackView = view;
    // Click listeners are debounced: after one fires, other debounced taps are ignored until a
    // re-enable message posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display only: found and cast in one call, with no listener and no kept reference.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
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
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.register_activity_secrect_ques, "method 'onClick'");
    secrectQuesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_activity_secrect_ques_answer, "method 'onClick'");
    secrectQuesAnswerView = view;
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
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Activity fields are cleared first, dropping its references to the bound views.
    target.etUsertel = null;
    target.etSecrectQues = null;
    target.etSecrectQuesAnswer = null;
    target.tvFeedback = null;
    target.titleView = null;
    target.etPassword = null;
    target.btnRegister = null;

    ((TextView) etUsertelView).removeTextChangedListener(etUsertelWatcher);
    etUsertelWatcher = null;
    etUsertelView = null;
    ((TextView) etSecrectQuesView).removeTextChangedListener(etSecrectQuesWatcher);
    etSecrectQuesWatcher = null;
    etSecrectQuesView = null;
    ((TextView) etSecrectQuesAnswerView).removeTextChangedListener(etSecrectQuesAnswerWatcher);
    etSecrectQuesAnswerWatcher = null;
    etSecrectQuesAnswerView = null;
    tvFeedbackView.setOnClickListener(null);
    tvFeedbackView = null;
    ((TextView) etPasswordView).removeTextChangedListener(etPasswordWatcher);
    etPasswordWatcher = null;
    etPasswordView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    // Only this binding holds these two views, so clearing their listeners here is the last detach
    // step.
    secrectQuesView.setOnClickListener(null);
    secrectQuesView = null;
    secrectQuesAnswerView.setOnClickListener(null);
    secrectQuesAnswerView = null;

    // Marks this binding as cleared.
    this.target = null;
  }
}
