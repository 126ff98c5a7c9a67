/*
 * Connects BannerDetailActivity's three view fields and its order button to views in the layout,
 * and undoes this in unbind. The one-argument constructor searches the window's decor view. unbind
 * clears the fields and the button listener, and a second call throws IllegalStateException.
 */
package im.lepu.stardecor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import im.lepu.stardecor.R;

public class BannerDetailActivity_ViewBinding implements Unbinder {
  private BannerDetailActivity target;

  /**
   * Kept so unbind can remove the click listener set on the order button.
   */
  private View view2131230940;

  @UiThread
  public BannerDetailActivity_ViewBinding(BannerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerDetailActivity_ViewBinding(final BannerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view is of another type.
    target.longImageView = Utils.findRequiredViewAsType(source, R.id.longImageView, "field 'longImageView'", SubsamplingScaleImageView.class);
    target.telIv = Utils.findRequiredViewAsType(source, R.id.telIv, "field 'telIv'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.goToOrderBtn, "method 'onViewClicked'");
    view2131230940 = view;
    // Debounced, so repeated taps that arrive before the listener re-enables are ignored, and the
    // tapped view is passed on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.longImageView = null;
    target.telIv = null;
    target.logo = null;

    view2131230940.setOnClickListener(null);
    view2131230940 = null;
  }
}
