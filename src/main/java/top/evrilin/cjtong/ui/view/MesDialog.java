/*
 * Shows a message dialog with an optional title and one OK button that dismisses it. The
 * constructors only store the text; the view is inflated and filled in onCreate through init, so
 * nothing is built until the dialog is first created. Messages over 50 characters get a fixed tall
 * root, and shorter ones keep the layout's own size.
 */
package top.evrilin.cjtong.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import top.evrilin.cjtong.R;
import top.evrilin.yzlibrary.utils.DisplayUtil;
import top.evrilin.yzlibrary.utils.StringUtils;

public class MesDialog extends Dialog {

    private Context context;

    private String content = "";
    private String titles = "";

    public MesDialog(Context context, String content) {
        super(context, R.style.dialog);
        this.context = context;
        this.content =content;
    }

    public MesDialog(Context context, String content,String titles) {
        super(context, R.style.dialog);
        this.context = context;
        this.content =content;
        this.titles = titles;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public void init() {
        // Inflating with no parent drops the root's XML layout params, so the code sets its own
        // params below when needed.
        View view = LayoutInflater.from(context).inflate(R.layout.icon_mes_dialog, null);
        setContentView(view);

        LinearLayout llRoot = view.findViewById(R.id.ll_root);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvTitles = view.findViewById(R.id.tv_titles);
        TextView tvOk = view.findViewById(R.id.tv_ok);

        // Messages longer than 50 characters fix the root at three quarters of the screen height,
        // e.g. 1440 px on a 1920 px screen.
        if(!StringUtils.isEmpty(content)&&content.length()>50){
            Point point = DisplayUtil.getScreenMetrics(context);
            FrameLayout.LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (point.y * 0.75));
            llRoot.setLayoutParams(layoutParams);
        }
        // A null or empty title leaves whatever text the layout provides.
        if(titles!=null&&titles.length()>0){
            tvTitles.setText(titles);
        }
        tvContent.setText(content);

        tvOk.setOnClickListener(new clickListener());

        // The window wraps its content height, so a short message yields a short dialog.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the OK button is given this listener in init.
            if (v.getId() == R.id.tv_ok) {
                dismiss();
            }


        }
    }
}
