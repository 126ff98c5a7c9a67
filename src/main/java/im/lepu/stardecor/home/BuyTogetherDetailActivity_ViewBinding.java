/*
 * Looks up BuyTogetherDetailActivity's longImageView in the layout and sets it to null in unbind;
 * there are no click bindings to remove.
 */
package im.lepu.stardecor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import im.lepu.stardecor.R;

public class BuyTogetherDetailActivity_ViewBinding implements Unbinder {
  private BuyTogetherDetailActivity target;

  @UiThread
  public BuyTogetherDetailActivity_ViewBinding(BuyTogetherDetailActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTogetherDetailActivity_ViewBinding(BuyTogetherDetailActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks longImageView or it is of another type.
    target.longImageView = Utils.findRequiredViewAsType(source, R.id.longImageView, "field 'longImageView'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTogetherDetailActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.longImageView = null;
  }
}
