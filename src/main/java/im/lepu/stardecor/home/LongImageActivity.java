/*
 * Shows one long picture from a URL under a title, with an optional dial button and an optional
 * link to the order screen, both chosen by intent extras. onCreate reads the extras, binds the
 * views and sets up the two optional controls. It then downloads the full-size image on a
 * background thread through Glide and hands the file to the viewer when it arrives. onDestroy
 * cancels a download still running, and both buttons share one click handler that switches on the
 * view id.
 */
package im.lepu.stardecor.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.order.OrderActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class LongImageActivity extends BaseActivity {

    @BindView(R.id.longImageView)
    SubsamplingScaleImageView longImageView;
    @BindView(R.id.titleTV)
    TextView titleTV;
    @BindView(R.id.phoneIcon)
    ImageView phoneIcon;
    @BindView(R.id.goToOrderLayout)
    ConstraintLayout goToOrderLayout;

    Disposable disposable;
    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_image);
        // Extra keys must match exactly, including the capital in IsShowGoToOrder; both flags
        // default to false when missing.
        String url = getIntent().getStringExtra("Image");
        String name = getIntent().getStringExtra("Name");
        boolean isShowCall = getIntent().getBooleanExtra("isShowCall", false);
        boolean isShowGoToOrder = getIntent().getBooleanExtra("IsShowGoToOrder", false);
        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        String phoneIconUrl = getIntent().getStringExtra("PhoneIcon");
        // Bound after setContentView because the binding searches the window's decor view for
        // these views.
        ButterKnife.bind(this);
        titleTV.setText(name);

        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
        longImageView.setZoomEnabled(false);

        if (isShowCall) {
            phoneIcon.setVisibility(View.VISIBLE);
            SimpleTarget simpleTarget = new SimpleTarget<GlideBitmapDrawable>() {
                @Override
                public void onResourceReady(GlideBitmapDrawable glideBitmapDrawable, GlideAnimation<? super GlideBitmapDrawable> glideAnimation) {
                    // Example: a 40 by 30 pixel bitmap makes the icon 120 by 90 pixels.
                    ViewGroup.LayoutParams layoutParams = phoneIcon.getLayoutParams();
                    // 这里对图片进行了一定比例的缩放
                    layoutParams.width = glideBitmapDrawable.getBitmap().getWidth() * 3;
                    layoutParams.height = glideBitmapDrawable.getBitmap().getHeight() * 3;
                    phoneIcon.setLayoutParams(layoutParams);
                    phoneIcon.setImageDrawable(glideBitmapDrawable);
                }
            };
            Glide.with(this).load(phoneIconUrl).into(simpleTarget);
        } else {
            phoneIcon.setVisibility(View.GONE);
        }

        if (isShowGoToOrder) {
            goToOrderLayout.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the layout's space reserved, while the hidden phone icon uses GONE
            // and gives its space up.
            goToOrderLayout.setVisibility(View.INVISIBLE);
        }

        disposable = Observable.create((ObservableOnSubscribe<File>) emitter -> {
            try {
                // get() blocks until the file is available, hence Schedulers.io() below;
                // SIZE_ORIGINAL keeps the image at full resolution.
                File imageFile = Glide.with(LongImageActivity.this).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                emitter.onNext(imageFile);
            } catch (Exception e) {
                // If the subscriber is already disposed, for example after onDestroy, tryOnError
                // drops the error rather than raising it globally.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showProgress(null))
                .subscribe(file -> {
                    longImageView.setImage(ImageSource.uri("file://" + file.getPath()));
                    dismissProgress();
                }, throwable -> {
                    // A failed download is only logged; the viewer stays empty, and the progress
                    // indicator still closes.
                    throwable.printStackTrace();
                    dismissProgress();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @OnClick({R.id.phoneIcon, R.id.goToOrderBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phoneIcon:
                // ACTION_DIAL only opens the dialer with the number filled in; the user places the
                // call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                break;
            case R.id.goToOrderBtn:
                startActivity(new Intent(this, OrderActivity.class));
                break;
        }
    }
}
