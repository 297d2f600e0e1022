/*
 * Shows an app update prompt for an AppVersion. onCreate inflates the layout, picks a random
 * background, fills in the version name, size, time and notes from the model, and sizes the window
 * before setting the content. The update button hands the model to DownService.actionStart and
 * closes the dialog, while the close icon only dismisses it. A forced update hides the close icon,
 * and taps outside the dialog do not cancel it.
 */
package top.evrilin.cjtong.ui.view.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Random;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.bean.common.AppVersion;
import top.evrilin.cjtong.services.DownService;
import top.evrilin.yzlibrary.utils.CalendarTool;

public class UpdateVersionDialog extends Dialog {
    private Context mContext;
    private AppVersion model;
    /**
     * Background pool; the random pick in onCreate gives each of these five images an equal
     * chance.
     */
    private int[] imgs = new int[]{
            R.drawable.version_update_11,
            R.drawable.version_update_22,
            R.drawable.version_update_33,
            R.drawable.version_update_44,
            R.drawable.version_update_55
    };
    private ImageView ivBg;
    private ImageView ivClose;
    private TextView tvVersion;
    private TextView tvApkLength;
    private TextView tvUpdateTime;
    private TextView tvUpdateContent;

    public UpdateVersionDialog(Context context, AppVersion model) {
        super(context, R.style.Theme_dialog);
        this.mContext = context;
        this.model = model;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.version_update_include, null);
        ivBg = view.findViewById(R.id.iv_bg);
        Random random = new Random();
        // nextInt(imgs.length) yields 0 to 4 here, always a valid index, so adding or removing
        // drawables needs no other change.
        final int i = random.nextInt(imgs.length);
        ivBg.setImageResource(imgs[i]);
        ivClose = view.findViewById(R.id.iv_close);
        tvVersion = view.findViewById(R.id.tv_version);
        tvApkLength = view.findViewById(R.id.tv_apk_length);
        tvUpdateTime = view.findViewById(R.id.tv_update_times);
        tvUpdateContent = view.findViewById(R.id.tv_update_content);
        tvVersion.setText(mContext.getString(R.string.version_title) + "：" + model.getVersionName() + "");
        tvApkLength.setText(mContext.getString(R.string.apklength_title) + "：" + model.getAppLength());
        // The 'T' between the date and time in the model's timestamp becomes a space before
        // CalendarTool reformats it to yyyy-MM-dd HH:mm.
        tvUpdateTime.setText(mContext.getString(R.string.updatetime_title) + "：" + CalendarTool.getStringByFormat(model.getAddtimes().replace("T", " "), "yyyy-MM-dd HH:mm"));
        // Literal backslash-n pairs in the remark text become real line breaks.
        tvUpdateContent.setText(model.getRemark().replace("\\n", "\n") + "");
        // Only the value 1 hides the close icon; any other value keeps it shown.
        if (1 == model.getIsForceUpate()) {
            ivClose.setVisibility(View.GONE);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DownService.actionStart(mContext, model);
                dismiss();
            }
        });
        //在代码里面设置Dialog属性大小
        Window dialogWindow = getWindow();
        // Clearing the decor padding together with MATCH_PARENT width lets the dialog span the
        // full window width.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.5f;//设置半透明部分占比
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(false);

        setContentView(view);
    }
}
