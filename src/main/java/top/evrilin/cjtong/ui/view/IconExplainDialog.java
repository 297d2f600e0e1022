/*
 * Dialog that explains icons and closes through its OK button or the usual Dialog cancel paths.
 * onCreate runs init(), which sets the content and then makes the window height wrap the content.
 * Width and position are left to the dialog style.
 */
package top.evrilin.cjtong.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.evrilin.cjtong.R;

public class IconExplainDialog extends Dialog {

    private Context context;

    public IconExplainDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        final View view = LayoutInflater.from(context).inflate(R.layout.icon_explain_dialog, null);

        setContentView(view);

        LinearLayout llRoot = view.findViewById(R.id.ll_root);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new clickListener());
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

    }

    /**
     * Dismisses only for a view whose id is tv_ok. The listener is attached to that button alone.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_ok) {
                dismiss();
            }
        }
    }
}
