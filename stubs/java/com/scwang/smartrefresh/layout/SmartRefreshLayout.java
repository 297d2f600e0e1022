/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), written from the app's
 * calls. It holds its content view (the first child). Pulling the content down while it is at its
 * top starts a refresh (onRefresh); pulling it up while it is at its end starts a load-more
 * (onLoadmore), unless there is no more data; so does scrolling a RecyclerView content to its end,
 * as the library's auto load-more does. autoRefresh starts a refresh by itself. The content
 * follows the finger while pulled; there is no header or footer view. A refresh or load-more lasts
 * until finishRefresh / finishLoadmore; meanwhile no other one starts.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerDistance;
    private int state = IDLE;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean noMoreData;
    private OnRefreshLoadmoreListener listener;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int pullMode;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 50 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && getChildAt(0) instanceof RecyclerView) {
            ((RecyclerView) getChildAt(0)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    if (dy > 0 && state == IDLE && enableLoadmore && !noMoreData && !view.canScrollVertically(1)) {
                        state = LOADING;
                        if (listener != null) {
                            listener.onLoadmore(SmartRefreshLayout.this);
                        }
                    }
                }
            });
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    /** Starts a refresh after the delay; false when refresh is disabled or one is under way. */
    public boolean autoRefresh(int delayed) {
        if (state != IDLE || !enableRefresh) {
            return false;
        }
        state = REFRESHING;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING && listener != null) {
                    listener.onRefresh(SmartRefreshLayout.this);
                }
            }
        }, delayed);
        return true;
    }

    public void finishRefresh(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING) {
                    state = IDLE;
                }
            }
        }, delayed);
    }

    public void finishLoadmore(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == LOADING) {
                    state = IDLE;
                }
            }
        }, delayed);
    }

    /** Ends the load-more; pulling up starts no more load-more until resetNoMoreData. */
    public void finishLoadmoreWithNoMoreData() {
        finishLoadmore(0);
        noMoreData = true;
    }

    public void resetNoMoreData() {
        noMoreData = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pullMode == 0 && state == IDLE) {
                    if (dy > touchSlop && enableRefresh && !canScroll(content, -1)) {
                        pullMode = 1;
                    } else if (dy < -touchSlop && enableLoadmore && !noMoreData && !canScroll(content, 1)) {
                        pullMode = -1;
                    }
                    if (pullMode != 0) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pullMode != 0) {
                    content.setTranslationY((pullMode == 1 ? Math.max(0, dy) : Math.min(0, dy)) / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullMode != 0) {
                    int mode = pullMode;
                    pullMode = 0;
                    content.animate().translationY(0).setDuration(200);
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy) / 2 >= triggerDistance) {
                        state = mode == 1 ? REFRESHING : LOADING;
                        if (listener != null) {
                            if (mode == 1) {
                                listener.onRefresh(this);
                            } else {
                                listener.onLoadmore(this);
                            }
                        }
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Whether the view or one of its shown children can still scroll that way (-1 up, 1 down). */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
