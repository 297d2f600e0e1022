/*
 * init() rebuilds both children: a matrix-driven image view and a border view drawn over it, each
 * filling the layout. Every geometry step reads the same square from frame(), computed from the
 * current size and mHorizontalPadding. As a result the border, the first fit, the drag and zoom
 * limits and clip() all agree. Touch moves or pinch-scales the image matrix, and keepCovering()
 * then pulls it back until the picture fills the frame. clip() renders the image view to a bitmap
 * of the layout's size and cuts out the frame.
 */
package top.evrilin.cjtong.ui.view.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Picture cropper for the head image: the picture can be moved and pinch-zoomed under a square
 * frame, and clip() returns the part inside the frame. The picture always covers the frame.
 */
public class ClipImageLayout extends RelativeLayout {
    private ClipZoomImageView mZoomImageView;
    private ClipBorderView mBorderView;
    //裁剪框左右边距(px)
    private int mHorizontalPadding;

    public ClipImageLayout(Context context) {
        super(context);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows bitmap under a square frame inset horizontalPadding px from the left and right edges.
     */
    public void init(int horizontalPadding, Bitmap bitmap) {
        mHorizontalPadding = horizontalPadding;
        removeAllViews();
        mZoomImageView = new ClipZoomImageView(getContext());
        mZoomImageView.setImageBitmap(bitmap);
        mBorderView = new ClipBorderView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mZoomImageView, lp);
        addView(mBorderView, lp);
    }

    /**
     * The square frame in this layout's coordinates.
     */
    private RectF frame() {
        // Example: width 1080, height 1920 and padding 90 give size 900 and top 510, so the frame
        // spans (90, 510) to (990, 1410).
        float size = getWidth() - 2 * mHorizontalPadding;
        float top = (getHeight() - size) / 2f;
        return new RectF(mHorizontalPadding, top, mHorizontalPadding + size, top + size);
    }

    /**
     * The part of the picture inside the frame, as shown on screen; null before init or layout.
     */
    public Bitmap clip() {
        if (mZoomImageView == null || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        RectF f = frame();
        if (f.width() <= 0) {
            return null;
        }
        // The result has the frame's size in screen pixels, not the source picture's resolution,
        // because it copies what is drawn on screen.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mZoomImageView.draw(new Canvas(bitmap));
        // When the view is shorter than the frame, the top is clamped to 0 and the height to the
        // view's height.
        Bitmap result = Bitmap.createBitmap(bitmap, (int) f.left, (int) Math.max(0, f.top), (int) f.width(), (int) Math.min(f.height(), getHeight()));
        // Bitmap.createBitmap may return its source unchanged when the region is the whole bitmap;
        // recycling it then would recycle the result.
        if (result != bitmap) {
            bitmap.recycle();
        }
        return result;
    }

    private class ClipZoomImageView extends ImageView {
        private final Matrix mMatrix = new Matrix();
        private final ScaleGestureDetector mScaleDetector;
        /**
         * Set by the first layout that has a drawable and a width, so later layouts keep the
         * user's zoom and position; init() builds a new view and so starts over.
         */
        private boolean mInitialized;
        private float mLastX, mLastY;
        private int mLastPointerCount;

        ClipZoomImageView(Context context) {
            super(context);
            setScaleType(ScaleType.MATRIX);
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    mMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                    keepCovering();
                    return true;
                }
            });
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            if (!mInitialized && getDrawable() != null && getWidth() > 0) {
                mInitialized = true;
                RectF f = frame();
                float dw = getDrawable().getIntrinsicWidth(), dh = getDrawable().getIntrinsicHeight();
                // At first the picture just covers the frame, centred in it.
                float scale = Math.max(f.width() / dw, f.height() / dh);
                // Example with the 900 frame centred at (540, 960): a 2000x1000 picture gets scale
                // max(0.45, 0.9) = 0.9 and is drawn 1800x900, offset by 540 - 900 = -360 in x and
                // 960 - 450 = 510 in y.
                mMatrix.setScale(scale, scale);
                mMatrix.postTranslate(f.centerX() - dw * scale / 2, f.centerY() - dh * scale / 2);
                setImageMatrix(mMatrix);
            }
        }

        /**
         * Scales up and moves the picture back so that it covers the whole frame.
         */
        private void keepCovering() {
            RectF f = frame();
            RectF r = imageRect();
            // Scaling about the frame centre by the larger missing ratio restores cover in both
            // directions; for example, a 450x300 rect over a 900 frame gets s = max(2, 3) = 3.
            if (r.width() < f.width() || r.height() < f.height()) {
                float s = Math.max(f.width() / r.width(), f.height() / r.height());
                mMatrix.postScale(s, s, f.centerX(), f.centerY());
                r = imageRect();
            }
            float dx = 0, dy = 0;
            // Once the rect is at least as wide as the frame, a left edge inside the frame means
            // the right edge is outside, so at most one horizontal and one vertical rule fires,
            // and dx, dy close the gap exactly.
            if (r.left > f.left) dx = f.left - r.left;
            if (r.right < f.right) dx = f.right - r.right;
            if (r.top > f.top) dy = f.top - r.top;
            if (r.bottom < f.bottom) dy = f.bottom - r.bottom;
            mMatrix.postTranslate(dx, dy);
            setImageMatrix(mMatrix);
        }

        private RectF imageRect() {
            RectF r = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
            mMatrix.mapRect(r);
            return r;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (getDrawable() == null) {
                return false;
            }
            // The scale detector sees every event first; its onScale changes the matrix, and the
            // centroid drag below then adds the finger movement.
            mScaleDetector.onTouchEvent(event);
            // Dragging follows the centre of all fingers.
            float x = 0, y = 0;
            int count = event.getPointerCount();
            for (int i = 0; i < count; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            x /= count;
            y /= count;
            // When a finger is added or lifted, the centroid jumps; resetting the last point here
            // keeps that jump from being applied as a drag. For example, a second finger 200 px
            // right of the first would otherwise shift the picture 100 px.
            if (count != mLastPointerCount) {
                mLastX = x;
                mLastY = y;
                mLastPointerCount = count;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                    keepCovering();
                    mLastX = x;
                    mLastY = y;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Resetting to 0 makes the first event of the next gesture set a fresh last
                    // point.
                    mLastPointerCount = 0;
                    break;
            }
            // Returning true for every event while a drawable is set keeps this view receiving the
            // rest of the gesture.
            return true;
        }
    }

    /**
     * Dims everything outside the frame and draws the frame's white edge.
     */
    private class ClipBorderView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClipBorderView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            RectF f = frame();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xAA000000);
            canvas.drawRect(0, 0, getWidth(), f.top, mPaint);
            canvas.drawRect(0, f.bottom, getWidth(), getHeight(), mPaint);
            canvas.drawRect(0, f.top, f.left, f.bottom, mPaint);
            canvas.drawRect(f.right, f.top, getWidth(), f.bottom, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            // The stroke width is 2 dp converted to pixels through the display density.
            mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            canvas.drawRect(f, mPaint);
        }
    }
}
