package im.lepu.stardecor.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;

import im.lepu.stardecor.appCore.App;

/**
 * Small static helpers shared by the screens.
 */
public class CommonUtil {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows a short toast with the application context; from another thread it is posted to the
     * main looper.
     */
    public static void showToast(String msg) {
        Runnable show = () -> Toast.makeText(App.INSTANCE, msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            mainHandler.post(show);
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Narrows each tab's indicator to the width of its title: every tab view in the private
     * slidingTabIndicator (support design 28) gets its title's width, and the space it had
     * around the title becomes margins, so the tabs keep their places. Runs after layout;
     * failures are ignored and leave the tabs as they were.
     */
    public static void narrowTabIndicators(TabLayout tabLayout) {
        tabLayout.post(() -> {
            try {
                Field stripField = TabLayout.class.getDeclaredField("slidingTabIndicator");
                stripField.setAccessible(true);
                LinearLayout strip = (LinearLayout) stripField.get(tabLayout);
                for (int i = 0; i < strip.getChildCount(); i++) {
                    View tabView = strip.getChildAt(i);
                    Field textViewField = tabView.getClass().getDeclaredField("textView");
                    textViewField.setAccessible(true);
                    TextView textView = (TextView) textViewField.get(tabView);
                    int textWidth = textView.getWidth();
                    if (textWidth == 0) {
                        textView.measure(0, 0);
                        textWidth = textView.getMeasuredWidth();
                    }
                    int tabWidth = tabView.getWidth();
                    if (textWidth <= 0 || tabWidth <= textWidth) continue;
                    int margin = (tabWidth - textWidth) / 2;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = textWidth;
                    params.weight = 0;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
                    tabView.setMinimumWidth(0);
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sets the window's alpha, e.g. 0.5f to dim the screen behind a popup and 1f to restore it.
     */
    public static void setBackAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}
