/*
 * Shows a three-column grid of the device's images, newest first, with an optional camera tile in
 * front. In single mode a tap returns that one path at once. In multi mode taps toggle marks up to
 * MAX_COUNT and the done button returns them. The camera path first inserts an empty MediaStore
 * entry, lets a camera app write into it, then reads back its file path. It deletes the entry when
 * the shot is cancelled or no camera can start. The marked paths and the pending camera Uri
 * survive re-creation through the saved state, and every exit goes through returnResult.
 */
package im.lepu.imageselectorlib;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images (MediaStore) in a grid for one choice (a tap returns it) or several
 * (taps mark them, the done button returns them), with a camera tile first when asked. Answers
 * RESULT_OK with the chosen files' paths under MultiImageSelector.EXTRA_RESULT.
 */
public class MultiImageSelectorActivity extends AppCompatActivity {

    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    /**
     * Most images one multi-pick may return.
     */
    public static final int MAX_COUNT = 9;

    /**
     * Request codes that tell the camera answer and the read-permission answer apart in their
     * callbacks.
     */
    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_READ = 101;

    private boolean showCamera;
    /**
     * Anything other than MODE_SINGLE acts as multi mode in the click, check-mark and done
     * handling.
     */
    private int mode;
    /**
     * Filled only by loadImages; it is cleared and refilled in place, so the adapter always reads
     * this same list.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Not final because onCreate may swap in the list restored from saved state.
     */
    private ArrayList<String> selected = new ArrayList<>();
    /**
     * The MediaStore entry the camera writes into, kept until its answer comes back.
     */
    private Uri cameraUri;

