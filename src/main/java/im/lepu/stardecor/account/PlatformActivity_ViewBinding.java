/*
 * Wires PlatformActivity's register, login and actionBack views to its onClick method, and unbind
 * undoes that wiring. The constructor finds each view under the given root, keeps it in a field
 * and attaches a debouncing listener. unbind drops the activity reference and detaches each
 * listener, so it may run only once.
 */
package im.lepu.stardecor.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class PlatformActivity_ViewBinding implements Unbinder {
  private PlatformActivity target;

  private View view2131231004;

  private View view2131231105;

  private View view2131230744;

  @UiThread
  public PlatformActivity_ViewBinding(PlatformActivity target) {
    // With no root given, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformActivity_ViewBinding(final PlatformActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the quoted text names this binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.actionBack, "method 'onClick'");
    view2131230744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onClick'");
    view2131231105 = view;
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
    // A second unbind fails here at once rather than calling through fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131230744.setOnClickListener(null);
    view2131230744 = null;
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131231105.setOnClickListener(null);
    view2131231105 = null;
  }
}
