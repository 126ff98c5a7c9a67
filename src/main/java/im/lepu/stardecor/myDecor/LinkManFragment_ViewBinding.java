/*
 * Binds a LinkManFragment's views to the fragment's fields through ButterKnife and sends clicks on
 * the eight call and info views to the fragment's single onClick method. The constructor finds
 * each view by id in the source view, casts it, stores it in the fragment, keeps its own reference
 * to it and attaches a debouncing click listener. The recycler view is bound without a listener.
 * unbind reverses all of this once: it clears the fragment's fields, detaches every listener and
 * drops the held views, and a second call throws IllegalStateException.
 */
package im.lepu.stardecor.myDecor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class LinkManFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private LinkManFragment target;
    /**
     * These views are kept only so unbind can remove the click listeners attached to them. There
     * is one call and one info view for each of the slots 1 to 4.
     */
    private View call1Click;
    private View info1Click;
    private View call2Click;
    private View info2Click;
    private View call3Click;
    private View info3Click;
    private View call4Click;
    private View info4Click;

    @UiThread
    public LinkManFragment_ViewBinding(final LinkManFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the source view, and the description
        // string names the field and method in that error. The same find, cast, keep and listen
        // steps repeat for each of the eight views.
        view = Utils.findRequiredView(source, R.id.call1, "field 'call1' and method 'onClick'");
        target.call1 = Utils.castView(view, R.id.call1, "field 'call1'", ImageView.class);
        this.call1Click = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run again, so
        // a fast double tap reaches onClick once. All eight views call the same onClick with the
        // clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.info1, "field 'info1' and method 'onClick'");
        target.info1 = Utils.castView(view, R.id.info1, "field 'info1'", TextView.class);
        this.info1Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.call2, "field 'call2' and method 'onClick'");
        target.call2 = Utils.castView(view, R.id.call2, "field 'call2'", ImageView.class);
        this.call2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.info2, "field 'info2' and method 'onClick'");
        target.info2 = Utils.castView(view, R.id.info2, "field 'info2'", TextView.class);
        this.info2Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.call3, "field 'call3' and method 'onClick'");
        target.call3 = Utils.castView(view, R.id.call3, "field 'call3'", ImageView.class);
        this.call3Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.info3, "field 'info3' and method 'onClick'");
        target.info3 = Utils.castView(view, R.id.info3, "field 'info3'", TextView.class);
        this.info3Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.call4, "field 'call4' and method 'onClick'");
        target.call4 = Utils.castView(view, R.id.call4, "field 'call4'", ImageView.class);
        this.call4Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.info4, "field 'info4' and method 'onClick'");
        target.info4 = Utils.castView(view, R.id.info4, "field 'info4'", TextView.class);
        this.info4Click = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // The recycler view is required but gets no click listener, so no held view exists for it
        // and unbind only clears the field.
        target.otherWorkerRV = Utils.findRequiredViewAsType(source, R.id.otherRV, "field 'otherWorkerRV'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LinkManFragment target = this.target;
        // This guards against a repeated call: target is nulled right after, so only the first
        // unbind gets past this point.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.call1 = null;
        target.info1 = null;
        target.call2 = null;
        target.info2 = null;
        target.call3 = null;
        target.info3 = null;
        target.call4 = null;
        target.info4 = null;

        target.otherWorkerRV = null;

        // Removing the listeners drops the anonymous classes that capture the fragment, so the
        // views stop keeping it reachable after unbind.
        this.call1Click.setOnClickListener(null);
        this.call1Click = null;
        this.info1Click.setOnClickListener(null);
        this.info1Click = null;
        this.call2Click.setOnClickListener(null);
        this.call2Click = null;
        this.info2Click.setOnClickListener(null);
        this.info2Click = null;
        this.call3Click.setOnClickListener(null);
        this.call3Click = null;
        this.info3Click.setOnClickListener(null);
        this.info3Click = null;
        this.call4Click.setOnClickListener(null);
        this.call4Click = null;
        this.info4Click.setOnClickListener(null);
        this.info4Click = null;
    }
}
