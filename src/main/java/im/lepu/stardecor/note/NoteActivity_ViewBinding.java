/*
 * Binds NoteActivity's rightAction field to its view by id and clears it again on unbind.
 */
package im.lepu.stardecor.note;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class NoteActivity_ViewBinding implements Unbinder {

  private NoteActivity target;

  @UiThread
  public NoteActivity_ViewBinding(NoteActivity target) {
    // Uses the window's decor view as the root, so the id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteActivity_ViewBinding(NoteActivity target, View source) {
    this.target = target;

    target.rightAction = Utils.findRequiredViewAsType(source, R.id.rightAction, "field 'rightAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rightAction = null;
  }
}
