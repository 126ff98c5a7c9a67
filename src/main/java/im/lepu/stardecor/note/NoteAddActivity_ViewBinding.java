/*
 * Binds NoteAddActivity's dateTime and content views by id and routes clicks on rightAction to its
 * onClick, then undoes all of this on unbind.
 */
package im.lepu.stardecor.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

import io.github.rockerhieu.emojicon.EmojiconEditText;

public class NoteAddActivity_ViewBinding implements Unbinder {

  private NoteAddActivity target;

  /**
   * Kept so unbind can detach the click listener from the rightAction view.
   */
  private View rightActionView;

  @UiThread
  public NoteAddActivity_ViewBinding(NoteAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteAddActivity_ViewBinding(final NoteAddActivity target, View source) {
    this.target = target;

    View view;
    target.dateTime = Utils.findRequiredViewAsType(source, R.id.dateTime, "field 'dateTime'", TextView.class);
    target.contentET = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentET'", EmojiconEditText.class);
    view = Utils.findRequiredView(source, R.id.rightAction, "method 'onClick'");
    rightActionView = view;
    // A debouncing listener filters rapid repeat clicks, so one tap does not start two saves.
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
    NoteAddActivity target = this.target;
    // Throws if unbind is called twice; target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTime = null;
    target.contentET = null;

    // Removes the listener so the view no longer holds a reference back to the activity.
    rightActionView.setOnClickListener(null);
    rightActionView = null;
  }
}
