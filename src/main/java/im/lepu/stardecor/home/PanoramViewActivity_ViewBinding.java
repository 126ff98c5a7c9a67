/*
 * Assigns PanoramViewActivity's progress bar, title text and web view from one root view, the
 * window's decor view by default. An unbind, allowed only once, nulls all three.
 */
package im.lepu.stardecor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

/**
 * Binder for PanoramViewActivity: looks up the progress bar, the title and the web view, and
 * clears them in unbind.
 */
public class PanoramViewActivity_ViewBinding implements Unbinder {
  private PanoramViewActivity target;

  @UiThread
  public PanoramViewActivity_ViewBinding(PanoramViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PanoramViewActivity_ViewBinding(PanoramViewActivity target, View source) {
    this.target = target;

    // The lookups run in field order; the first missing or mistyped view throws, naming its field,
    // and any fields after it stay unassigned.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.actionTitle, "field 'actionTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PanoramViewActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.actionTitle = null;
    target.webView = null;
  }
}
