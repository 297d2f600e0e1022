/*
 * Builds a dark rounded panel with a spinner above one line of text, entirely in onCreate. All
 * sizes are given in dp and converted through the display density. The message is fixed at
 * construction and read when the view is built. A null or empty message falls back to a default
 * text.
 */
package top.evrilin.yzlibrary.view.progressdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal loading dialog: a spinning progress wheel above a message. Its view is built in
 * code. Cancelable with the back key, not by touching outside.
 */
public class ProgressDialogCI extends Dialog {
    private final CharSequence mMessage;

    public ProgressDialogCI(Context context, CharSequence message) {
        super(context);
        this.mMessage = message;
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which follows below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = getContext().getResources().getDisplayMetrics().density;
        // dp to px: at density 2.0 the padding is 40 px, the minimum width 240 px and the spinner
        // 80 px square.
        int pad = (int) (20 * density);

        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth((int) (120 * density));
        GradientDrawable bg = new GradientDrawable();
        // ARGB with alpha 0xCC, about 80% opaque black.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(getContext());
        root.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        TextView textView = new TextView(getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, (int) (10 * density), 0, 0);
        textView.setText(mMessage == null || mMessage.length() == 0 ? "加载中..." : mMessage);
        root.addView(textView);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // The window's own background is made transparent so only the rounded panel shows, and
            // the dimming behind the dialog is lowered to 0.2.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
    }
}
