/*
 * Connects a CommonSetFragment to its inflated layout. The constructor finds the two required
 * RecyclerViews by id and stores them in the fragment's fields, and unbind clears those fields and
 * throws if it is called a second time.
 */
package top.evrilin.cjtong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;

public class CommonSetFragment_ViewBinding<T extends CommonSetFragment> implements Unbinder {
  protected T target;

  public CommonSetFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvList1 = Utils.findRequiredViewAsType(source, R.id.rv_list1, "field 'rvList1'", RecyclerView.class);
    target.rvList2 = Utils.findRequiredViewAsType(source, R.id.rv_list2, "field 'rvList2'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList1 = null;
    target.rvList2 = null;
  }
}
