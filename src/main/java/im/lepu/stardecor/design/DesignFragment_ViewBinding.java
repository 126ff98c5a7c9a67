/*
 * Connects DesignFragment's annotated fields to views in the inflated layout and sends clicks on
 * the action-right and order-banner views to onViewClicked. The constructor looks up each view by
 * id and throws if one is missing. unbind clears the fields and both click listeners, and it may
 * run only once.
 */
package im.lepu.stardecor.design;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class DesignFragment_ViewBinding implements Unbinder {
  private DesignFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View actionRightClickView;

  private View orderOnlineClickView;

  @UiThread
  public DesignFragment_ViewBinding(final DesignFragment target, View source) {
    this.target = target;

    View view;
    // Both the field and the click handler need this view, so it is found once, cast, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.actionRight, "field 'actionRight' and method 'onViewClicked'");
    target.actionRight = Utils.castView(view, R.id.actionRight, "field 'actionRight'", ImageView.class);
    actionRightClickView = view;
    // The debouncing listener ignores further clicks until the main thread has reset it, so a fast
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.orderOnline, "field 'orderOnline' and method 'onViewClicked'");
    target.orderOnline = Utils.castView(view, R.id.orderOnline, "field 'orderOnline'", ImageView.class);
    orderOnlineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.designTabLayout = Utils.findRequiredViewAsType(source, R.id.designTabLayout, "field 'designTabLayout'", TabLayout.class);
    target.designViewPager = Utils.findRequiredViewAsType(source, R.id.designViewPager, "field 'designViewPager'", ViewPager.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.actionTitle, "field 'actionTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionRight = null;
    target.orderOnline = null;
    target.designTabLayout = null;
    target.designViewPager = null;
    target.logo = null;
    target.actionTitle = null;

    // Detaching the listeners stops clicks from reaching the fragment after its views are gone.
    actionRightClickView.setOnClickListener(null);
    actionRightClickView = null;
    orderOnlineClickView.setOnClickListener(null);
    orderOnlineClickView = null;
  }
}
