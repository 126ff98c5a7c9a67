/*
 * Binds the activity's annotated view fields by id and clears them again. Each field is looked up
 * under the given root with Utils.findRequiredViewAsType, which fails with the field name in its
 * message when the id is absent or has another type. unbind may run only once: it drops the target
 * first and then nulls every field.
 */
package im.lepu.stardecor.afterSales2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class AfterSaleActivity_ViewBinding implements Unbinder {
  private AfterSaleActivity target;

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target) {
    // With no root given, lookups start from the activity window's decor view, so the content view
    // must already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target, View source) {
    this.target = target;

    target.areaTV = Utils.findRequiredViewAsType(source, R.id.areaTV, "field 'areaTV'", TextView.class);
    target.areaLayout = Utils.findRequiredViewAsType(source, R.id.areaLayout, "field 'areaLayout'", RelativeLayout.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.timeLayout, "field 'timeLayout'", RelativeLayout.class);
    target.addressET = Utils.findRequiredViewAsType(source, R.id.addressET, "field 'addressET'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.requireET = Utils.findRequiredViewAsType(source, R.id.requireET, "field 'requireET'", EditText.class);
    target.hintLayout = Utils.findRequiredViewAsType(source, R.id.hintLayout, "field 'hintLayout'", LinearLayout.class);
    target.phoneET = Utils.findRequiredViewAsType(source, R.id.phoneET, "field 'phoneET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleActivity target = this.target;
    // A second call finds target null and throws, which guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views while the activity object
    // itself lives on.
    target.areaTV = null;
    target.areaLayout = null;
    target.timeTV = null;
    target.timeLayout = null;
    target.addressET = null;
    target.recyclerView = null;
    target.commit = null;
    target.requireET = null;
    target.hintLayout = null;
    target.phoneET = null;
  }
}
