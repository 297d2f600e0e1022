/*
 * Builds a reusable title bar by inflating top_layout into this LinearLayout, binding its child
 * views, reading XML attributes into fields, and then applying those fields once in initData. The
 * constructor order matters. Views must be bound before initTypeArray, because its icon cases
 * write straight into ivLeft and ivRight, and the flags must be read before initData turns them
 * into VISIBLE or GONE. After construction, the public setters change the title, icons, right-hand
 * text, visibility, background and click handlers directly on the bound views.
 */
package top.evrilin.cjtong.ui.view.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import top.evrilin.cjtong.R;

/**
 * 公用标题栏
 */
public class TitleView extends LinearLayout {
    private Context mContext;
    /**
     * These fields are package-private so TitleView_ViewBinding can assign them; they are null
     * until binding runs and again after unbind.
     */
    TextView tvTopTitle;
    LinearLayout llBack;//返回
    LinearLayout llIvLeft;
    ImageView ivLeft;
    ImageView ivRight;
    ImageView ivBack;
    LinearLayout llIvRight;
    LinearLayout llSub;
    TextView tvSub;
    LineView vLine;
    LinearLayout llRoot;
    //标题
    private String mTitles;
    //右边文字
    private String mSubTitle;
    //右图标是否可见
    private Boolean mIVRightVisible = false;
    //左图标是否可见
    private Boolean mIVLeftVisible = false;
    //右边是否可见
    private Boolean mTVSubVisible = false;
    //返回图标是否可见
    private Boolean mIVBackVisible = true;
    //底线是否可见
    private boolean lineEnable = true;

    public TitleView(Context context) {
        this(context, null);
    }
    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // Inflating with a root attaches the layout to this view and returns that root, so the
        // view handed to ButterKnife is this TitleView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.top_layout, this);
        ButterKnife.bind(view);
        initTypeArray(attrs, defStyleAttr);
        initData();
    }

    private void initTypeArray(AttributeSet attrs, int defStyleAttr){
        // Attributes resolve against the theme with defStyleAttr as the default style; only
        // attributes actually present are visited, so unset ones keep their field initializers,
        // such as mIVBackVisible staying true.
        TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.TitleView, defStyleAttr, 0);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            // getIndex returns the attribute's position in R.styleable.TitleView, and each case
            // number is matched to that position; cases 1 and 4 set icons at once, while the rest
            // only store values for initData.
            switch (attr){
                case 1:
                    ivLeft.setImageDrawable(getResources().getDrawable(typedArray.getResourceId(attr, R.drawable.abc_ic_menu_share_mtrl_alpha)));
                    break;
                case 6:
                    mTitles = typedArray.getString(attr);
                    break;
                case 7:
                    mSubTitle = typedArray.getString(attr);
                    break;
                case 8:
                    mTVSubVisible = typedArray.getBoolean(attr, false);
                    break;
                case 3:
                    lineEnable = typedArray.getBoolean(attr, true);
                    break;
                case 4:
                    ivRight.setImageDrawable(getResources().getDrawable(typedArray.getResourceId(attr, R.drawable.abc_ic_menu_copy_mtrl_am_alpha)));
                    break;
                case 2:
                    mIVLeftVisible = typedArray.getBoolean(attr,false);
                    break;
                case 5:
                    mIVRightVisible = typedArray.getBoolean(attr,false);
                    break;
                case 0:
                    mIVBackVisible = typedArray.getBoolean(attr,true);
                    break;
            }
        }
        typedArray.recycle();
    }
    private void initData(){
        // An empty or absent title leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(mTitles)){
            tvTopTitle.setText(mTitles);
        }
        setViewVisible(mIVLeftVisible, llIvLeft);
        setViewVisible(mIVRightVisible, llIvRight);
        setViewVisible(mTVSubVisible, llSub);
        // This hides only the ivBack image, whereas setBackVisible hides the whole llBack row.
        setViewVisible(mIVBackVisible, ivBack);
        setViewVisible(lineEnable, vLine);
        if (!TextUtils.isEmpty(mSubTitle)){
            tvSub.setText(mSubTitle);
        }
    }

    /**
     * Maps true to VISIBLE and false to GONE, so hidden views take no space; a null Boolean throws
     * NullPointerException on unboxing.
     */
    private void setViewVisible(Boolean isVisible, View view){
        if (isVisible) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    /**
     * @Explain 设置标题
     * @param title 标题文字
     */
    public void setTopTitle(String title){
        // Null or empty titles are ignored, as is a call made while tvTopTitle is still unbound.
        if (!TextUtils.isEmpty(title) && tvTopTitle != null){
            tvTopTitle.setText(title);
            invalidate();
        }
    }


    /**
     * Only the back row is handled; its click finishes the Activity hosting the view, so the
     * view's context must be an Activity.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                ((Activity) getContext()).finish();
                break;
        }
    }

    /**
     * @Explain 设置返回是否可见
     * @param isVisible     true 可见  false 不可见
     */
    public void setBackVisible(Boolean isVisible){
        setViewVisible(isVisible, llBack);
    }

    /**
     * @Explain 设置左侧图标显示与否
     * @param isVisible     true 可见  false 不可见
     */
    public void setIVLeftVisible(Boolean isVisible){
        setViewVisible(isVisible, llIvLeft);
    }

    /**
     * @Explain 设置右侧图标显示与否
     * @param isVisible     true 可见  false 不可见
     */
    public void setIVRightVisible(Boolean isVisible){
        setViewVisible(isVisible, llIvRight);
    }

    /**
     * @Explain 设置图标资源
     * @param iconRes       资源ID
     */
    public void setIVLeftResource(int iconRes){
        ivLeft.setImageDrawable(getResources().getDrawable(iconRes));
    }
    /**
     * @Explain 设置图标资源
     * @param iconRes       资源ID
     */
    public void setIVRightResource(int iconRes){
        ivRight.setImageDrawable(getResources().getDrawable(iconRes));
    }
    /**
     * @Explain 设置右边显示与否
     * @param isVisible     true 可见  false 不可见
     */
    public void setTvSubVisible(Boolean isVisible){
        setViewVisible(isVisible, llSub);
    }
    /**
     * @Explain 设置背景色
     * @param  colorRes     色值
     */
    public void setTitleBgColor(int colorRes){
        // colorRes is a color resource id resolved through getColor, not a packed ARGB value.
        llRoot.setBackgroundColor(getResources().getColor(colorRes));
    }
    /**
     * @Explain 右侧标题文字
     * @param  text     文字
     */
    public void setTvSubTxt(String text){
        tvSub.setText(text);
    }
    /**
     * @Explain 左侧按钮事件
     * @param  onClickListener
     */
    public void setIVLeftClick(OnClickListener onClickListener){
        // Listeners attach to the enclosing LinearLayouts rather than to the images, so the whole
        // row is clickable.
        llIvLeft.setOnClickListener(onClickListener);
    }
    /**
     * @Explain 右侧按钮事件
     * @param  onClickListener
     */
    public void setIVRightClick(OnClickListener onClickListener){
        llIvRight.setOnClickListener(onClickListener);
    }
    /**
     * @Explain 右侧标题按钮事件
     * @param  onClickListener
     */
    public void setTvSubClick(OnClickListener onClickListener){
        llSub.setOnClickListener(onClickListener);
    }
    /**
     * @Explain 返回按钮事件
     * @param  onClickListener
     */
    public void setBackClick(OnClickListener onClickListener){
        // Setting a listener here replaces the one installed by the binding class, so onClick no
        // longer finishes the Activity.
        llBack.setOnClickListener(onClickListener);
    }
}
