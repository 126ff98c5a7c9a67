/*
 * Looks up MoreSchemeActivity's grid from the window's decor view, unless another root is given,
 * and nulls it on unbind.
 */
package im.lepu.stardecor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

/**
 * Binder for MoreSchemeActivity: looks up the scheme grid, and clears it in unbind.
 */
public class MoreSchemeActivity_ViewBinding implements Unbinder {
  private MoreSchemeActivity target;

  @UiThread
  public MoreSchemeActivity_ViewBinding(MoreSchemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSchemeActivity_ViewBinding(MoreSchemeActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws rather than leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreSchemeActivity target = this.target;
    // Throws if the bindings were already cleared, so the activity must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
