/*
 * Generated ButterKnife binding that assigns the fragment's recyclerView and totalBalance from its
 * inflated view. unbind clears both, and a second unbind throws because target is already null.
 */
package im.lepu.stardecor.myDecor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class TallyChildFragment_ViewBinding implements Unbinder {
  private TallyChildFragment target;

  @UiThread
  public TallyChildFragment_ViewBinding(TallyChildFragment target, View source) {
    this.target = target;

    // These are required lookups: a missing or mistyped view in the layout fails here at bind
    // time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.totalBalance = Utils.findRequiredViewAsType(source, R.id.totalBalance, "field 'totalBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TallyChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.totalBalance = null;
  }
}
