/*
 * Connects IteView's child-view fields to the views inflated from its layout, and later clears
 * them. The constructor looks up each of the eight views by id under source and assigns it to the
 * matching package-private field, failing if any view is absent or of the wrong type. unbind nulls
 * every field and drops the target, so it can succeed only once.
 */
package top.evrilin.cjtong.ui.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;
import top.evrilin.cjtong.ui.view.common.LineView;

public class IteView_ViewBinding<T extends IteView> implements Unbinder {
    protected T target;

    public IteView_ViewBinding(T target, View source) {
        this.target = target;

        target.tvIteIsRequire = Utils.findRequiredViewAsType(source, R.id.tv_ite_is_require, "field 'tvIteIsRequire'", TextView.class);
        target.tvIteTitle = Utils.findRequiredViewAsType(source, R.id.tv_ite_title, "field 'tvIteTitle'", TextView.class);
        target.etIteVal = Utils.findRequiredViewAsType(source, R.id.et_ite_val, "field 'etIteVal'", EditText.class);
        target.tvIteVal = Utils.findRequiredViewAsType(source, R.id.tv_ite_val, "field 'tvIteVal'", TextView.class);
        target.ivIteArrow = Utils.findRequiredViewAsType(source, R.id.iv_ite_arrow, "field 'ivIteArrow'", ImageView.class);
        target.lineIte = Utils.findRequiredViewAsType(source, R.id.lv_ite, "field 'lineIte'", LineView.class);
        target.llIteVal = Utils.findRequiredViewAsType(source, R.id.ll_ite_val, "field 'llIteVal'", LinearLayout.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_ite_pic, "field 'ivPic'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvIteIsRequire = null;
        target.tvIteTitle = null;
        target.etIteVal = null;
        target.tvIteVal = null;
        target.ivIteArrow = null;
        target.lineIte = null;
        target.llIteVal = null;
        target.ivPic = null;

        this.target = null;
    }
}
