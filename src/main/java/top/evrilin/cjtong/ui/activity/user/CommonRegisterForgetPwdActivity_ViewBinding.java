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
  protected T target;

  private View view2131296427;

  private TextWatcher view2131296427TextWatcher;

  private View view2131296404;

  private TextWatcher view2131296404TextWatcher;

  private View view2131296419;

  private TextWatcher view2131296419TextWatcher;

  private View view2131296331;

  private View view2131296330;

  private View view2131297144;

  public CommonRegisterForgetPwdActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.et_usertel, "field 'etUsertel' and method 'onUserTextChanged'");
    target.etUsertel = Utils.castView(view, R.id.et_usertel, "field 'etUsertel'", EditText.class);
    view2131296427 = view;
    view2131296427TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onUserTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296427TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_code, "field 'etCode' and method 'onCodeTextChanged'");
    target.etCode = Utils.castView(view, R.id.et_code, "field 'etCode'", EditText.class);
    view2131296404 = view;
    view2131296404TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCodeTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296404TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
    view2131296331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_password, "field 'etPassword' and method 'onPwdTextChanged'");
    target.etPassword = Utils.castView(view, R.id.et_password, "field 'etPassword'", EditText.class);
    view2131296419 = view;
    view2131296419TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPwdTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296419TextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131296330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    view2131297144 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleView = null;
    target.etUsertel = null;
    target.etCode = null;
    target.btnSend = null;
    target.etPassword = null;
    target.btnRegister = null;

    ((TextView) view2131296427).removeTextChangedListener(view2131296427TextWatcher);
    view2131296427TextWatcher = null;
    view2131296427 = null;
    ((TextView) view2131296404).removeTextChangedListener(view2131296404TextWatcher);
    view2131296404TextWatcher = null;
    view2131296404 = null;
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    ((TextView) view2131296419).removeTextChangedListener(view2131296419TextWatcher);
    view2131296419TextWatcher = null;
    view2131296419 = null;
    view2131296330.setOnClickListener(null);
    view2131296330 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;

    this.target = null;
  }
}
