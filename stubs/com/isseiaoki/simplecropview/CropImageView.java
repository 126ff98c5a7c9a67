// Stand-in for SimpleCropView 1.1.x (com.isseiaoki.simplecropview): an ImageView that loads an image and crops it by a mode.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows the loaded image fitted in the view with the crop frame of the current mode drawn over
 * it; getCroppedBitmap cuts that frame out of the image (SQUARE: the centred square).
 */
public class CropImageView extends ImageView {
    /** Largest side, in pixels, an image is decoded at. */
    private static final int MAX_SIDE = 2048;

    public enum CropMode {
        SQUARE
    }

    private CropMode cropMode = CropMode.SQUARE;
    private Bitmap bitmap;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    /**
     * Decodes the image (file://, content:// or http(s)://) on a worker thread, then shows it and
     * calls onSuccess on the main thread, or onError when it can't be read as an image.
     */
    public void startLoad(Uri uri, LoadCallback callback) {
        new Thread(() -> {
            Bitmap loaded = decode(uri);
            mainHandler.post(() -> {
                if (loaded == null) {
                    if (callback != null) {
                        callback.onError();
                    }
                    return;
                }
                bitmap = loaded;
                setImageBitmap(loaded);
                if (callback != null) {
                    callback.onSuccess();
                }
            });
        }).start();
    }

    /** The loaded image cut to the crop frame, or null before an image has loaded. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) {
            return null;
        }
        RectF frame = frameIn(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (int) frame.left, (int) frame.top, (int) frame.width(), (int) frame.height());
    }

    /** The crop frame for an image of the given size, in that image's coordinates. */
    private RectF frameIn(float width, float height) {
        if (cropMode == CropMode.SQUARE) {
            float side = Math.min(width, height);
            float left = (width - side) / 2;
            float top = (height - side) / 2;
            return new RectF(left, top, left + side, top + side);
        }
        return new RectF(0, 0, width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF frame = frameIn(bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, framePaint);
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = open(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = open(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    private InputStream open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null || "file".equals(scheme)) {
            return new FileInputStream(new File(uri.getPath()));
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new URL(uri.toString()).openStream();
        }
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }
}
