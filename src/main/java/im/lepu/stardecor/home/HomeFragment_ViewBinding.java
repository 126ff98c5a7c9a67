/*
 * Connects a HomeFragment to the views in its inflated layout, and later disconnects it. The
 * constructor looks up each view by id in source, casts it to the type of the matching fragment
 * field and stores it there. Views that also react to taps get a debouncing click listener that
 * forwards to the fragment's single onClick, and they are also kept in this object's own fields.
 * unbind undoes both steps and can run only once per binding, because it clears target before
 * doing anything else.
 */
package im.lepu.stardecor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import im.lepu.stardecor.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Keeps its own references to the clickable views, separate from the fragment's fields, so unbind
 * can still reach those views to remove their listeners after the fragment's fields are nulled.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null here marks a binding that has already been
   * cleared.
   */
  private HomeFragment target;

  /**
   * The view2131296309 through view2131230803 fields exist only so unbind can detach listeners.
   * Each is assigned in the constructor right after its view is looked up, and unbind clears them
   * in the same order.
   */
  private View view2131296309;

  private View view2131296310;

  private View view2131296333;

  private View view2131296335;

  private View view2131296334;

  private View view2131296316;

  private View view2131296314;

  private View view2131296313;

  private View view2131296312;

  private View view2131296319;

  private View view2131296322;

  private View view2131296320;

  private View view2131296317;

  private View view2131296308;

  private View view2131230803;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a fragment field and a click listener, so that view is
    // looked up once and then cast, stored and wired.
    View view;
    // A view bound only as a field, with no listener, is looked up and cast in one call and is not
    // kept in this class, so unbind only has to null the fragment field.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AutoScrollViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    // The description names both the field and the method because this one view supplies both.
    view = Utils.findRequiredView(source, R.id.price, "field 'priceIV' and method 'onClick'");
    // The cast is done separately from the lookup so the same View instance goes into priceIV,
    // into view2131296309 and onto the listener.
    target.priceIV = Utils.castView(view, R.id.price, "field 'priceIV'", ImageView.class);
    view2131296309 = view;
    // DebouncingOnClickListener passes the first tap to doClick and ignores further taps, on this
    // or any other debounced view, until the main thread runs the re-enable it posts. A quick
    // double tap therefore calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view routes to the same onClick and passes in the tapped view, so the
        // fragment has to tell the views apart by that view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.design, "field 'designIV' and method 'onClick'");
    target.designIV = Utils.castView(view, R.id.design, "field 'designIV'", ImageView.class);
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.companyIntroIv = Utils.findRequiredViewAsType(source, R.id.companyIntroIv, "field 'companyIntroIv'", ImageView.class);
    target.decorKnowledgeIv = Utils.findRequiredViewAsType(source, R.id.decorKnowledgeIv, "field 'decorKnowledgeIv'", ImageView.class);
    target.myDecorIv = Utils.findRequiredViewAsType(source, R.id.myDecorIv, "field 'myDecorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.findDesignerIv, "field 'findDesignerIv' and method 'onClick'");
    target.findDesignerIv = Utils.castView(view, R.id.findDesignerIv, "field 'findDesignerIv'", ImageView.class);
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.projectManagerIv, "field 'projectManagerIv' and method 'onClick'");
    target.projectManagerIv = Utils.castView(view, R.id.projectManagerIv, "field 'projectManagerIv'", ImageView.class);
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.serverOnlineIv, "field 'serverOnlineIv' and method 'onClick'");
    target.serverOnlineIv = Utils.castView(view, R.id.serverOnlineIv, "field 'serverOnlineIv'", ImageView.class);
    view2131296334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.decorHotLine = Utils.findRequiredViewAsType(source, R.id.decorHotLine, "field 'decorHotLine'", TextView.class);
    target.companyAddress = Utils.findRequiredViewAsType(source, R.id.companyAddress, "field 'companyAddress'", TextView.class);
    // The field germanSeiko is bound to the id germanSeikoIv; the description string uses the
    // field name.
    target.germanSeiko = Utils.findRequiredViewAsType(source, R.id.germanSeikoIv, "field 'germanSeiko'", ImageView.class);
    target.germanSeikoTv = Utils.findRequiredViewAsType(source, R.id.germanSeikoTv, "field 'germanSeikoTv'", TextView.class);
    // In this group the ConstraintLayout is the click target, not germanSeiko or germanSeikoTv.
    view = Utils.findRequiredView(source, R.id.germanSeikoLayout, "field 'germanSeikoLayout' and method 'onClick'");
    target.germanSeikoLayout = Utils.castView(view, R.id.germanSeikoLayout, "field 'germanSeikoLayout'", ConstraintLayout.class);
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.companyIntroTv = Utils.findRequiredViewAsType(source, R.id.companyIntroTv, "field 'companyIntroTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.companyIntroLayout, "field 'companyIntroLayout' and method 'onClick'");
    target.companyIntroLayout = Utils.castView(view, R.id.companyIntroLayout, "field 'companyIntroLayout'", ConstraintLayout.class);
    view2131296314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.decorKnowledgeTv = Utils.findRequiredViewAsType(source, R.id.decorKnowledgeTv, "field 'decorKnowledgeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.decorKnowledgeLayout, "field 'decorKnowledgeLayout' and method 'onClick'");
    target.decorKnowledgeLayout = Utils.castView(view, R.id.decorKnowledgeLayout, "field 'decorKnowledgeLayout'", ConstraintLayout.class);
    view2131296313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myDecorTv = Utils.findRequiredViewAsType(source, R.id.myDecorTv, "field 'myDecorTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.myDecorLayout, "field 'myDecorLayout' and method 'onClick'");
    target.myDecorLayout = Utils.castView(view, R.id.myDecorLayout, "field 'myDecorLayout'", ConstraintLayout.class);
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // hxalBanner is a clickable ImageView. hxalTitle and hxalSubTitle, bound below it, are plain
    // fields with no listener.
    view = Utils.findRequiredView(source, R.id.hxalBanner, "field 'hxalBanner' and method 'onClick'");
    target.hxalBanner = Utils.castView(view, R.id.hxalBanner, "field 'hxalBanner'", ImageView.class);
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hxalTitle = Utils.findRequiredViewAsType(source, R.id.hxalTitle, "field 'hxalTitle'", TextView.class);
    target.hxalSubTitle = Utils.findRequiredViewAsType(source, R.id.hxalSubTitle, "field 'hxalSubTitle'", TextView.class);
    target.eggImg = Utils.findRequiredViewAsType(source, R.id.eggImg, "field 'eggImg'", ImageView.class);
    target.eggTitle = Utils.findRequiredViewAsType(source, R.id.eggTitle, "field 'eggTitle'", TextView.class);
    target.eggContent = Utils.findRequiredViewAsType(source, R.id.eggContent, "field 'eggContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.eggLayout, "field 'eggLayout' and method 'onClick'");
    target.eggLayout = Utils.castView(view, R.id.eggLayout, "field 'eggLayout'", ConstraintLayout.class);
    view2131296322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.analysisLayout, "field 'analysisLayout' and method 'onClick'");
    target.analysisLayout = Utils.castView(view, R.id.analysisLayout, "field 'analysisLayout'", ConstraintLayout.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recommendRV = Utils.findRequiredViewAsType(source, R.id.recommendRV, "field 'recommendRV'", RecyclerView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.actionTitle, "field 'actionTitle'", TextView.class);
    // The last three views get only a listener and have no fragment field, so they are never cast
    // and are referenced only here, for unbind.
    view = Utils.findRequiredView(source, R.id.home_tel_layout, "method 'onClick'");
    view2131296317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_address_layout, "method 'onClick'");
    view2131296308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buyTogether, "method 'onClick'");
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so a repeat call is caught by the check above even if a
    // later step throws.
    this.target = null;

    // Every field assigned in the constructor is nulled here, including those with no listener; a
    // field added to the constructor needs a matching line here.
    target.viewPager = null;
    target.indicator = null;
    target.priceIV = null;
    target.designIV = null;
    target.companyIntroIv = null;
    target.decorKnowledgeIv = null;
    target.myDecorIv = null;
    target.findDesignerIv = null;
    target.projectManagerIv = null;
    target.serverOnlineIv = null;
    target.decorHotLine = null;
    target.companyAddress = null;
    target.germanSeiko = null;
    target.germanSeikoTv = null;
    target.germanSeikoLayout = null;
    target.companyIntroTv = null;
    target.companyIntroLayout = null;
    target.decorKnowledgeTv = null;
    target.decorKnowledgeLayout = null;
    target.myDecorTv = null;
    target.myDecorLayout = null;
    target.hxalBanner = null;
    target.hxalTitle = null;
    target.hxalSubTitle = null;
    target.eggImg = null;
    target.eggTitle = null;
    target.eggContent = null;
    target.eggLayout = null;
    target.analysisLayout = null;
    target.recommendRV = null;
    target.logo = null;
    target.actionTitle = null;

    // Each anonymous listener captures the fragment through the final target parameter. Removing
    // the listener before dropping the view reference stops the view from keeping the fragment
    // reachable.
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296334.setOnClickListener(null);
    view2131296334 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296314.setOnClickListener(null);
    view2131296314 = null;
    view2131296313.setOnClickListener(null);
    view2131296313 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296317.setOnClickListener(null);
    view2131296317 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
  }
}
