/*
 * Sets BannerFragment's loopImage from the page view and nulls it on unbind; the field name
 * differs from the layout id bannerImage.
 */
package im.lepu.stardecor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

/**
 * Binder for BannerFragment: looks up the banner image in the page's view, and clears it in
 * unbind.
 */
public class BannerFragment_ViewBinding implements Unbinder {
  private BannerFragment target;

  @UiThread
  public BannerFragment_ViewBinding(BannerFragment target, View source) {
    this.target = target;

    // Fails with an exception naming loopImage if bannerImage is missing or is not an ImageView.
    target.loopImage = Utils.findRequiredViewAsType(source, R.id.bannerImage, "field 'loopImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerFragment target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loopImage = null;
  }
}
