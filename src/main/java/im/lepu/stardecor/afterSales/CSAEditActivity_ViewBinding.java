/*
 * Wires CSAEditActivity's views. The constructor looks up the three EditText fields and the commit
 * button by id, stores the fields on the target, and routes debounced clicks on the button to
 * target.onClick. unbind clears those references and the click listener, and it may run only once.
 * The one-argument constructor searches from the window's decor view as its root.
 */
package im.lepu.stardecor.afterSales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class CSAEditActivity_ViewBinding implements Unbinder {
  private CSAEditActivity target;

  private View view2131230829;

  @UiThread
  public CSAEditActivity_ViewBinding(CSAEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CSAEditActivity_ViewBinding(final CSAEditActivity target, View source) {
    this.target = target;

    View view;
    target.nameET = Utils.findRequiredViewAsType(source, R.id.nameET, "field 'nameET'", EditText.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phoneET, "field 'phoneET'", EditText.class);
    target.addressET = Utils.findRequiredViewAsType(source, R.id.addressET, "field 'addressET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    view2131230829 = view;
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
    CSAEditActivity target = this.target;
    // target is nulled by the first unbind, which is how a repeated call is detected and rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameET = null;
    target.phoneET = null;
    target.addressET = null;

    view2131230829.setOnClickListener(null);
    view2131230829 = null;
  }
}
