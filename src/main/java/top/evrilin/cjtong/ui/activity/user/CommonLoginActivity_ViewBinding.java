/*
 * Butter Knife binding for CommonLoginActivity. The constructor finds each view by id in source,
 * casts it, and stores it in the matching target field. For the views that get a listener, it also
 * keeps the view here so that unbind can detach the same listener later. The two edit fields
 * forward only onTextChanged. Each clickable view sends its clicks through a debouncing listener
 * to the target's single onClick. unbind nulls the target's fields, detaches each listener and
 * clears target, so it may run only once per binding.
 */
package top.evrilin.cjtong.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.view.common.TitleView;

/**
 * Binds the login screen, whose fields carry no binding annotations: the two fields feed their
 * text-changed handlers, and the views its onClick(View) switches on are routed there.
 */
public class CommonLoginActivity_ViewBinding<T extends CommonLoginActivity> implements Unbinder {
  /**
   * Stays non-null from construction until unbind. unbind treats null as the sign that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * Kept next to its watcher because removeTextChangedListener needs the same watcher instance
   * that was added.
   */
  private View viewEtUser;

  /**
   * Stored as a field, not left anonymous, so unbind can pass this exact object to
   * removeTextChangedListener.
   */
  private TextWatcher viewEtUserTextWatcher;

  private View viewEtPwd;

  private TextWatcher viewEtPwdTextWatcher;

  /**
   * This view and the others below it are held only so unbind can clear their click listeners.
   */
  private View viewLlUserClear;

  private View viewLlPwdClear;

  private View viewLlPwdSet;

  private View viewBtnLogin;

  private View viewTvRegister;

  private View viewTvWenti;

  private View viewTvFeedback;

  private View viewLlAppVoicedogs;

  private View viewLlAppVoicebirds;

  private View viewLlAppRaokl;

  private View viewLlAppGsdingli;

  private View viewLlAppOceanmiracle;

  private View viewLlAppMfzwen;

