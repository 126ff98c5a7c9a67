/*
 * Generated ButterKnife binder for DecorKnowActivity. The constructor fills the four view fields
 * from the layout, and unbind sets them back to null. Unlike other binders, it adds no click
 * listeners, so unbind has nothing to detach. Calling unbind twice throws.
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

import com.flyco.tablayout.CommonTabLayout;

import im.lepu.stardecor.R;

public class DecorKnowActivity_ViewBinding implements Unbinder {
  private DecorKnowActivity target;

  @UiThread
  public DecorKnowActivity_ViewBinding(DecorKnowActivity target) {
    // Uses the decor view as the root for lookups, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorKnowActivity_ViewBinding(DecorKnowActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that message.
    target.topTab = Utils.findRequiredViewAsType(source, R.id.topTab, "field 'topTab'", CommonTabLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.actionTitle, "field 'actionTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorKnowActivity target = this.target;
    // target is set to null on the first unbind, so a repeat call fails at this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTab = null;
    target.webView = null;
    target.actionTitle = null;
    target.progressBar = null;
  }
}
