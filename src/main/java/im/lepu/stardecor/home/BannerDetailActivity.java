/*
 * Shows a banner's detail image as a tall scrolling picture, along with the company logo, a dial
 * button and a link to ordering. The image URL, logo URL and hotline arrive as the "Image",
 * "IconUrl" and "HotLine" extras set by BannerFragment. The full-size file is downloaded on an IO
 * thread behind a progress dialog and handed to the view on the main thread, and onDestroy cancels
 * the download.
 */
package im.lepu.stardecor.home;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.jaeger.library.StatusBarUtil;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.order.OrderActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 轮播图跳转详情
 */

public class BannerDetailActivity extends BaseActivity {
    @BindView(R.id.longImageView)
    SubsamplingScaleImageView longImageView;
    @BindView(R.id.telIv)
    ImageView telIv;
    @BindView(R.id.logo)
    ImageView logo;

    Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);
        StatusBarUtil.setColor(this, Color.WHITE, 30);
        ButterKnife.bind(this);

        String image = getIntent().getStringExtra("Image");
        String iconUrl = getIntent().getStringExtra("IconUrl");
        String hotline = getIntent().getStringExtra("HotLine");

        // Start alignment with zoom turned off keeps the long image at its fitted scale, so the
        // user only scrolls through it.
        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
        longImageView.setZoomEnabled(false);

        // downloadOnly(...).get() blocks until Glide has the original-size file, which is why this
        // runs on Schedulers.io(). tryOnError skips the global error handler if the stream is
        // already disposed, such as after the activity closes.
        disposable = Observable.create(emitter -> {
            try {
                File file = Glide.with(BannerDetailActivity.this)
                        .load(image)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                emitter.onNext(file);
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showProgress(null))
                .subscribe(file -> {
                    // Both branches dismiss the progress; an error only prints a trace and leaves
                    // the view empty.
                    longImageView.setImage(ImageSource.uri("file://" + ((File) file).getPath()));
                    dismissProgress();
                }, throwable -> {
                    throwable.printStackTrace();
                    dismissProgress();
                });

        Glide.with(this).load(iconUrl).into(logo);

        telIv.setOnClickListener(v -> {
            // ACTION_DIAL only fills the dialer with the number, and the user still places the
            // call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotline)));
        });
    }

    @OnClick(R.id.goToOrderBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.goToOrderBtn:
                startActivity(new Intent(BannerDetailActivity.this, OrderActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
