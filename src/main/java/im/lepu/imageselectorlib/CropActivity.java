/*
 * Loads the image named in the launching intent into a crop view, using the crop mode passed with
 * it. The done action is enabled only once loading succeeds. On done, the cropped bitmap is
 * written as a JPEG into the temporary directory and its path is returned as the activity result.
 * The extra keys "CropMode" and ImageCropper.IMAGE_PATH must match those written by
 * ImageCropper.startCrop.
 */
package im.lepu.imageselectorlib;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;

import im.lepu.imageselectorlib.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class CropActivity extends AppCompatActivity {

    CropImageView cropImageView;

    TextView actionTitle, actionRight;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        findViewById(R.id.actionBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cropImageView = findViewById(R.id.cropImageView);
        actionTitle = findViewById(R.id.actionTitle);
        actionRight = findViewById(R.id.actionRight);

        Intent intent = getIntent();
        // The cast expects the CropMode that ImageCropper.startCrop stores under "CropMode"; the
        // path has no fallback, so a missing path extra fails at startsWith below.
        CropImageView.CropMode cropMode = (CropImageView.CropMode) intent.getSerializableExtra("CropMode");
        String imagePath = intent.getStringExtra(ImageCropper.IMAGE_PATH);
        cropImageView.setCropMode(cropMode);
        // Local paths need a file:// scheme for the loader
        if (!imagePath.startsWith("http://") && !imagePath.startsWith("https://")) {
            imagePath = "file://" + imagePath;
        }
        // Loading runs asynchronously, and these callbacks alone decide whether the done action is
        // usable.
        cropImageView.startLoad(Uri.parse(imagePath), new LoadCallback() {

            @Override
            public void onSuccess() {
                actionRight.setEnabled(true);
            }

            @Override
            public void onError() {
                // Disabling the done action keeps the user from cropping an image that never
                // loaded.
                actionRight.setEnabled(false);
                Toast.makeText(CropActivity.this, "图片加载失败,请重试", Toast.LENGTH_SHORT).show();
            }
        });
        actionTitle.setText("裁剪");
        actionRight.setText("完成");
    }


    public void onClick(View view) {
        // A random UUID name gives each crop its own file in the temporary directory that
        // ImageCropper.getInstance creates.
        String imagePath = FileUtils.TempDirPath + File.separator + UUID.randomUUID().toString() + ".jpg";
        Bitmap bitmap = cropImageView.getCroppedBitmap();
        FileOutputStream fileOutputStream = null;
        File file = new File(imagePath);
        if (!file.exists()) {
            try {
                file.createNewFile();
                fileOutputStream = new FileOutputStream(file);
            } catch (IOException e) {
                e.printStackTrace();
                // 文件创建失败
                return;
            }
        }
        // Quality 85 on the 0 to 100 JPEG scale trades some fidelity for a smaller file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
        try {
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The caller reads the saved file path from the result under ImageCropper.IMAGE_PATH.
        Intent intent = new Intent();
        intent.putExtra(ImageCropper.IMAGE_PATH, imagePath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
