/*
 * Finds the fragment's user views in a given root view, stores five of them in fragment fields,
 * and puts a debounced click listener on nine of them. Each listener hands the clicked view to
 * onViewClicked, which tells entries apart by view id. The constructor binds everything at once,
 * and unbind undoes it. unbind may run only once, because it throws when the target is already
 * cleared.
 */
package im.lepu.stardecor.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import im.lepu.stardecor.R;

/**
 * Binds MineFragment's user views and routes every entry's click to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here marks that the bindings are gone.
   */
  private MineFragment target;

  /**
   * Each clickable view is kept here, not only in the fragment, because unbind must clear
   * listeners even on entries the fragment has no field for (profile through decorKnow).
   */
  private View userLayoutView;
  private View signInLayoutView;
  private View logoutItemView;
  private View profileItemView;
  private View feedbackItemView;
  private View noteItemView;
  private View afterSaleItemView;
  private View csaItemView;
  private View decorKnowItemView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, using the description string to name the field and
    // method, so a missing view fails at bind time rather than on a later click.
    view = Utils.findRequiredView(source, R.id.userLayout, "field 'userLayout' and method 'onViewClicked'");
    target.userLayout = view;
    userLayoutView = view;
    // The debouncing listener drops further clicks until the main thread re-enables them, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signInLayout, "field 'signInLayout' and method 'onViewClicked'");
    target.signInLayout = view;
    signInLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get a typed lookup and no listener, so unbind only nulls them.
    target.mineAvatar = Utils.findRequiredViewAsType(source, R.id.mineAvatar, "field 'mineAvatar'", CircleImageView.class);
    target.minePhone = Utils.findRequiredViewAsType(source, R.id.minePhone, "field 'minePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logoutItem, "field 'logoutItem' and method 'onViewClicked'");
    target.logoutItem = view;
    logoutItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only entry: no fragment field is written, only the reference kept here for unbind.
    view = Utils.findRequiredView(source, R.id.profileItem, "method 'onViewClicked'");
    profileItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackItem, "method 'onViewClicked'");
    feedbackItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.noteItem, "method 'onViewClicked'");
    noteItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.afterSaleItem, "method 'onViewClicked'");
    afterSaleItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csaItem, "method 'onViewClicked'");
    csaItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.decorKnowItem, "method 'onViewClicked'");
    decorKnowItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five views that were assigned into the fragment are nulled there; the other four
    // live only in this binding.
    target.userLayout = null;
    target.signInLayout = null;
    target.mineAvatar = null;
    target.minePhone = null;
    target.logoutItem = null;

    // Listeners are removed so the views no longer hold the fragment.
    userLayoutView.setOnClickListener(null);
    userLayoutView = null;
    signInLayoutView.setOnClickListener(null);
    signInLayoutView = null;
    logoutItemView.setOnClickListener(null);
    logoutItemView = null;
    profileItemView.setOnClickListener(null);
    profileItemView = null;
    feedbackItemView.setOnClickListener(null);
    feedbackItemView = null;
    noteItemView.setOnClickListener(null);
    noteItemView = null;
    afterSaleItemView.setOnClickListener(null);
    afterSaleItemView = null;
    csaItemView.setOnClickListener(null);
    csaItemView = null;
    decorKnowItemView.setOnClickListener(null);
    decorKnowItemView = null;
  }
}
