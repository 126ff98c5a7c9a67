/*
 * Connects each @BindView field of OrderActivity to its view in the layout and clears them again.
 * The one-argument constructor searches the window's decor view, while the two-argument one takes
 * any root. Each lookup throws if the id is missing or the view has the wrong type, so a layout
 * change breaks binding at once instead of leaving a null field. unbind nulls every field the
 * constructor set.
 */
package im.lepu.stardecor.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;

import im.lepu.stardecor.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the whole window as the search root, so the layout must already be inflated by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.backButton = Utils.findRequiredViewAsType(source, R.id.actionBackSP, "field 'backButton'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.nameET = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameET'", EditText.class);
    target.phoneNumberET = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumberET'", EditText.class);
    target.addressET = Utils.findRequiredViewAsType(source, R.id.address, "field 'addressET'", EditText.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTV'", TextView.class);
    // Looked up as a plain View because the field's type is View, so no type check is made.
    target.commit = Utils.findRequiredView(source, R.id.commit, "field 'commit'");
    target.companyPhone = Utils.findRequiredViewAsType(source, R.id.companyPhone, "field 'companyPhone'", TextView.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.companyAddr, "field 'companyAddress'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected even while the activity object is
    // still referenced.
    target.backButton = null;
    target.scrollView = null;
    target.nameET = null;
    target.phoneNumberET = null;
    target.addressET = null;
    target.dateTV = null;
    target.commit = null;
    target.companyPhone = null;
    target.companyAddress = null;
    target.mapView = null;
    target.title = null;
  }
}
