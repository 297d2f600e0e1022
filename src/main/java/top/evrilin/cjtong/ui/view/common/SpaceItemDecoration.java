package top.evrilin.cjtong.ui.view.common;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts half of space (px) around every item, so neighbouring items are space apart.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division drops an odd pixel, e.g. space 5 gives 2 per side, so items end up 4
        // apart.
        int half = space / 2;
        // The outer edges of the list also get only half a space.
        outRect.set(half, half, half, half);
    }
}
