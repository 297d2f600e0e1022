/*
 * Keeps a clear icon in the right compound-drawable slot only while the field has focus and
 * non-empty text. The icon is recomputed on every focus change and text change. A touch released
 * over that slot empties the field.
 */
package top.evrilin.yzlibrary.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text; a tap on the
 * icon empties the text. Focus is followed through onFocusChanged, so callers keep their own
 * OnFocusChangeListener.
 */
public class ClearEditTextView extends AppCompatEditText {
    /**
     * The icon to show: the right drawable set in XML if there is one, otherwise a default.
     */
    private Drawable mClearDrawable;

    public ClearEditTextView(Context context) {
        super(context);
        init();
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right slot of the left, top, right, bottom array.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
            // setCompoundDrawables draws with the bounds as given, so the default gets a square
            // 1.2 times the text size, e.g. 42 px text gives 50 px.
            int size = (int) (getTextSize() * 1.2f);
            mClearDrawable.setBounds(0, 0, size, size);
        }
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Guards calls that come before init has set the field, such as text set up by the
        // superclass constructor.
        if (mClearDrawable == null) {
            return;
        }
        Drawable[] ds = getCompoundDrawables();
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        // The left, top and bottom drawables are passed back unchanged, so only the right slot
        // toggles.
        setCompoundDrawables(ds[0], ds[1], visible ? mClearDrawable : null, ds[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release counts, and only while the icon is shown.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit area is the icon's width, measured back from the right edge minus the right
            // padding.
            if (event.getX() <= right && event.getX() >= right - mClearDrawable.getBounds().width()) {
                // setText triggers onTextChanged, which hides the icon again; returning true
                // consumes the event.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
