package im.lepu.stardecor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Rounds a loaded picture's corners by a radius in dp. With roundTop false only the bottom
 * corners are rounded, for a picture that meets the top edge of the screen (HouseInfoActivity's
 * header).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private final float radius;
    private final boolean roundTop;

    public GlideRoundTransform(Context context, int dp) {
        this(context, dp, true);
    }

    public GlideRoundTransform(Context context, int dp, boolean roundTop) {
        super(context);
        this.radius = context.getResources().getDisplayMetrics().density * dp;
        this.roundTop = roundTop;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        if (!roundTop) {
            // Paints the top band square again, so only the bottom corners stay round.
            canvas.drawRect(0, 0, width, Math.min(radius, height), paint);
        }
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName() + radius + roundTop;
    }
}
