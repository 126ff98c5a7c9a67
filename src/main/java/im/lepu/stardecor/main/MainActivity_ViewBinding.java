/*
 * Binds MainActivity's seven views from its layout and routes clicks on all five tabs to
 * onViewClicked, passing the clicked view so the activity can switch on its id. unbind clears
 * every field, then detaches each tab listener; calling it twice throws.
 */
package im.lepu.stardecor.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;
import im.lepu.stardecor.home.ModuleView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each tab view is kept here only so unbind can later remove its click listener.
   */
  private View homeTabClickView;
  private View decorTabClickView;
  private View siteTabClickView;
  private View designTabClickView;
  private View mineTabClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each tab is looked up once, cast to its field type and given a debouncing listener that
    // ignores repeat taps in quick succession.
    view = Utils.findRequiredView(source, R.id.homeTabView, "field 'homeTabView' and method 'onViewClicked'");
    target.homeTabView = Utils.castView(view, R.id.homeTabView, "field 'homeTabView'", ModuleView.class);
    homeTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.decorTabView, "field 'decorTabView' and method 'onViewClicked'");
    target.decorTabView = Utils.castView(view, R.id.decorTabView, "field 'decorTabView'", ModuleView.class);
    decorTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.siteTabView, "field 'siteTabView' and method 'onViewClicked'");
    // The site tab is a ConstraintLayout rather than a ModuleView, so its selected state is shown
    // through siteIconIV and siteTitleTV.
    target.siteTabView = Utils.castView(view, R.id.siteTabView, "field 'siteTabView'", ConstraintLayout.class);
    siteTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.designTabView, "field 'designTabView' and method 'onViewClicked'");
    target.designTabView = Utils.castView(view, R.id.designTabView, "field 'designTabView'", ModuleView.class);
    designTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineTabView, "field 'mineTabView' and method 'onViewClicked'");
    target.mineTabView = Utils.castView(view, R.id.mineTabView, "field 'mineTabView'", ModuleView.class);
    mineTabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The site icon and title are fields only and get no click handling of their own.
    target.siteIconIV = Utils.findRequiredViewAsType(source, R.id.siteIconIV, "field 'siteIconIV'", ImageView.class);
    target.siteTitleTV = Utils.findRequiredViewAsType(source, R.id.siteTitleTV, "field 'siteTitleTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach click views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTabView = null;
    target.decorTabView = null;
    target.siteTabView = null;
    target.designTabView = null;
    target.mineTabView = null;
    target.siteIconIV = null;
    target.siteTitleTV = null;

    // Removing each listener drops its reference to the activity that the anonymous click class
    // holds.
    homeTabClickView.setOnClickListener(null);
    homeTabClickView = null;
    decorTabClickView.setOnClickListener(null);
    decorTabClickView = null;
    siteTabClickView.setOnClickListener(null);
    siteTabClickView = null;
    designTabClickView.setOnClickListener(null);
    designTabClickView = null;
    mineTabClickView.setOnClickListener(null);
    mineTabClickView = null;
  }
}
