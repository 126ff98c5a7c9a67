/*
 * The constructor does all the wiring: it fills the activity's three view fields and sends
 * back-arrow clicks to onViewClicked. unbind reverses this exactly once. The one-argument form
 * binds against the activity's decor view.
 */
package im.lepu.stardecor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

/**
 * Binder for WebViewActivity: looks up the title, the progress bar and the web view, and wires the
 * back arrow's click.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View viewActionBack;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view is of another type, so a broken layout fails as
    // soon as the screen binds.
    target.actionTitleView = Utils.findRequiredViewAsType(source, R.id.actionTitle, "field 'actionTitleView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.actionBack, "method 'onViewClicked'");
    viewActionBack = view;
    // Rapid repeated taps are debounced, so the back step runs once per burst.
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
    WebViewActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionTitleView = null;
    target.progressBar = null;
    target.webView = null;

    // Without this the arrow's listener would keep the activity reachable through target.
    viewActionBack.setOnClickListener(null);
    viewActionBack = null;
  }
}
