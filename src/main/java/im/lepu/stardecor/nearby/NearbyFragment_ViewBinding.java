/*
 * Binds NearbyFragment's layout views to its fields and routes taps on the online-service icon to
 * onViewClicked. The constructor looks up each id in the source view and throws an exception
 * naming the field if a view is missing or has the wrong type. unbind reverses this work and may
 * run only once.
 */
package im.lepu.stardecor.nearby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;

import im.lepu.stardecor.R;

public class NearbyFragment_ViewBinding implements Unbinder {
  private NearbyFragment target;

  private View serverOnlineIvView;

  @UiThread
  public NearbyFragment_ViewBinding(final NearbyFragment target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.actionTitle, "field 'actionTitle'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.serverOnlineIv, "field 'serverOnlineIv' and method 'onViewClicked'");
    target.serverOnlineIv = Utils.castView(view, R.id.serverOnlineIv, "field 'serverOnlineIv'", ImageView.class);
    serverOnlineIvView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after
    // this one, so a double tap opens the dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyFragment target = this.target;
    // A second unbind fails here because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.actionTitle = null;
    target.logo = null;
    target.serverOnlineIv = null;
    target.actionBar = null;

    // Removing the listener stops the kept view from calling back into the released fragment.
    serverOnlineIvView.setOnClickListener(null);
    serverOnlineIvView = null;
  }
}
