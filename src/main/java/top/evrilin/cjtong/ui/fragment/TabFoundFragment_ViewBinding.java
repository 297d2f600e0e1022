/*
 * Wires click handling for eleven views found inside a fragment's root view, all of which report
 * to the same onClick method on the fragment. The constructor looks up each required view by id,
 * keeps it in a field and gives it a debouncing listener that passes the clicked view on. unbind
 * undoes this: it removes every listener, clears every view field and then drops the target. The
 * constructor must run first, and unbind works only once, since the cleared target is what a
 * second call trips over.
 */
package top.evrilin.cjtong.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import top.evrilin.cjtong.R;

public class TabFoundFragment_ViewBinding<T extends TabFoundFragment> implements Unbinder {
  /**
   * Stays set from construction until unbind, and a null value is how unbind tells that the
   * bindings are already gone.
   */
  protected T target;

  /**
   * Each view is kept in a field only so that unbind can reach it again to take its listener off.
   */
  private View viewLlFoundFragmentZuowen;

  private View viewLlFoundFragmentRaokl;

  private View viewLlHighScoreSearch;

  private View viewLlHighScoreLine;

  private View viewLlHighSchool;

  private View viewLlHighChampion;

  private View viewLlFoundFragmentGame;

  private View viewLlFoundFragmentCartoon;

  private View viewFenxiLlScoreeFenxi;

  private View viewFenxiLlRanksFenxi;

  private View viewFenxiLlScoreeTimeline;

  /**
   * Every id used below must exist under source; the last argument to findRequiredView names what
   * needed the view, for the error raised when an id is missing.
   */
  public TabFoundFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_found_fragment_zuowen, "method 'onClick'");
    viewLlFoundFragmentZuowen = view;
    // ButterKnife's debouncing listener drops clicks that arrive too soon after one it has just
    // passed on, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call this same method, so the fragment has to tell the views apart
        // by the clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_found_fragment_raokl, "method 'onClick'");
    viewLlFoundFragmentRaokl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_high_score_search, "method 'onClick'");
    viewLlHighScoreSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_high_score_line, "method 'onClick'");
    viewLlHighScoreLine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_high_school, "method 'onClick'");
    viewLlHighSchool = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_high_champion, "method 'onClick'");
    viewLlHighChampion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_found_fragment_game, "method 'onClick'");
    viewLlFoundFragmentGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_found_fragment_cartoon, "method 'onClick'");
    viewLlFoundFragmentCartoon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxi_ll_scoree_fenxi, "method 'onClick'");
    viewFenxiLlScoreeFenxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxi_ll_ranks_fenxi, "method 'onClick'");
    viewFenxiLlRanksFenxi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fenxi_ll_scoree_timeline, "method 'onClick'");
    viewFenxiLlScoreeTimeline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind, or one after the target was cleared, fails here before touching any field.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    // The listener is removed before the field is cleared, because the field is the only reference
    // this class has to the view.
    viewLlFoundFragmentZuowen.setOnClickListener(null);
    viewLlFoundFragmentZuowen = null;
    viewLlFoundFragmentRaokl.setOnClickListener(null);
    viewLlFoundFragmentRaokl = null;
    viewLlHighScoreSearch.setOnClickListener(null);
    viewLlHighScoreSearch = null;
    viewLlHighScoreLine.setOnClickListener(null);
    viewLlHighScoreLine = null;
    viewLlHighSchool.setOnClickListener(null);
    viewLlHighSchool = null;
    viewLlHighChampion.setOnClickListener(null);
    viewLlHighChampion = null;
    viewLlFoundFragmentGame.setOnClickListener(null);
    viewLlFoundFragmentGame = null;
    viewLlFoundFragmentCartoon.setOnClickListener(null);
    viewLlFoundFragmentCartoon = null;
    viewFenxiLlScoreeFenxi.setOnClickListener(null);
    viewFenxiLlScoreeFenxi = null;
    viewFenxiLlRanksFenxi.setOnClickListener(null);
    viewFenxiLlRanksFenxi = null;
    viewFenxiLlScoreeTimeline.setOnClickListener(null);
    viewFenxiLlScoreeTimeline = null;

    // Cleared last, so the guard above only trips once every view field has been released.
    this.target = null;
  }
}
