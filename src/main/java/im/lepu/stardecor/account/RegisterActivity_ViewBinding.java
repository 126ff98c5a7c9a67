/*
 * Fills RegisterActivity's five view fields from the layout and routes taps on pwdEye, countDown
 * and next to its onClick. Views that are both fields and click targets are found once, then cast
 * to their type. Plain fields use findRequiredViewAsType. unbind clears both fields and listeners
 * and may run only once.
 */
package im.lepu.stardecor.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View view2131231083;

  private View view2131230846;

  private View view2131231037;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binding against the decor view searches the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type, naming the field from
    // the quoted text.
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pwdEye, "field 'pwdEye' and method 'onClick'");
    target.pwdEye = Utils.castView(view, R.id.pwdEye, "field 'pwdEye'", ImageView.class);
    // The clickable view is kept in a field so unbind can remove its listener later.
    view2131231083 = view;
    // The debouncing listener drops a second tap that arrives before clicks are re-enabled on the
    // main thread, so next cannot fire register twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.countDown, "field 'countDown' and method 'onClick'");
    target.countDown = Utils.castView(view, R.id.countDown, "field 'countDown'", TextView.class);
    view2131230846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verifyCode, "field 'verifyCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    view2131231037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is read into a local before the field is nulled, so its view fields can still
    // be cleared below.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.password = null;
    target.pwdEye = null;
    target.countDown = null;
    target.verifyCode = null;

    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view2131230846.setOnClickListener(null);
    view2131230846 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
  }
}
