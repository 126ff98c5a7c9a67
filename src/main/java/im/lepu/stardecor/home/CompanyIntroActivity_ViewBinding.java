/*
 * Generated ButterKnife binder for CompanyIntroActivity. Its constructor looks up each required
 * view, stores it in the activity's fields and wires the order button to onViewClicked. unbind
 * reverses this: it nulls the fields and removes the listener. A second unbind call throws,
 * because the first one clears target.
 */
package im.lepu.stardecor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import im.lepu.stardecor.R;

public class CompanyIntroActivity_ViewBinding implements Unbinder {
  private CompanyIntroActivity target;

  private View view2131230940;

  @UiThread
  public CompanyIntroActivity_ViewBinding(CompanyIntroActivity target) {
    // With no root given, lookups start from the window's decor view, so the layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyIntroActivity_ViewBinding(final CompanyIntroActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.imgLayout, "field 'imgLayout'", RelativeLayout.class);
    target.longImageView = Utils.findRequiredViewAsType(source, R.id.longImageView, "field 'longImageView'", SubsamplingScaleImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.goToOrderBtn, "method 'onViewClicked'");
    // The button is kept so that unbind can remove its listener later.
    view2131230940 = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap opens
    // OrderActivity only once.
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
    CompanyIntroActivity target = this.target;
    // A null target means unbind already ran, so the second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLayout = null;
    target.longImageView = null;
    target.titleTV = null;

    view2131230940.setOnClickListener(null);
    view2131230940 = null;
  }
}
