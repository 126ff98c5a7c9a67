/*
 * Binds AreaBottomSheet's grid within the dialog's view; unbind clears it and may run only once.
 */
package im.lepu.stardecor.afterSales2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class AreaBottomSheet_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind; unbind checks this field for null.
   */
  private AreaBottomSheet target;

  @UiThread
  public AreaBottomSheet_ViewBinding(AreaBottomSheet target, View source) {
    this.target = target;

    // Throws if the view under source has no recyclerView, or if it is not a RecyclerView, so a
    // layout mismatch fails at binding time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaBottomSheet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field means the dialog no longer holds the grid view after unbinding.
    target.recyclerView = null;
  }
}
