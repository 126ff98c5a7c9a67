/*
 * Binds BuyTogetherActivity's image view and the topLayout tap to the layout, and clears both in
 * unbind. The one-argument constructor uses the window's decor view as the root, and a second
 * unbind throws IllegalStateException.
 */
package im.lepu.stardecor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import im.lepu.stardecor.R;

public class BuyTogetherActivity_ViewBinding implements Unbinder {
  private BuyTogetherActivity target;

  /**
   * Holds topLayout so unbind can detach its listener.
   */
  private View view2131231217;

  @UiThread
  public BuyTogetherActivity_ViewBinding(BuyTogetherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyTogetherActivity_ViewBinding(final BuyTogetherActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no longImageView of that type.
    target.longImageView = Utils.findRequiredViewAsType(source, R.id.longImageView, "field 'longImageView'", SubsamplingScaleImageView.class);
    view = Utils.findRequiredView(source, R.id.topLayout, "method 'onViewClicked'");
    view2131231217 = view;
    // Debounced listener; the tapped view is dropped because onViewClicked takes no parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyTogetherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.longImageView = null;

    view2131231217.setOnClickListener(null);
    view2131231217 = null;
  }
}
