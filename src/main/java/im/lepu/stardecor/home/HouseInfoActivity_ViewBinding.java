/*
 * Looks up the thirteen views the house-info screen uses inside a root view and writes each one
 * into the matching field of a HouseInfoActivity. When unbind is called, it nulls those fields
 * again. The one-argument constructor searches the window's decor view, so it must run after the
 * activity has set its content; the two-argument form searches whatever root it is given. No click
 * listeners are attached here, so unbinding only has fields to clear. A binding can be unbound
 * once; a second call throws.
 */
package im.lepu.stardecor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import im.lepu.stardecor.R;

public class HouseInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how a repeated unbind
   * is detected.
   */
  private HouseInfoActivity target;

  @UiThread
  public HouseInfoActivity_ViewBinding(HouseInfoActivity target) {
    // Uses the whole window as the search root, so the layout must already be set or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseInfoActivity_ViewBinding(HouseInfoActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // absent from the source view. It also casts to the given class, so a layout whose view has a
    // different type fails here too.
    target.houseName = Utils.findRequiredViewAsType(source, R.id.houseName, "field 'houseName'", TextView.class);
    target.decorate = Utils.findRequiredViewAsType(source, R.id.decorate, "field 'decorate'", TextView.class);
    target.houseType = Utils.findRequiredViewAsType(source, R.id.houseType, "field 'houseType'", TextView.class);
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.beforeContent = Utils.findRequiredViewAsType(source, R.id.beforeContent, "field 'beforeContent'", TextView.class);
    target.projectLocationImage = Utils.findRequiredViewAsType(source, R.id.projectLocationImage, "field 'projectLocationImage'", ImageView.class);
    target.projectLocationInfo = Utils.findRequiredViewAsType(source, R.id.projectLocationInfo, "field 'projectLocationInfo'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.typeDetailRV = Utils.findRequiredViewAsType(source, R.id.typeDetailRV, "field 'typeDetailRV'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.actionBack = Utils.findRequiredViewAsType(source, R.id.actionBack, "field 'actionBack'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears the target first, so a second unbind finds null and throws instead of
    // touching the activity again.
    HouseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view hierarchy; code that reads
    // them after unbind gets null.
    target.houseName = null;
    target.decorate = null;
    target.houseType = null;
    target.area = null;
    target.beforeContent = null;
    target.projectLocationImage = null;
    target.projectLocationInfo = null;
    target.place = null;
    target.typeDetailRV = null;
    target.recyclerView = null;
    target.image = null;
    target.actionBack = null;
    target.refreshLayout = null;
  }
}
