package top.evrilin.cjtong.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;

/**
 * Binds the clickable layouts of TabFoundFragment to its onClick(View); every field below keeps a
 * bound view so unbind() can detach its listener.
 */
public class TabFoundFragment_ViewBinding<T extends TabFoundFragment> implements Unbinder {
  protected T target;

  private View view2131296728;

  private View view2131296727;

  private View view2131296733;

  private View view2131296732;

  private View view2131296731;

  private View view2131296730;

  private View view2131296723;

  private View view2131296722;

  private View view2131296436;

  private View view2131296435;

  private View view2131296437;

  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails here, before any
   * listener is set, rather than later on click.
   */
  public TabFoundFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_found_fragment_zuowen, "method 'onClick'");
    view2131296728 = view;
    // DebouncingOnClickListener drops a second click arriving before the first is handled, so a
    // double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_found_fragment_raokl, "method 'onClick'");
    view2131296727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_high_score_search, "method 'onClick'");
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_high_score_line, "method 'onClick'");
    view2131296732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_high_school, "method 'onClick'");
    view2131296731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_high_champion, "method 'onClick'");
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_found_fragment_game, "method 'onClick'");
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_found_fragment_cartoon, "method 'onClick'");
    view2131296722 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three fenxi views share the same onClick target as the found_fragment views; the target
    // tells them apart only by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.fenxi_ll_scoree_fenxi, "method 'onClick'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxi_ll_ranks_fenxi, "method 'onClick'");
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxi_ll_scoree_timeline, "method 'onClick'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() call throws, so the owner must call it exactly once per bind.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing each listener drops the reference to the fragment held by the anonymous listener,
    // so the fragment can be collected while views linger.
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296727.setOnClickListener(null);
    view2131296727 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296732.setOnClickListener(null);
    view2131296732 = null;
    view2131296731.setOnClickListener(null);
    view2131296731 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296722.setOnClickListener(null);
    view2131296722 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;

    // Cleared last so a failure above leaves target set and the state check still meaningful.
    this.target = null;
  }
}
