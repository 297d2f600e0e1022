package top.evrilin.cjtong.boy;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;


import com.afollestad.materialdialogs.MaterialDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.BoyInfo;
import top.evrilin.cjtong.net.CJTBoyInter;
import top.evrilin.cjtong.net.core.OkDataCallback;
import top.evrilin.cjtong.net.core.OkRes;

/** What the children tests do as a user would: type into a form row, pick in a dialog, read a list. */
class Kids {

    /** Adds children, one after the other, for the logged-in user as the add screen sends them. */
    static void add(String birth, String... names) {
        for (String name : names) {
            BoyInfo b = new BoyInfo();
            b.setNames(name);
            b.setBirth(birth);
            // Each child gets its own flag, so the next request starts only after this one has
            // answered.
            final boolean[] done = {false};
            new CJTBoyInter(RuntimeEnvironment.getApplication()).getCJTAddBoy(b, new OkDataCallback() {
                @Override
                public void onDataback(OkRes okRes) {
                    done[0] = true;
                }
            });
            waitFor(done);
        }
    }

    /**
     * Polls at most 500 times with 10 ms sleeps, about 5 seconds. It returns without failing when
     * time runs out, so the caller's assertions report the miss.
     */
    static void waitFor(boolean[] done) {
        for (int i = 0; i < 500 && !done[0]; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // On interrupt it stops waiting; it does not throw.
                return;
            }
        }
    }

    /** Taps a form row that opens a picker. */
    static void open(Activity a, int iteId) {
        a.findViewById(iteId).findViewById(R.id.ll_ite_val).performClick();
        ShadowLooper.idleMainLooper();
    }

    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void pickDate(Activity a, int iteId, int year, int month, int day) {
        open(a, iteId);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based: 4 means May.
        d.updateDate(year, month, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppRun.idle();
    }

    /** Drags the list up by a finger, as a user does at its end to see more. */
    static void pullUp(Activity a) {
        View layout = a.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // The finger starts at three quarters of the height and moves up a sixth per step. With
        // height 600, y is 450 and the finger ends at 450 - 375 = 75.
        int x = layout.getWidth() / 2, y = layout.getHeight() * 3 / 4;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * y / 6, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 5 * y / 6, 0));
        AppRun.idle();
    }

    /** The row at that position of the screen's list. */
    static RecyclerView.ViewHolder row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // Scrolling and idling bind the row first. findViewHolderForAdapterPosition returns null
        // for a position that is not laid out.
        rv.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(position);
    }
}
