/*
 * Binds MyDecorActivity's rightAction image and topTab tab layout, and clears both on unbind. A
 * second unbind throws IllegalStateException.
 */
package im.lepu.stardecor.myDecor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import im.lepu.stardecor.R;

public class MyDecorActivity_ViewBinding implements Unbinder {

    private MyDecorActivity target;

    @UiThread
    public MyDecorActivity_ViewBinding(MyDecorActivity activity) {
        // With no source view given, lookups search the whole window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MyDecorActivity_ViewBinding(MyDecorActivity activity, View source) {
        this.target = activity;

        // Each lookup throws if the id is missing or the view is not of the given type.
        activity.rightAction = Utils.findRequiredViewAsType(source, R.id.rightAction, "field 'rightAction'", ImageView.class);
        activity.topTab = Utils.findRequiredViewAsType(source, R.id.topTab, "field 'topTab'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDecorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rightAction = null;
        target.topTab = null;
    }
}
