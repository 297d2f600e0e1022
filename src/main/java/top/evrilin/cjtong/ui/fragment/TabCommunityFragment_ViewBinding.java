/*
 * Wires TabCommunityFragment to its layout: the constructor looks up the tab strip and pager by id
 * and stores them in the fragment's fields, then hooks two clickable views to the fragment's
 * OnClick through debouncing listeners. The two clickable views are kept in fields so unbind can
 * detach their listeners; unbind then clears every reference and may run only once.
 */
package top.evrilin.cjtong.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;

public class TabCommunityFragment_ViewBinding<T extends TabCommunityFragment> implements Unbinder {
  protected T target;

  private View viewLlMainAdd;

  private View viewLlMainCommunityManager;

  public TabCommunityFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabCommunityFragment = Utils.findRequiredViewAsType(source, R.id.tab_community_fragment, "field 'tabCommunityFragment'", TabLayout.class);
    target.vpCommunityFragment = Utils.findRequiredViewAsType(source, R.id.vp_community_fragment, "field 'vpCommunityFragment'", ViewPager.class);
    // findRequiredView throws if the id is absent from source, so the layout must contain both
    // clickable views as well as the two typed fields above.
    view = Utils.findRequiredView(source, R.id.ll_main_add, "method 'OnClick'");
    viewLlMainAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_community_manager, "method 'OnClick'");
    viewLlMainCommunityManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null only after unbind has run, so a second call
    // fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabCommunityFragment = null;
    target.vpCommunityFragment = null;

    viewLlMainAdd.setOnClickListener(null);
    viewLlMainAdd = null;
    viewLlMainCommunityManager.setOnClickListener(null);
    viewLlMainCommunityManager = null;

    this.target = null;
  }
}