    private TextView doneView;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_selector);
        showCamera = getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        mode = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        if (savedInstanceState != null) {
            // The keys "selected" and "cameraUri" must match those written in onSaveInstanceState;
            // without this restore, a rotation during the camera would lose both the marks and the
            // entry to read back.
            ArrayList<String> saved = savedInstanceState.getStringArrayList("selected");
            if (saved != null) selected = saved;
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }

        findViewById(R.id.actionBack).setOnClickListener(v -> finish());
        TextView actionTitle = findViewById(R.id.actionTitle);
        actionTitle.setText(mode == MODE_SINGLE ? "选择图片" : "选择图片(最多" + MAX_COUNT + "张)");
        doneView = findViewById(R.id.misDone);
        if (mode == MODE_MULTI) {
            doneView.setVisibility(View.VISIBLE);
            doneView.setOnClickListener(v -> {
                // A tap with nothing marked does nothing, and a copy is returned so later changes
                // to selected cannot reach the result.
                if (!selected.isEmpty()) returnResult(new ArrayList<>(selected));
            });
            // Sets the counter text and disabled state before the first tap, for example "(0/9)"
            // and disabled.
            updateDone();
        } else {
            doneView.setVisibility(View.GONE);
        }

        RecyclerView grid = findViewById(R.id.misGrid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter has to exist before loadImages, which ends by notifying it.
        adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        loadImages();

        // Without the read permission only the app's own pictures are listed; once it is granted
        // the list is read again.
        String readPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        // On Android 13 and later the request is for READ_MEDIA_IMAGES, before that for
        // READ_EXTERNAL_STORAGE; the grid is filled first either way.
        if (ContextCompat.checkSelfPermission(this, readPermission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{readPermission}, REQUEST_READ);
        }
    }

    private void loadImages() {
        // Clearing first keeps a second load, after a permission grant, from listing every image
        // twice.
        images.clear();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows without a file path are skipped, so every entry in images is a usable
                    // path.
                    if (path != null) images.add(path);
                }
            }
        } catch (RuntimeException e) {
            // On a query error, whatever was read so far stays listed and a toast is shown; the
            // cursor is still closed below.
            e.printStackTrace();
            Toast.makeText(this, "无法读取图片", Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) cursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, because exactly one permission is requested.
        if (requestCode == REQUEST_READ && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        }
    }

    private void onImageClick(String path) {
        if (mode == MODE_SINGLE) {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            returnResult(result);
            return;
        }
        // The toggle works by path. For example, with 9 marked, tapping a marked tile drops it to
        // 8, while tapping an unmarked one shows the limit toast and changes nothing.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= MAX_COUNT) {
            Toast.makeText(this, "最多只能选择" + MAX_COUNT + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        updateDone();
        // Redraws every tile, so each check mark follows the new selected list.
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        doneView.setText("完成(" + selected.size() + "/" + MAX_COUNT + ")");
        // The button is enabled only while at least one image is marked, matching the empty check
        // in its click handler.
        doneView.setEnabled(!selected.isEmpty());
    }

    private void openCamera() {
        ContentValues values = new ContentValues();
        // The name uses the current time in milliseconds, for example IMG_1700000000000.jpg, so
        // each shot gets its own entry.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            e.printStackTrace();
            cameraUri = null;
        }
        if (cameraUri == null) {
            Toast.makeText(this, "无法创建照片文件", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the photo into the entry inserted above and needs write access to
        // that Uri, hence the grant flag.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException | SecurityException e) {
            e.printStackTrace();
            // Removes the empty entry again when no camera activity could be started.
            deleteCameraEntry();
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteCameraEntry() {
        if (cameraUri == null) return;
        try {
            // A failed delete is only logged; cameraUri is cleared either way, so a second call
            // does nothing.
            getContentResolver().delete(cameraUri, null, null);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        cameraUri = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored here.
        if (requestCode != REQUEST_CAMERA) return;
        if (resultCode != RESULT_OK) {
            // A cancelled shot leaves an empty entry behind, so it is deleted.
            deleteCameraEntry();
            return;
        }
        String path = null;
        if (cameraUri != null) {
            try (Cursor cursor = getContentResolver().query(cameraUri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) path = cursor.getString(0);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // The photo counts only if the entry has a path and that file exists on disk; otherwise a
        // toast is shown and the picker stays open.
        if (path == null || !new File(path).exists()) {
            Toast.makeText(this, "拍照失败,请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The new photo is returned at once, together with what was already marked.
        ArrayList<String> result = mode == MODE_MULTI ? new ArrayList<>(selected) : new ArrayList<>();
        result.add(path);
        returnResult(result);
    }

    private void returnResult(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths);
        // Every return uses RESULT_OK with the list under MultiImageSelector.EXTRA_RESULT, then
        // closes the picker.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("selected", selected);
        // The pending camera Uri is saved so onActivityResult can still read it if the activity
        // was re-created while the camera ran.
        outState.putParcelable("cameraUri", cameraUri);
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_CAMERA = 0;
        private static final int TYPE_IMAGE = 1;

        @Override
        public int getItemViewType(int position) {
            // The camera tile takes position 0 only when showCamera is set; every other position
            // is an image.
            return showCamera && position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    viewType == TYPE_CAMERA ? R.layout.mis_camera_item : R.layout.mis_image_item, parent, false);
            // Square tiles, three to a row.
            int size = getResources().getDisplayMetrics().widthPixels / 3;
            view.getLayoutParams().height = size;
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_CAMERA) {
                holder.itemView.setOnClickListener(v -> openCamera());
                return;
            }
            // With the camera tile on, positions shift by one, so position 3 shows images.get(2).
            String path = images.get(showCamera ? position - 1 : position);
            ImageView image = holder.itemView.findViewById(R.id.misImage);
            Glide.with(MultiImageSelectorActivity.this).load(new File(path))
                    .placeholder(new ColorDrawable(0xFFDDDDDD)).centerCrop().into(image);
            TextView check = holder.itemView.findViewById(R.id.misCheck);
            // The check mark shows only in multi mode and only for marked paths; in single mode it
            // stays hidden.
            check.setVisibility(mode == MODE_MULTI && selected.contains(path) ? View.VISIBLE : View.GONE);
            // The listener is set again on every bind, so a recycled tile always reports the path
            // it now shows.
            holder.itemView.setOnClickListener(v -> onImageClick(path));
        }

        @Override
        public int getItemCount() {
            // One extra item is counted for the camera tile, so with no images and the camera on,
            // the grid shows just that tile.
            return images.size() + (showCamera ? 1 : 0);
        }
    }
}
