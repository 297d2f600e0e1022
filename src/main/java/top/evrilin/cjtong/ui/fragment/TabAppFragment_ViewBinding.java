/*
 * Wires a TabAppFragment to its layout. The list field is found by id, and clicks on the add view
 * are forwarded to target.onClick through a debouncing listener that drops rapid repeat clicks.
 * unbind clears the field, removes that listener and throws if it is called twice.
 */
package top.evrilin.cjtong.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;

public class TabAppFragment_ViewBinding<T extends TabAppFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View llMainAddView;

  public TabAppFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.app_fragment_rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_main_add, "method 'onClick'");
    llMainAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    llMainAddView.setOnClickListener(null);
    llMainAddView = null;
  }
}
