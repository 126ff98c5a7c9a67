// Stand-in for CircleIndicator (me.relex.circleindicator), whose published versions lack setViewPager(ViewPager, int): one dot per page.
package me.relex.circleindicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of count dots; the lit dot follows the pager's page modulo count, so a looping adapter
 * with a huge page count still shows one dot per real page.
 */
public class CircleIndicator extends LinearLayout {
    private static final int LIT_COLOR = 0xFFFFFFFF;
    private static final int DIM_COLOR = 0x80FFFFFF;

    private ViewPager viewPager;
    private int count;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            light(position);
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    /**
     * Any ci_ attributes are ignored in this stub, which always draws 6dp white ovals; the library
     * instead reads dot size, margin, drawable and animator from them.
     */
    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager viewPager, int count) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        this.count = count;
        removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        viewPager.addOnPageChangeListener(pageListener);
        light(viewPager.getCurrentItem());
    }

    private void light(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // Dots switch colour at once here, whereas the library animates the change between
            // selected and unselected dots.
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            boolean lit = count > 0 && i == position % count;
            circle.setColor(lit ? LIT_COLOR : DIM_COLOR);
            getChildAt(i).setBackground(circle);
            getChildAt(i).setSelected(lit);
        }
    }
}
