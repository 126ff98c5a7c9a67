/*
 * Binds PwdModifyActivity's views. The two eye icons and the commit button are found in the root
 * and given debouncing click listeners that all call onClick. The two password fields are found by
 * id as EditText. The eye icons and fields are stored on the activity, while the commit button is
 * kept only here for its listener. unbind clears them all and may run only once.
 */
package im.lepu.stardecor.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class PwdModifyActivity_ViewBinding implements Unbinder {
  private PwdModifyActivity target;

  private View pwdEyeOldView;
  private View pwdEyeNewView;
  private View commitView;

  @UiThread
  public PwdModifyActivity_ViewBinding(PwdModifyActivity target) {
    // With no root given, the search uses the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PwdModifyActivity_ViewBinding(final PwdModifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has the wrong type, and the message names the
    // field or method that needed it.
    view = Utils.findRequiredView(source, R.id.pwdEyeOld, "field 'pwdEyeOld' and method 'onClick'");
    target.pwdEyeOld = Utils.castView(view, R.id.pwdEyeOld, "field 'pwdEyeOld'", ImageView.class);
    pwdEyeOldView = view;
    // The debouncing listener ignores clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password fields get no listener, only a typed lookup.
    target.pwdETOld = Utils.findRequiredViewAsType(source, R.id.pwdOld, "field 'pwdETOld'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwdEyeNew, "field 'pwdEyeNew' and method 'onClick'");
    target.pwdEyeNew = Utils.castView(view, R.id.pwdEyeNew, "field 'pwdEyeNew'", ImageView.class);
    pwdEyeNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pwdETNew = Utils.findRequiredViewAsType(source, R.id.pwdNew, "field 'pwdETNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'onClick'");
    commitView = view;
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
    PwdModifyActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pwdEyeOld = null;
    target.pwdETOld = null;
    target.pwdEyeNew = null;
    target.pwdETNew = null;

    // Listeners are removed so the views no longer reach the activity through them.
    pwdEyeOldView.setOnClickListener(null);
    pwdEyeOldView = null;
    pwdEyeNewView.setOnClickListener(null);
    pwdEyeNewView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