  /**
   * Must be called on the UI thread after the target's layout is set, because every lookup is
   * required. Each description string goes into the error that Butter Knife raises when an id is
   * missing or the view has the wrong type.
   */
  @UiThread
  public CommonLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_user, "field 'etUser' and method 'onUserTextChanged'");
    target.etUser = Utils.castView(view, R.id.et_user, "field 'etUser'", EditText.class);
    viewEtUser = view;
    // Only onTextChanged forwards to the target. The before and after callbacks are left empty, so
    // the target sees each edit once.
    viewEtUserTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtUserTextWatcher);
    view = Utils.findRequiredView(source, R.id.et_pwd, "field 'etPwd' and method 'onPwdTextChanged'");
    target.etPwd = Utils.castView(view, R.id.et_pwd, "field 'etPwd'", EditText.class);
    viewEtPwd = view;
    viewEtPwdTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEtPwdTextWatcher);
    view = Utils.findRequiredView(source, R.id.ll_user_clear, "field 'llUserClear' and method 'onClick'");
    target.llUserClear = Utils.castView(view, R.id.ll_user_clear, "field 'llUserClear'", LinearLayout.class);
    viewLlUserClear = view;
    // The debouncing listener lets through only the first click until the main thread has run its
    // queued re-enable. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pwd_clear, "field 'llPwdClear' and method 'onClick'");
    target.llPwdClear = Utils.castView(view, R.id.ll_pwd_clear, "field 'llPwdClear'", LinearLayout.class);
    viewLlPwdClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivPwdSet has no handler, so it is only assigned. No view is kept and unbind just nulls the
    // field.
    target.ivPwdSet = Utils.findRequiredViewAsType(source, R.id.iv_pwd_set, "field 'ivPwdSet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_pwd_set, "field 'llPwdSet' and method 'onClick'");
    target.llPwdSet = Utils.castView(view, R.id.ll_pwd_set, "field 'llPwdSet'", LinearLayout.class);
    viewLlPwdSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvPassword is bound without a listener, so unbind only needs to null it.
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tvPassword'", TextView.class);
    // The description uses the target's field name btn_login as it stands, so an error names the
    // field correctly.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wenti, "field 'tvWenti' and method 'onClick'");
    target.tvWenti = Utils.castView(view, R.id.tv_wenti, "field 'tvWenti'", TextView.class);
    viewTvWenti = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onClick'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // titleView is bound without a listener, like ivPwdSet and tvPassword.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    // Each app row shares the target's one onClick. The target tells them apart by the view id it
    // receives.
    view = Utils.findRequiredView(source, R.id.ll_app_voicedogs, "field 'llAppVoicedogs' and method 'onClick'");
    target.llAppVoicedogs = Utils.castView(view, R.id.ll_app_voicedogs, "field 'llAppVoicedogs'", LinearLayout.class);
    viewLlAppVoicedogs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_voicebirds, "field 'llAppVoicebirds' and method 'onClick'");
    target.llAppVoicebirds = Utils.castView(view, R.id.ll_app_voicebirds, "field 'llAppVoicebirds'", LinearLayout.class);
    viewLlAppVoicebirds = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_raokl, "field 'llAppRaokl' and method 'onClick'");
    target.llAppRaokl = Utils.castView(view, R.id.ll_app_raokl, "field 'llAppRaokl'", LinearLayout.class);
    viewLlAppRaokl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_gsdingli, "field 'llAppGsdingli' and method 'onClick'");
    target.llAppGsdingli = Utils.castView(view, R.id.ll_app_gsdingli, "field 'llAppGsdingli'", LinearLayout.class);
    viewLlAppGsdingli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_oceanmiracle, "field 'llAppOceanmiracle' and method 'onClick'");
    target.llAppOceanmiracle = Utils.castView(view, R.id.ll_app_oceanmiracle, "field 'llAppOceanmiracle'", LinearLayout.class);
    viewLlAppOceanmiracle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_app_mfzwen, "field 'llAppMfzwen' and method 'onClick'");
    target.llAppMfzwen = Utils.castView(view, R.id.ll_app_mfzwen, "field 'llAppMfzwen'", LinearLayout.class);
    viewLlAppMfzwen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor in two passes. First it nulls the target's fields, then it detaches the
   * listeners through the views kept here.
   */
  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets this.target be cleared at the very end while the fields are still nulled
    // through the copy.
    T target = this.target;
    // A second call reaches this check with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.etUser = null;
    target.etPwd = null;
    target.llUserClear = null;
    target.llPwdClear = null;
    target.ivPwdSet = null;
    target.llPwdSet = null;
    target.tvPassword = null;
    target.btn_login = null;
    target.tvRegister = null;
    target.tvWenti = null;
    target.tvFeedback = null;
    target.titleView = null;
    target.llAppVoicedogs = null;
    target.llAppVoicebirds = null;
    target.llAppRaokl = null;
    target.llAppGsdingli = null;
    target.llAppOceanmiracle = null;
    target.llAppMfzwen = null;

    ((TextView) viewEtUser).removeTextChangedListener(viewEtUserTextWatcher);
    // The watcher is dropped after removal so this binding no longer references the anonymous
    // class, which holds the target.
    viewEtUserTextWatcher = null;
    viewEtUser = null;
    ((TextView) viewEtPwd).removeTextChangedListener(viewEtPwdTextWatcher);
    viewEtPwdTextWatcher = null;
    viewEtPwd = null;
    // Clearing the listener detaches the anonymous listener that captured target, so the view no
    // longer reaches the activity through it.
    viewLlUserClear.setOnClickListener(null);
    viewLlUserClear = null;
    viewLlPwdClear.setOnClickListener(null);
    viewLlPwdClear = null;
    viewLlPwdSet.setOnClickListener(null);
    viewLlPwdSet = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvWenti.setOnClickListener(null);
    viewTvWenti = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
    viewLlAppVoicedogs.setOnClickListener(null);
    viewLlAppVoicedogs = null;
    viewLlAppVoicebirds.setOnClickListener(null);
    viewLlAppVoicebirds = null;
    viewLlAppRaokl.setOnClickListener(null);
    viewLlAppRaokl = null;
    viewLlAppGsdingli.setOnClickListener(null);
    viewLlAppGsdingli = null;
    viewLlAppOceanmiracle.setOnClickListener(null);
    viewLlAppOceanmiracle = null;
    viewLlAppMfzwen.setOnClickListener(null);
    viewLlAppMfzwen = null;

    // Cleared last, so the check at the top of unbind rejects any later call.
    this.target = null;
  }
}
