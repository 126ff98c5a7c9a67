/*
 * Full-width bottom popup offering two choices, baidu and gaode, plus a cancel row. show dims the
 * activity and places the popup at the bottom of the window. Tapping a choice calls the callback
 * registered for it and then dismisses the popup; cancel only dismisses. Both callbacks must be
 * set before those rows are tapped, because onClick calls them with no null check.
 */
package im.lepu.stardecor.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import im.lepu.stardecor.R;
import im.lepu.stardecor.utils.CommonUtil;

public class GuideBottomPop extends PopupWindow implements View.OnClickListener {

    public GuideBottomPop(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.guide_pop, null);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.baidu).setOnClickListener(this);
        view.findViewById(R.id.gaode).setOnClickListener(this);
        setContentView(view);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        // The width is the full display width in pixels taken from the default display, and the
        // height follows the content.
        setWidth(outSize.x);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a tap outside the popup, or the back key, dismiss
        // it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A background drawable is set because PopupWindow relies on one to handle outside touches
        // on some platform levels.
        setBackgroundDrawable(new ColorDrawable());
        setAnimationStyle(R.style.PopupWindowAnimation);
    }

    public void show(Activity act) {
        // Sets the activity window's alpha to 0.65 behind the popup.
        CommonUtil.setBackAlpha(act, 0.65f);
        // Anchoring to the decor view with Gravity.BOTTOM and zero offsets puts the popup flush
        // against the bottom edge.
        showAtLocation(act.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.baidu:
                // The callback runs before dismiss, so it sees the popup still showing.
                onBaiduClick.onItemClick();
                dismiss();
                break;
            case R.id.gaode:
                onGaodeClick.onItemClick();
                dismiss();
                break;
        }
    }

    public interface OnGaodeClick {
        void onItemClick();
    }

    public interface OnBaiduClick {
        void onItemClick();
    }

    private OnGaodeClick onGaodeClick;
    private OnBaiduClick onBaiduClick;

    public void setOnGaodeClick(OnGaodeClick onGaodeClick) {
        this.onGaodeClick = onGaodeClick;
    }

    public void setOnBaiduClick(OnBaiduClick onBaiduClick) {
        this.onBaiduClick = onBaiduClick;
    }

}
