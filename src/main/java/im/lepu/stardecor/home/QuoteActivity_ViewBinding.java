/*
 * Binds QuoteActivity's title and long-image fields and routes taps on actionBack to
 * onViewClicked. unbind nulls the fields and detaches the listener, and may run only once.
 */
package im.lepu.stardecor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import im.lepu.stardecor.R;

/**
 * Binder for QuoteActivity: looks up the title and the long image view, and wires the back arrow's
 * click.
 */
public class QuoteActivity_ViewBinding implements Unbinder {
  private QuoteActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View viewActionBack;

  @UiThread
  public QuoteActivity_ViewBinding(QuoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuoteActivity_ViewBinding(final QuoteActivity target, View source) {
    this.target = target;

    View view;
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.actionTitle, "field 'actionTitle'", TextView.class);
    target.longImageView = Utils.findRequiredViewAsType(source, R.id.longImageView, "field 'longImageView'", SubsamplingScaleImageView.class);
    view = Utils.findRequiredView(source, R.id.actionBack, "method 'onViewClicked'");
    viewActionBack = view;
    // The debouncing listener passes on at most one click per frame, so a burst of taps calls
    // onViewClicked once.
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
    QuoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionTitle = null;
    target.longImageView = null;

    // Removing the listener means the view no longer holds a reference to the activity through it.
    viewActionBack.setOnClickListener(null);
    viewActionBack = null;
  }
}
