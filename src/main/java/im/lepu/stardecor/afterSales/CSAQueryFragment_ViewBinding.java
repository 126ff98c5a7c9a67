/*
 * Wires CSAQueryFragment's views within the given root. It assigns the recyclerView field and
 * routes debounced clicks on the actionRight view to target.onClick, which opens the add screen.
 * unbind drops the field and the click listener, and it may run only once; a second call throws
 * IllegalStateException.
 */
package im.lepu.stardecor.afterSales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class CSAQueryFragment_ViewBinding implements Unbinder {
  private CSAQueryFragment target;

  private View view2131230749;

  @UiThread
  public CSAQueryFragment_ViewBinding(final CSAQueryFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.actionRight, "method 'onClick'");
    view2131230749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CSAQueryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // The anonymous listener holds the fragment, so removing it stops the button from keeping a
    // reference to the fragment.
    view2131230749.setOnClickListener(null);
    view2131230749 = null;
  }
}
