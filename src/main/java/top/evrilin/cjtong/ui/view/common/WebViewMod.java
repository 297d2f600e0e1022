/*
 * Extends WebView so that every constructor runs init, which adds a 1x1 transparent EditText
 * child. Scrolling is pinned: scrollTo always goes to the origin and overScrollBy never applies
 * overscroll.
 */
package top.evrilin.cjtong.ui.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.EditText;

public class WebViewMod extends WebView {
    public Context mContext;
    public EditText mFocusDistraction;

    public WebViewMod(Context context) {
        super(context);
        init(context);
    }

    public WebViewMod(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WebViewMod(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WebViewMod(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
        init(context);
    }

    public void init(Context context) {
        // In layout preview nothing is added, so mContext and mFocusDistraction stay null.
        if (isInEditMode()) {
            return;
        }
        mContext = context;
        mFocusDistraction = new EditText(mContext);
        mFocusDistraction.setBackgroundResource(android.R.color.transparent);
        addView(mFocusDistraction);
        // Layout params exist only once addView has assigned defaults, so the size is set after
        // adding the view.
        mFocusDistraction.getLayoutParams().width = 1;
        mFocusDistraction.getLayoutParams().height = 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Any requested x and y are discarded, so the content stays at offset 0,0.
        super.scrollTo(0, 0);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Returns false without calling super, so no overscroll scrolling is ever applied.
        return false;
    }
}
