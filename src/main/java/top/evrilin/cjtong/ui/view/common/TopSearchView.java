/*
 * Provides a search bar made of an EditText with a clear icon, a back row and a search button. The
 * layout is inflated into this LinearLayout and bound through ButterKnife before initEvent
 * attaches listeners that need etSearch and ivClear. Typing toggles the clear icon. Either the
 * keyboard's Done action or a tap on llSearch passes the field text to the single
 * OnClickCusListener stored by setSearchClick. Back and clear taps arrive through onViewClicked
 * from the binding class.
 */
package top.evrilin.cjtong.ui.view.common;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.base.BaseActivity;
import top.evrilin.yzlibrary.utils.KeyBoardUtils;

public class TopSearchView extends LinearLayout {
    private Context mContext;

    LinearLayout llBack;
    EditText etSearch;
    ImageView ivClear;
    LinearLayout llSearch;
    private OnClickCusListener onClickCusListener;

    public TopSearchView(Context context) {
        this(context, null);
    }

    public TopSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.top_search_include, this);
        // Binding with this view as target fills its fields; initEvent must run afterwards or
        // etSearch would still be null.
        ButterKnife.bind(view, this);
        initEvent();
        initTypeArray(attrs, defStyle);
    }

    private void initEvent(){
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means whitespace-only text, such as three spaces, counts as empty and
                // hides the clear icon.
                if (etSearch.getText().toString().trim().length() == 0){
                    ivClear.setVisibility(GONE);
                } else {
                    ivClear.setVisibility(VISIBLE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionid, KeyEvent keyEvent) {
                // Only the Done action is consumed by returning true; any other action returns
                // false so the default editor handling still runs.
                if (actionid == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    if (onClickCusListener != null){
                        // The text is passed untrimmed, and nothing is sent if setSearchClick has
                        // not been called yet.
                        onClickCusListener.onClick(etSearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                BaseActivity.finish((Activity) getContext());
                break;
            case R.id.iv_clear:
                // Setting empty text fires afterTextChanged, which then hides ivClear.
                etSearch.setText("");
                break;
        }
    }

    /**
     * 预留的自定义属性读取，目前为空
     */
    private void initTypeArray(AttributeSet attrs, int defStyle) {
    }

    public void setSearchClick(OnClickCusListener cusListener) {
        this.onClickCusListener = cusListener;
        // The same stored listener serves both this button and the Done action; the button calls
        // it first, then closes the keyboard.
        llSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickCusListener.onClick(etSearch.getText().toString());
                KeyBoardUtils.closeSoftInput(etSearch,mContext);
            }
        });
    }

    public interface OnClickCusListener {

        void onClick(String string);
    }
}
