/*
 * Fills EffectListFragment's view fields from the inflated layout and nulls them on unbind. Each
 * binder serves one bind, since unbind can run only once.
 */
package im.lepu.stardecor.design;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import im.lepu.stardecor.R;

/**
 * Binds the grid and the refresh layout of the effect-image list; unbind clears both.
 */
public class EffectListFragment_ViewBinding implements Unbinder {
  private EffectListFragment target;

  @UiThread
  public EffectListFragment_ViewBinding(EffectListFragment target, View source) {
    this.target = target;

    // Throws, naming the field in its message, when the id is absent from source or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EffectListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so a second unbind throws instead of clearing again.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
