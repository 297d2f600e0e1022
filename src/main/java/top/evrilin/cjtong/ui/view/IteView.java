/*
 * Builds a labelled form row from ite_layout: a required marker, a title, and a value shown either
 * in an editable field (type 1) or in a read-only text with an arrow (type 2, tapped to pick). The
 * constructor inflates the layout, binds the child views, reads XML attributes into fields,
 * applies them to the views, then attaches a text watcher. Later setters update the fields and the
 * views together. mInputSelectTxt is the value both views are refilled from, and the watcher keeps
 * it in step with what the user types. getVal reads from whichever view the type selects, while
 * getKey returns a separate key that only callers set.
 */
package top.evrilin.cjtong.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.view.common.LineView;

public class IteView extends LinearLayout {


    /**
     * Any mTypes value other than Types_Input is handled as the select style throughout, so 2 is
     * never compared directly.
     */
    public static final int Types_Input = 1, Types_Select = 2;


    TextView tvIteIsRequire;
    TextView tvIteTitle;
    EditText etIteVal;
    TextView tvIteVal;
    ImageView ivIteArrow;
    LineView lineIte;
    LinearLayout llIteVal;

    ImageView ivPic;

    //是否是必填项
    private Boolean mIsRequired = false;

    private Boolean  mIsEdit = true;

    //当前View属于啥类型的VIew ,1,只能输入，2，点击选择
    private int mTypes = Types_Input;

    //标题
    private String mTitles = "";

    /**
     * Current value text, seeded from XML, updated by the setters and by typing, and copied into
     * both value views whenever they are refilled.
     */
    private String mInputSelectTxt = "";

    /**
     * Key paired with the selected text; it is set only through setInputSelectTxt(txt, key) and
     * setmInputSelectTxtKey, never read from the views.
     */
    private String mInputSelectTxtKey = "";

    private String mInputSelectHintTxt = "";

    private Boolean mIsShowLine = true;

    /**
     * Filled from the is_tv_select attribute and applied to the edit field's single-line mode.
     */
    private Boolean mIsSingleLine = true;

    /**
     * Makes the read-only value text selectable for copying.
     */
    private Boolean mIsSupportSelect = false;

    private Boolean mIsPic =false;

    private Context mContext;


    public IteView(Context context) {
        this(context, null);
    }

    public IteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout; binding must follow so IteView_ViewBinding can find them by id, and every
        // init step below depends on the bound fields.
        LayoutInflater.from(context).inflate(R.layout.ite_layout, this);
        ButterKnife.bind(this);

