/*
 * Connects DecorProcessFragment's annotated fields to the views in its layout and wires the
 * hotline icon's click to onViewClicked. The constructor looks up each view by id and casts it to
 * the field's type. unbind undoes this by nulling every field and removing the click listener, and
 * it can run only once per binding.
 */
package im.lepu.stardecor.decorProcess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.flyco.tablayout.CommonTabLayout;

import im.lepu.stardecor.R;

import me.relex.circleindicator.CircleIndicator;

public class DecorProcessFragment_ViewBinding implements Unbinder {
  private DecorProcessFragment target;

  private View serverOnlineIvView;

  @UiThread
  public DecorProcessFragment_ViewBinding(final DecorProcessFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description when the id is absent or the
    // view has another type, so a layout mismatch surfaces here rather than as a later null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.decorProcessRV = Utils.findRequiredViewAsType(source, R.id.decorProcessRV, "field 'decorProcessRV'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", CommonTabLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.serverOnlineIv, "field 'serverOnlineIv' and method 'onViewClicked'");
    target.serverOnlineIv = Utils.castView(view, R.id.serverOnlineIv, "field 'serverOnlineIv'", ImageView.class);
    // The raw view is kept so that unbind can clear its listener after the fragment's field is
    // nulled.
    serverOnlineIvView = view;
    // The debouncing listener ignores repeated clicks that arrive before the previous one has been
    // handled, so a quick double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.actionTitle, "field 'actionTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutoScrollViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorProcessFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.decorProcessRV = null;
    target.tabLayout = null;
    target.serverOnlineIv = null;
    target.logo = null;
    target.actionTitle = null;
    target.viewPager = null;
    target.indicator = null;

    serverOnlineIvView.setOnClickListener(null);
    serverOnlineIvView = null;
  }
}
