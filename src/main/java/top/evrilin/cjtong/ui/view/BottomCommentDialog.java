/*
 * Bottom-anchored input dialog for writing a comment. It is prefilled with defaultStr and hands
 * the typed text to an OnDialogClick when submit is tapped. onCreate wires the views in init() and
 * then sizes the window in initWindow(). Submit does not dismiss the dialog, so the caller must. A
 * tap on the root view closes it without reporting any text.
 */
package top.evrilin.cjtong.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import io.github.rockerhieu.emojicon.EmojiconEditText;

import top.evrilin.cjtong.R;

public class BottomCommentDialog extends Dialog {

    private Context context;
    private OnDialogClick listener;
    private TextView tvSubmit;
    private EmojiconEditText etContent;
    /**
     * Null or empty means the field starts blank.
     */
    private String defaultStr="";
    public BottomCommentDialog(Context context,String defaultStr, OnDialogClick listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.defaultStr=defaultStr;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initWindow();
    }

    public void init() {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_bottom_comment_layout, null);
        tvSubmit=view.findViewById(R.id.tv_dialog_bottom_comment_submit);
        etContent=view.findViewById(R.id.et_dialog_bottom_comment_content);
        if(!TextUtils.isEmpty(defaultStr)){
            etContent.setText(defaultStr);
            // Puts the cursor after the last prefilled character. For a 5-character default it
            // goes to index 5.
            etContent.setSelection(defaultStr.length());
        }
        setContentView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // An empty field reports an empty string; nothing is trimmed or checked here.
                    listener.onClick(etContent.getText().toString());
                }
            }
        });
    }

    private void initWindow() {

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;

        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(wl);
        setCanceledOnTouchOutside(true);// 外部点击消失
        setCancelable(true);

    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the field's text as it is at the moment submit is tapped.
     */
    public interface OnDialogClick {
        void onClick(String content);
    }
}