        // Order matters: attributes fill the fields, initData pushes them to the views, and the
        // watcher is added last, after the initial setText calls.
        initTypeArray(attrs, defStyleAttr);
        initData();
        initEvent();

    }


    private void initTypeArray(AttributeSet attrs, int defStyleAttr) {
        // Reading through the theme lets style attributes resolve; defStyleAttr supplies defaults
        // and no default style resource is used.
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.IteView, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        // Only attributes actually present are visited, so absent ones keep the field
        // initializers.
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.IteView_titles:
                    mTitles = typedArray.getString(attr);
                    break;
                case R.styleable.IteView_inputSelectTxt:
                    mInputSelectTxt = typedArray.getString(attr);
                    break;
                case R.styleable.IteView_inputSelectTxtHint:
                    mInputSelectHintTxt = typedArray.getString(attr);
                    break;
                case R.styleable.IteView_is_edit:
                    mIsEdit = typedArray.getBoolean(attr, true);
                    break;
                case R.styleable.IteView_is_required:
                    mIsRequired = typedArray.getBoolean(attr, false);
                    break;
                case R.styleable.IteView_type:
                    mTypes = typedArray.getInteger(attr, Types_Input);
                    break;
                case R.styleable.IteView_is_showLine:
                    mIsShowLine = typedArray.getBoolean(attr, true);
                    break;
                case R.styleable.IteView_is_tv_select:
                    mIsSingleLine = typedArray.getBoolean(attr, true);
                    break;
                case R.styleable.IteView_is_tv_support_select:
                    mIsSupportSelect = typedArray.getBoolean(attr, true);
                    break;
                case R.styleable.IteView_is_show_pic:
                    mIsPic = typedArray.getBoolean(attr, false);
                    break;

                case R.styleable.IteView_item_pic:
                    // The drawable is applied at once to the already bound ivPic rather than
                    // stored; without a resolvable id it falls back to the named menu-copy
                    // drawable.
                    ivPic.setImageDrawable(getResources().getDrawable( typedArray.getResourceId(attr,R.drawable.abc_ic_menu_copy_mtrl_am_alpha)));
                    break;

            }
        }
        typedArray.recycle();
    }

    public void setEtInputType(int type) {
        etIteVal.setInputType(type);
    }


    private void initData() {
        etIteVal.setSingleLine(mIsSingleLine);
        // INVISIBLE rather than GONE keeps the marker's space reserved when the row is not
        // required.
        tvIteIsRequire.setVisibility(mIsRequired ? VISIBLE : INVISIBLE);
        tvIteTitle.setText(mTitles);
        tvIteVal.setText(mInputSelectTxt);
        tvIteVal.setHint(mInputSelectHintTxt);
        etIteVal.setHint(mInputSelectHintTxt);
        etIteVal.setText(mInputSelectTxt);

        // Read-only rows always show the text view, with the arrow only for select rows; editable
        // input rows show the edit field, editable select rows the text view plus arrow. Example:
        // mIsEdit false and mTypes 2 give text view and arrow.
        if (!mIsEdit) {
            etIteVal.setVisibility(GONE);
            tvIteVal.setVisibility(VISIBLE);
            if (mTypes == Types_Input) {//只是自身的文字
                ivIteArrow.setVisibility(GONE);
            } else {
                ivIteArrow.setVisibility(VISIBLE);
            }
        } else {
            if (mTypes == Types_Input) {
                etIteVal.setVisibility(VISIBLE);
                tvIteVal.setVisibility(GONE);
            } else {
                etIteVal.setVisibility(GONE);
                tvIteVal.setVisibility(VISIBLE);
                ivIteArrow.setVisibility(VISIBLE);
            }
        }
        tvIteVal.setTextIsSelectable(mIsSupportSelect);
        lineIte.setVisibility(mIsShowLine ? VISIBLE : GONE);

        ivPic.setVisibility(mIsPic?VISIBLE:GONE);
    }

    private void initEvent() {
        SimpeTextWather simpeTextWather = new SimpeTextWather() {
            @Override
            public void afterTextChanged(Editable s) {
                // Keeps mInputSelectTxt equal to the edit field's content so setIsEdit can refill
                // both views with the typed text.
                mInputSelectTxt = s.toString();
            }
        };
        etIteVal.addTextChangedListener(simpeTextWather);

    }

    public void setTitles(String titles) {
        mTitles = titles;
        tvIteTitle.setText(titles);

    }


    /**
     * Chooses views the same way as initData but leaves the arrow's visibility as it was, then
     * refills both views from mInputSelectTxt.
     */
    public void setIsEdit(Boolean isEdit) {
        mIsEdit = isEdit;
        if (!mIsEdit) {
            etIteVal.setVisibility(GONE);
            tvIteVal.setVisibility(VISIBLE);

        } else {
            if (mTypes == Types_Input) {
                etIteVal.setVisibility(VISIBLE);
                tvIteVal.setVisibility(GONE);
            } else {
                etIteVal.setVisibility(GONE);
                tvIteVal.setVisibility(VISIBLE);
            }
        }
        // Because the watcher syncs typing into mInputSelectTxt, switching an input row to
        // read-only shows what was typed.
        tvIteVal.setText(mInputSelectTxt);
        etIteVal.setText(mInputSelectTxt);

    }

    /**
     * Picks views by type alone, ignoring mIsEdit, so calling it with Types_Input on a read-only
     * row shows the edit field again.
     */
    public void setType(int type) {
        mTypes = type;
        if (mTypes == Types_Input) {
            etIteVal.setVisibility(VISIBLE);
            tvIteVal.setVisibility(GONE);
            ivIteArrow.setVisibility(GONE);
        } else {
            etIteVal.setVisibility(GONE);
            tvIteVal.setVisibility(VISIBLE);
            ivIteArrow.setVisibility(VISIBLE);
        }
    }

    /**
     * Setting the edit field's text also fires the watcher, which writes the same value back into
     * mInputSelectTxt.
     */
    public void setInputSelectTxt(String txt) {
        mInputSelectTxt = txt;
        etIteVal.setText(mInputSelectTxt);
        tvIteVal.setText(mInputSelectTxt);
    }

    /**
     * Same as the one-argument form but also records the key that getKey returns.
     */
    public void setInputSelectTxt(String txt, String key) {
        mInputSelectTxt = txt;
        mInputSelectTxtKey = key;
        etIteVal.setText(mInputSelectTxt);
        tvIteVal.setText(mInputSelectTxt);
    }

    public void setmInputSelectTxtKey(String inputSelectTxtKey) {
        mInputSelectTxtKey = inputSelectTxtKey;
    }

    public void setInputSelectHintTxt(String hintTxt) {
        mInputSelectHintTxt = hintTxt;
        etIteVal.setHint(mInputSelectHintTxt);
        tvIteVal.setHint(mInputSelectHintTxt);
    }

    /**
     * Reads by type alone, whatever mIsEdit is: a read-only input row still returns the edit
     * field's text, which the setters keep equal to the text view's.
     */
    public String getVal() {
        if (mTypes == Types_Input) {
            return etIteVal.getText().toString();
        } else {
            return tvIteVal.getText().toString();
        }


    }


    public String getKey() {
        return mInputSelectTxtKey;
    }

    /**
     * The listener goes on the value container, so a tap anywhere in the value area reaches it.
     */
    public void setSelectClick(OnClickListener clickListener) {
        llIteVal.setOnClickListener(clickListener);
    }

    public EditText getEtItemTitleEdittextTxt() {

        return etIteVal;
    }


    public TextView getTvItemTitleEdittextVal() {
        return tvIteVal;
    }


    public TextView getTvItemTitle() {
        return tvIteTitle;
    }


    public Boolean getmIsEdit() {
        return mIsEdit;
    }

    public void setIsRequired(Boolean isRequired) {
        mIsRequired = isRequired;
        tvIteIsRequire.setVisibility(mIsRequired ? VISIBLE : View.INVISIBLE);
    }

    public void setPicsClick(OnClickListener clickListener){
        ivPic.setOnClickListener(clickListener);
    }

    public void setPicsVisible(Boolean isShow){
        // Falls back to a direct id lookup when ivPic has not been filled.
        if(ivPic==null){
            ivPic = findViewById(R.id.iv_ite_pic);
        }
        ivPic.setVisibility(isShow?VISIBLE:GONE);
    }


    /**
     * Empty before- and on-change callbacks let an anonymous subclass supply only
     * afterTextChanged.
     */
    public static abstract class SimpeTextWather implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

    }


}
