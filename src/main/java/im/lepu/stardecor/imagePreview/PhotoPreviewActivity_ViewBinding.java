/*
 * Binds PhotoPreviewActivity's five annotated views from its layout and sends rightAction clicks
 * to onClick; unbind undoes both. The activity's content view must already be set, since each
 * required lookup fails for a missing id.
 */
package im.lepu.stardecor.imagePreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity target;

  private View rightActionClickView;

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    // Searches the window's decor view, which holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", RelativeLayout.class);
    // rightAction is both a field and a click source, so the same view is cast to ImageView and
    // also kept in rightActionClickView for unbind.
    view = Utils.findRequiredView(source, R.id.rightAction, "field 'rightAction' and method 'onClick'");
    target.rightAction = Utils.castView(view, R.id.rightAction, "field 'rightAction'", ImageView.class);
    rightActionClickView = view;
    // The debouncing listener drops repeat clicks in quick succession, so a double tap opens one
    // delete dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.actionTitle, "field 'actionTitle'", TextView.class);
    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirmTv, "field 'confirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    // A second unbind throws rather than touching the already cleared click view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.actionBar = null;
    target.rightAction = null;
    target.actionTitle = null;
    target.confirmTv = null;

    rightActionClickView.setOnClickListener(null);
    rightActionClickView = null;
  }
}
