/*
 * Connects DesignShowInfoActivity's annotated fields to views in its window and sends clicks on
 * the order text and the full-view layout to onViewClicked. The one-argument constructor searches
 * from the window's decor view. Each lookup throws if its id is missing from the layout. unbind
 * nulls every field, removes both click listeners and throws if it is called again.
 */
package im.lepu.stardecor.design;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import im.lepu.stardecor.R;

public class DesignShowInfoActivity_ViewBinding implements Unbinder {
  private DesignShowInfoActivity target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View orderClickView;

  private View fullViewClickView;

  @UiThread
  public DesignShowInfoActivity_ViewBinding(DesignShowInfoActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout is found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignShowInfoActivity_ViewBinding(final DesignShowInfoActivity target, View source) {
    this.target = target;

    View view;
    target.showName = Utils.findRequiredViewAsType(source, R.id.showName, "field 'showName'", TextView.class);
    // The order view is both a field and a click source, so it is found once, cast, and then given
    // the listener.
    view = Utils.findRequiredView(source, R.id.order, "field 'order' and method 'onViewClicked'");
    target.order = Utils.castView(view, R.id.order, "field 'order'", TextView.class);
    orderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headPicture = Utils.findRequiredViewAsType(source, R.id.headPicture, "field 'headPicture'", CircleImageView.class);
    target.designerName = Utils.findRequiredViewAsType(source, R.id.designerName, "field 'designerName'", TextView.class);
    target.designerStyles = Utils.findRequiredViewAsType(source, R.id.designerStyles, "field 'designerStyles'", TextView.class);
    target.showIntroduction = Utils.findRequiredViewAsType(source, R.id.showIntroduction, "field 'showIntroduction'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.actionBack = Utils.findRequiredViewAsType(source, R.id.actionBack, "field 'actionBack'", RelativeLayout.class);
    target.fullViewImg = Utils.findRequiredViewAsType(source, R.id.fullViewImg, "field 'fullViewImg'", ImageView.class);
    // fullViewLayout has no field; it is looked up only to take the click listener, and a
    // reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.fullViewLayout, "method 'onViewClicked'");
    fullViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignShowInfoActivity target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showName = null;
    target.order = null;
    target.headPicture = null;
    target.designerName = null;
    target.designerStyles = null;
    target.showIntroduction = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.actionBack = null;
    target.fullViewImg = null;

    // Without this, clicks could still call into the activity after unbinding.
    orderClickView.setOnClickListener(null);
    orderClickView = null;
    fullViewClickView.setOnClickListener(null);
    fullViewClickView = null;
  }
}
