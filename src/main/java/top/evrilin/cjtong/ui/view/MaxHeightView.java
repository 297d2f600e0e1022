/*
 * Caps a LinearLayout's measured height. The constructors read an optional ratio and an optional
 * absolute height from XML. init then folds them into one pixel cap using the default display's
 * height, and onMeasure clamps the height the parent offers against that cap before normal
 * LinearLayout measuring.
 */
package top.evrilin.cjtong.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import top.evrilin.cjtong.R;

public class MaxHeightView extends LinearLayout {
	
	/**
	 * Fraction of screen height used when no ratio attribute is set.
	 */
	private static final float DEFAULT_MAX_RATIO = 0.6f;
	
	/**
	 * Zero means no absolute height was given, so the cap comes from the ratio alone.
	 */
	private static final float DEFAULT_MAX_HEIGHT = 0.0f;
	
	private float mMaxRatio = DEFAULT_MAX_RATIO;
	
	private float mMaxHeight = DEFAULT_MAX_HEIGHT;
	
	public MaxHeightView(Context context) {
		// Without attributes the cap is simply 0.6 of the screen height.
		super(context);
		init();
	}
	
	public MaxHeightView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initAttrs(context, attrs);
		init();
	}
	
	public MaxHeightView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initAttrs(context, attrs);
		init();
	}
	
	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
		int indexCount = typedArray.getIndexCount();
		for (int i = 0; i < indexCount; i++) {
			int index = typedArray.getIndex(i);
			if (index == R.styleable.MaxHeightView_maxRatio) {
				mMaxRatio = typedArray.getFloat(index, DEFAULT_MAX_RATIO);
			}else if (index == R.styleable.MaxHeightView_maxHeight){
				// getDimension converts to pixels, matching the pixel screen height it is compared
				// with in init.
				mMaxHeight = typedArray.getDimension(index , DEFAULT_MAX_HEIGHT) ;
			}
		}
		typedArray.recycle();
	}

	private void init() {
		// Example with a 2000 px screen and ratio 0.6: no maxHeight gives 1200, maxHeight 800
		// gives 800, and maxHeight 1500 is cut to 1200, so the ratio always bounds the result.
		if(mMaxHeight <= 0){
			mMaxHeight = mMaxRatio * getScreenHeight(getContext());
		}else{
			mMaxHeight = Math.min(mMaxHeight , mMaxRatio * getScreenHeight(getContext()));
		}
	}
	
	/**
	 * The parent's mode is kept and only the size is clamped. With EXACTLY 1500 and a cap of 1200,
	 * the view measures as EXACTLY 1200. UNSPECIFIED becomes AT_MOST the cap.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int mode = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        //Clamp the height to mMaxHeight
        if (mode == MeasureSpec.EXACTLY) {
            height = height > mMaxHeight ? (int)mMaxHeight : height;
        }
        // An UNSPECIFIED parent gives no size to clamp, so the cap becomes an AT_MOST limit.
        if (mode == MeasureSpec.UNSPECIFIED) {
            height = (int)mMaxHeight;
            mode = MeasureSpec.AT_MOST;
        }
        if (mode == MeasureSpec.AT_MOST) {
            height = height > mMaxHeight ? (int)mMaxHeight : height;
        }
		// The float cap is truncated to int here, so a cap of 1200.6 measures as 1200.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, mode));
	}
	
	private int getScreenHeight(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }
}
