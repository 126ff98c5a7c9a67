/*
 * A compound view that inflates an icon and a title from view_module and switches between a
 * selected and an unselected look. Styled attributes supply both icons and the title text. The
 * view starts unselected, and showSelected swaps the icon and the text color.
 */
package im.lepu.stardecor.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.lepu.stardecor.R;

public class ModuleView extends RelativeLayout {

    ImageView iconView;
    TextView titleView;

    Drawable icon;
    Drawable unSelectIcon;

    public ModuleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot true, the inflated children are added into this RelativeLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_module, this, true);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ModuleView);
        // Each drawable is null when its attribute is absent, and the icon is then empty in that
        // state.
        icon = array.getDrawable(R.styleable.ModuleView_icon);
        unSelectIcon = array.getDrawable(R.styleable.ModuleView_unSelectIcon);
        final String text = array.getString(R.styleable.ModuleView_title);
        // All values are read before recycle, because a TypedArray must not be used after it is
        // recycled.
        array.recycle();

        iconView = findViewById(R.id.iconIV);
        titleView = findViewById(R.id.titleTV);
        iconView.setImageDrawable(unSelectIcon);
        // The initial grey matches showSelected(false), so a new view looks the same as one
        // explicitly set to unselected.
        titleView.setTextColor(Color.parseColor("#B9B9B9"));
        titleView.setText(text);
    }

    public void showSelected(boolean selected) {
        if (selected) {
            iconView.setImageDrawable(icon);
            titleView.setTextColor(Color.parseColor("#333333"));
        } else {
            iconView.setImageDrawable(unSelectIcon);
            titleView.setTextColor(Color.parseColor("#B9B9B9"));
        }
    }

}
