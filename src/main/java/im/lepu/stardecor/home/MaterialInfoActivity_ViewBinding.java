/*
 * A Butter Knife view binder for MaterialInfoActivity. The constructor finds each bound view by id
 * in the source view, casts it to the field's type and assigns it to the activity. It also
 * attaches a debounced click listener to seeMore that forwards to onViewClicked. unbind undoes
 * this and may be called only once. The one-argument constructor uses the window's decor view as
 * the source, so it must run after setContentView.
 */
package im.lepu.stardecor.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import im.lepu.stardecor.R;

public class MaterialInfoActivity_ViewBinding implements Unbinder {
    private MaterialInfoActivity target;

    private View seeMoreView;

    @UiThread
    public MaterialInfoActivity_ViewBinding(MaterialInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialInfoActivity_ViewBinding(final MaterialInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the error message names the field given here.
        target.actionTitle = Utils.findRequiredViewAsType(source, R.id.actionTitle, "field 'actionTitle'", TextView.class);
        target.companyImg = Utils.findRequiredViewAsType(source, R.id.companyImg, "field 'companyImg'", ImageView.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
        target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
        target.store = Utils.findRequiredViewAsType(source, R.id.store, "field 'store'", TextView.class);
        target.companyInfo = Utils.findRequiredViewAsType(source, R.id.companyInfo, "field 'companyInfo'", TextView.class);
        // seeMore is looked up as a plain View first because the same view also gets the click
        // listener. It is kept in seeMoreView so unbind can detach that listener.
        view = Utils.findRequiredView(source, R.id.seeMore, "field 'seeMore' and method 'onViewClicked'");
        target.seeMore = Utils.castView(view, R.id.seeMore, "field 'seeMore'", TextView.class);
        seeMoreView = view;
        // DebouncingOnClickListener collapses rapid repeated taps into one call to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.longImageView = Utils.findRequiredViewAsType(source, R.id.longImageView, "field 'longImageView'", SubsamplingScaleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialInfoActivity target = this.target;
        // A second unbind call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionTitle = null;
        target.companyImg = null;
        target.companyName = null;
        target.place = null;
        target.store = null;
        target.companyInfo = null;
        target.seeMore = null;
        target.longImageView = null;

        // The listener is detached before the reference is dropped so the view no longer calls
        // back into the activity.
        seeMoreView.setOnClickListener(null);
        seeMoreView = null;
    }
}
