/*
 * Binds the URL field and the rightAction button of PanoramEditActivity, forwarding button clicks
 * to the activity's no-argument onClick, and releases both on unbind.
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

public class PanoramEditActivity_ViewBinding implements Unbinder {
  private PanoramEditActivity target;

  private View view2131231112;

  @UiThread
  public PanoramEditActivity_ViewBinding(PanoramEditActivity target) {
    // This form searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PanoramEditActivity_ViewBinding(PanoramEditActivity target, View source) {
    this.target = target;

    View view;
    target.contentET = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rightAction, "method 'onClick'");
    view2131231112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target's handler takes no argument.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PanoramEditActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes any second unbind throw above instead of touching cleared fields.
    this.target = null;

    target.contentET = null;

    view2131231112.setOnClickListener(null);
    view2131231112 = null;
  }
}
