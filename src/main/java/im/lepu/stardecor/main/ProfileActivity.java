/*
 * Lets the user change their avatar and open the password screen. Tapping the avatar asks for
 * storage and camera permission and opens a single-image picker. The chosen file goes to a square
 * cropper, and the cropped path goes to ProfilePresenter for upload; the two request codes tell
 * these results apart in onActivityResult. On success the new user record is saved to preferences,
 * the avatar reloads, and a "UserInfoChanged" event goes out on RxBus.
 */
package im.lepu.stardecor.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.isseiaoki.simplecropview.CropImageView;
import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import im.lepu.imageselectorlib.ImageCropper;
import im.lepu.imageselectorlib.MultiImageSelector;
import im.lepu.stardecor.R;
import im.lepu.stardecor.account.model.UserModel;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.appCore.rxEvent.StringEvent;
import im.lepu.stardecor.utils.CommonUtil;

import java.util.ArrayList;

public class ProfileActivity extends BaseActivity implements ProfileContract.View {
    private ProfileContract.Presenter presenter;
    /**
     * Request code for the picker result. REQUEST_CROP (1002) marks the crop result, and the two
     * must differ.
     */
    private final int REQUEST_CHOICE = 1001;
    private final int REQUEST_CROP = 1002;

    @BindView(R.id.avatar)
    CircleImageView avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        presenter = new ProfilePresenter(this);
        StatusBarUtil.setColor(this, Color.WHITE, 30);
        // The stored user, if any, supplies the first avatar. A failed load shows a plain colour
        // fill.
        UserModel userModel = pref.getUserInfo();
        if (userModel != null) {
            Glide.with(this).load(userModel.getHeadPicture()).error(new ColorDrawable(Color.parseColor("#eeeeee"))).into(avatar);
        }
    }

    @OnClick({R.id.avatar, R.id.modifyPwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                MultiImageSelector.getInstance(ProfileActivity.this)
                                        .single()
                                        .showCamera(true)
                                        .start(ProfileActivity.this, REQUEST_CHOICE);
                            } else {
                                CommonUtil.showToast("您没有授权获取图片");
                            }
                        });
                break;
            case R.id.modifyPwd:
                startActivity(new Intent(this, PwdModifyActivity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or cropper ends here with nothing changed.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CHOICE) {
            ArrayList<String> paths = data.getStringArrayListExtra("select_result");

            // An empty selection leaves nothing to crop. Only the first path is used, because the
            // picker runs in single mode.
            if (paths.isEmpty()) {
                return;
            }
            ImageCropper.getInstance().setImagePath(paths.get(0)).setCropMode(CropImageView.CropMode.SQUARE).startCrop(this, REQUEST_CROP);
        } else if (requestCode == REQUEST_CROP) {
            String path = data.getStringExtra("CROP_IMAGE_PATH");
            // The user id comes from the inherited preferences, and the company code from the base
            // activity.
            presenter.modifyHeadPicture(pref.getUserId(), companyCode, path);
        }
    }

    @Override
    public void onHeadPictureModifySuccess(UserModel user) {
        if (user == null) {
            return;
        }
        // The new record is stored before the event is sent, so anything that reads preferences in
        // response sees the new avatar.
        pref.setUserInfo(user);
        Glide.with(this).load(user.getHeadPicture()).error(R.drawable.icon_admin).into(avatar);
        RxBus.get().send(new StringEvent("UserInfoChanged"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the presenter's pending upload so it cannot call back into a finished activity.
        presenter.onDestroy();
    }
}
