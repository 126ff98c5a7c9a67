/*
 * Generated ButterKnife binding for TallyAddActivity. The constructor finds each annotated view in
 * the source view, assigns it to the activity's fields, and routes clicks on rightAction to
 * onClick. unbind reverses this by clearing the fields and the click listener.
 */
package im.lepu.stardecor.myDecor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class TallyAddActivity_ViewBinding implements Unbinder {
  private TallyAddActivity target;

  private View rightAction;

  @UiThread
  public TallyAddActivity_ViewBinding(TallyAddActivity target) {
    // With no explicit root, views are looked up from the window's decor view, so setContentView
    // must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TallyAddActivity_ViewBinding(final TallyAddActivity target, View source) {
    this.target = target;

    View view;
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.contentET = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentET'", EmojiconEditText.class);
    target.incomeET = Utils.findRequiredViewAsType(source, R.id.inComeET, "field 'incomeET'", EditText.class);
    target.spendingET = Utils.findRequiredViewAsType(source, R.id.spendingET, "field 'spendingET'", EditText.class);
    target.balanceET = Utils.findRequiredViewAsType(source, R.id.balanceET, "field 'balanceET'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rightAction, "method 'onClick'");
    rightAction = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a quick double tap on save
    // sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TallyAddActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTime = null;
    target.contentET = null;
    target.incomeET = null;
    target.spendingET = null;
    target.balanceET = null;

    rightAction.setOnClickListener(null);
    rightAction = null;
  }
}
