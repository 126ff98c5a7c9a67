package im.lepu.stardecor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

/**
 * Binder for SecondMaterialFragment: looks up the materials list in the fragment's view, and clears it in
 * unbind.
 */
public class SecondMaterialFragment_ViewBinding implements Unbinder {
  private SecondMaterialFragment target;

  @UiThread
  public SecondMaterialFragment_ViewBinding(SecondMaterialFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondMaterialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
