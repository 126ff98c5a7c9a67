/*
 * Wires the dialog's three text fields and its cancel and commit buttons to the target, and undoes
 * that wiring on unbind. The constructor looks up each required view in the source layout, failing
 * at once if one is missing, and keeps both button views in fields so unbind can detach their
 * listeners. Both buttons call the same target.onClick(View), which must tell them apart by the
 * view passed in.
 */
package im.lepu.stardecor.myDecor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class OtherWorkerFragmentDialog_ViewBinding implements Unbinder {
  private OtherWorkerFragmentDialog target;

  private View view2131230809;

  private View view2131230829;

  @UiThread
  public OtherWorkerFragmentDialog_ViewBinding(OtherWorkerFragmentDialog target, View source) {
    this.target = target;

    View view;
    target.nameET = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameET'", EditText.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phoneET'", EditText.class);
    target.roleET = Utils.findRequiredViewAsType(source, R.id.role, "field 'roleET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onClick'");
    view2131230809 = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    view2131230829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherWorkerFragmentDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a repeated unbind hit the exception above.
    this.target = null;

    target.nameET = null;
    target.phoneET = null;
    target.roleET = null;

    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230829.setOnClickListener(null);
    view2131230829 = null;
  }
}
