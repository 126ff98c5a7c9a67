/*
 * Binds FeedBackActivity's two text fields and wires commit clicks to onViewClicked; unbind clears
 * the fields and detaches that listener.
 */
package im.lepu.stardecor.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View commitClickView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.addressET = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressET'", EditText.class);
    target.contentET = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentET'", EditText.class);
    // commit is only a click source, not a field, so its view is kept solely so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitClickView = view;
    // Debouncing ignores repeat taps in quick succession, which keeps a double tap from sending
    // the feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws instead of reaching the already cleared click view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressET = null;
    target.contentET = null;

    commitClickView.setOnClickListener(null);
    commitClickView = null;
  }
}
