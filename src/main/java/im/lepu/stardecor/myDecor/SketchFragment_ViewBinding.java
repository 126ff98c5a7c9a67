/*
 * Connects a SketchFragment's annotated fields and its click method to views in the inflated
 * layout, and later undoes that. The constructor looks up the required views and routes
 * panoramsLayout clicks through a debouncing listener to onClick. unbind clears the fields and
 * that listener, and it may run only once.
 */
package im.lepu.stardecor.myDecor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class SketchFragment_ViewBinding implements Unbinder {
  private SketchFragment target;

  /**
   * The panoramsLayout view, kept so unbind can detach its listener.
   */
  private View view2131231056;

  @UiThread
  public SketchFragment_ViewBinding(final SketchFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.panoramas = Utils.findRequiredViewAsType(source, R.id.panoramas, "field 'panoramas'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.panoramsLayout, "method 'onClick'");
    view2131231056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SketchFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.panoramas = null;

    view2131231056.setOnClickListener(null);
    view2131231056 = null;
  }
}
