/*
 * Binds WebViewWithOrderActivity's five view fields and its two click handlers to views found
 * under a given root, with ButterKnife's Utils. The one-argument constructor uses the activity
 * window's decor view as that root. Taps on both bound buttons go through debouncing listeners to
 * the one onViewClicked method, which tells them apart by view id. unbind nulls every field it set
 * and removes the click listeners. It may be called only once.
 */
package im.lepu.stardecor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class WebViewWithOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a null value marks the bindings as already released.
   */
  private WebViewWithOrderActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the call button.
   */
  private View view2131230804;

  private View view2131230939;

  @UiThread
  public WebViewWithOrderActivity_ViewBinding(WebViewWithOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewWithOrderActivity_ViewBinding(final WebViewWithOrderActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.actionTitleView = Utils.findRequiredViewAsType(source, R.id.actionTitle, "field 'actionTitleView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.actionBackSP = Utils.findRequiredViewAsType(source, R.id.actionBackSP, "field 'actionBackSP'", ImageView.class);
    target.freeDesignTv = Utils.findRequiredViewAsType(source, R.id.freeDesignTv, "field 'freeDesignTv'", TextView.class);
    // findRequiredView throws when the id is absent from the layout, so a missing button fails at
    // bind time rather than on tap.
    view = Utils.findRequiredView(source, R.id.call, "method 'onViewClicked'");
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goToOrder, "method 'onViewClicked'");
    view2131230939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewWithOrderActivity target = this.target;
    // A second unbind call gets here and throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.actionTitleView = null;
    target.progressBar = null;
    target.actionBackSP = null;
    target.freeDesignTv = null;

    view2131230804.setOnClickListener(null);
    view2131230804 = null;
    view2131230939.setOnClickListener(null);
    view2131230939 = null;
  }
}
