/*
 * Connects a LongImageActivity to its layout by writing four views into the activity's fields. It
 * also gives the phone icon and the order button click listeners that forward to onViewClicked.
 * The two clicked views are kept here so that unbind can remove their listeners as well as clear
 * the fields.
 */
package im.lepu.stardecor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import im.lepu.stardecor.R;

public class LongImageActivity_ViewBinding implements Unbinder {
  private LongImageActivity target;

  private View view2131230940;

  private View view2131231066;

  @UiThread
  public LongImageActivity_ViewBinding(LongImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LongImageActivity_ViewBinding(final LongImageActivity target, View source) {
    this.target = target;

    View view;
    target.longImageView = Utils.findRequiredViewAsType(source, R.id.longImageView, "field 'longImageView'", SubsamplingScaleImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'titleTV'", TextView.class);
    // The phone icon is both a field and a click source, so it is found once, cast separately, and
    // also stored in view2131231066.
    view = Utils.findRequiredView(source, R.id.phoneIcon, "field 'phoneIcon' and method 'onViewClicked'");
    target.phoneIcon = Utils.castView(view, R.id.phoneIcon, "field 'phoneIcon'", ImageView.class);
    view2131231066 = view;
    // DebouncingOnClickListener filters rapid repeat taps; doClick forwards the tapped view, and
    // onViewClicked uses its id to pick the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.goToOrderLayout = Utils.findRequiredViewAsType(source, R.id.goToOrderLayout, "field 'goToOrderLayout'", ConstraintLayout.class);
    // The order button has no field; only its listener is bound, and view2131230940 keeps the view
    // for unbind.
    view = Utils.findRequiredView(source, R.id.goToOrderBtn, "method 'onViewClicked'");
    view2131230940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LongImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.longImageView = null;
    target.titleTV = null;
    target.phoneIcon = null;
    target.goToOrderLayout = null;

    // Removing the listeners stops them from calling into the activity after the binding is
    // released.
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131230940.setOnClickListener(null);
    view2131230940 = null;
  }
}
