/*
 * Checks the feedback form reached from the main screen's add sheet. The add button opens a bottom
 * dialog, and its feedback entry opens a MaterialDialog whose custom view holds the contact field
 * at child 0 and the feedback text at child 1. A positive tap with only the contact filled is
 * refused with a toast and leaves the dialog open. With text given, the send goes to the backend,
 * and after idling the thanks toast shows and the dialog is closed.
 */
package top.evrilin.cjtong.home;

import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import top.evrilin.cjtong.AppRun;
import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.activity.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackFromTheAddSheetGoesToTheServerAndEmptyTextIsRefused() {
        AppRun.startBackend();
        MainActivity main = AppRun.start(MainActivity.class);
        main.findViewById(R.id.ll_main_add).performClick();
        // Lets the bottom dialog show before getLatestDialog reads it.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_bottom_feedback).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ViewGroup form = (ViewGroup) dialog.getCustomView();
        ((EditText) form.getChildAt(0)).setText("13911112222");

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // The refusal needs no idle, because it is decided before any request.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) form.getChildAt(1)).setText("希望能导出成绩单图片");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        AppRun.idle();
        assertEquals("感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
