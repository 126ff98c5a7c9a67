/*
 * Shows a company introduction screen built from three Intent extras: "Name" becomes the title,
 * "panoramaUrl" is opened in WebViewActivity when the image area is tapped, and "bigImage" is
 * downloaded and shown as a long, scrollable image. The download is a blocking Glide call, so it
 * runs on the io scheduler, and the result is handed to the view on the main thread. A progress
 * indicator is shown while the download runs. The subscription is kept in disposable so onDestroy
 * can cancel it.
 */
package im.lepu.stardecor.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.order.OrderActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class CompanyIntroActivity extends BaseActivity {

    @BindView(R.id.imgLayout)
    RelativeLayout imgLayout;
    @BindView(R.id.longImageView)
    SubsamplingScaleImageView longImageView;
    @BindView(R.id.title)
    TextView titleTV;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_intro);
        ButterKnife.bind(this);
        BaseActivity act = this;
        String panoramaUrl = getIntent().getStringExtra("panoramaUrl");
        String bigImage = getIntent().getStringExtra("bigImage");
        String name = getIntent().getStringExtra("Name");
        titleTV.setText(name);
        imgLayout.setOnClickListener(v -> act.startActivity(new Intent(act, WebViewActivity.class)
                .putExtra("ActionTitle", "公司全景")
                .putExtra("Url", panoramaUrl)));
        // Zoom is turned off, so the image can only be scrolled at the scale the view picks.
        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
        longImageView.setZoomEnabled(false);
        // The Glide get() call blocks until the file is ready, so this emitter must run on a
        // background thread; subscribeOn(Schedulers.io()) below ensures that.
        disposable = Observable.create(emitter -> {
            try {
                // Download the image at its original size into Glide's cache
                File file = Glide.with(this).load(bigImage).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                emitter.onNext(file);
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(d -> act.showProgress(null)).subscribe(file -> {
            longImageView.setImage(ImageSource.uri("file://" + ((File)file).getPath()));
            dismissProgress();
        }, e -> {
            e.printStackTrace();
            dismissProgress();
        });
    }

    @OnClick(R.id.goToOrderBtn)
    public void onViewClicked(View view) {
        // The binding only attaches this handler to goToOrderBtn, so this check always passes as
        // things stand.
        if (view.getId() == R.id.goToOrderBtn) {
            startActivity(new Intent(this, OrderActivity.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late download from touching views of an activity that is already
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
