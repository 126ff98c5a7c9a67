/*
 * Binds AddressMapActivity's mapView, either from a given view or from the activity's window;
 * unbind nulls it and works only once.
 */
package im.lepu.stardecor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

import im.lepu.stardecor.R;

/**
 * Binder for AddressMapActivity: looks up the map view, and clears it in unbind.
 */
public class AddressMapActivity_ViewBinding implements Unbinder {
  private AddressMapActivity target;

  @UiThread
  public AddressMapActivity_ViewBinding(AddressMapActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressMapActivity_ViewBinding(AddressMapActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressMapActivity target = this.target;
    // Throws on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
