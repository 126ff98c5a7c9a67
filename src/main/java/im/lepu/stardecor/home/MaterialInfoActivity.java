/*
 * Shows one material's details. The Material arrives as JSON in the "Material" intent extra and
 * fills the header image and company fields. The full-size detail image is then downloaded on an
 * IO thread and handed to a subsampling view, which displays it as a long image. A progress dialog
 * covers the download, and the Disposable is kept so onDestroy can stop delivery. After the first
 * layout, the company text is limited to three lines and a "see more" control is shown to expand
 * it.
 */
package im.lepu.stardecor.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.home.model.Company;
import im.lepu.stardecor.home.model.Material;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class MaterialInfoActivity extends BaseActivity {

    @BindView(R.id.actionTitle)
    TextView actionTitle;
    @BindView(R.id.companyImg)
    ImageView companyImg;
    @BindView(R.id.companyName)
    TextView companyName;
    @BindView(R.id.place)
    TextView place;
    @BindView(R.id.store)
    TextView store;
    @BindView(R.id.companyInfo)
    TextView companyInfo;
    @BindView(R.id.seeMore)
    TextView seeMore;
    @BindView(R.id.longImageView)
    SubsamplingScaleImageView longImageView;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_info);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.WHITE, 30);
        String materialJson = getIntent().getStringExtra("Material");
        // The extra must hold JSON that maps to Material, because every step below reads fields
        // from the result.
        Material material = new Gson().fromJson(materialJson,Material.class);
        // The custom ViewTarget sets the loaded drawable as the view's background rather than its
        // image, so the image stretches to fill the view's bounds.
        Glide.with(this)
                .load(material.getImage()).into(new ViewTarget<View, GlideDrawable>(companyImg) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super
                    GlideDrawable> glideAnimation) {
                this.view.setBackground(resource.getCurrent());
            }
        });
        // The title and company texts are set only when a company is present. Otherwise those
        // views keep whatever the layout gives them.
        if (material.getCompany() != null) {
            Company company = material.getCompany();
            actionTitle.setText(material.getName());
            companyName.setText(company.getName());
            place.setText(company.getPlace());
            store.setText(company.getStore());
            companyInfo.setText(company.getCompanyInfo());
        }


        // The image is anchored at its start and zoom is off, so the user can only pan through the
        // detail image.
        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
        longImageView.setZoomEnabled(false);
        // downloadOnly(...).get() blocks until the file is ready, which is why the work is
        // subscribed on Schedulers.io. SIZE_ORIGINAL keeps the full resolution for the subsampling
        // view.
        disposable = Observable.<File>create(emitter -> {
            try {
                File file = Glide.with(MaterialInfoActivity.this)
                        .load(material.getDetailImage())
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                emitter.onNext(file);
            } catch (Exception e) {
                // tryOnError signals nothing once the stream has been disposed. This keeps a
                // failure that happens after onDestroy away from RxJava's global error handler.
                emitter.tryOnError(e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showProgress(null))
                .subscribe(file -> {
                    longImageView.setImage(ImageSource.uri("file://" + file.getPath()));
                    dismissProgress();
                }, e -> {
                    e.printStackTrace();
                    dismissProgress();
                });

        companyInfo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getLineCount is only meaningful after layout. The listener removes itself so the
                // check runs once, which means later text changes are not checked again.
                companyInfo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // For example, text that wraps to 5 lines is cut to 3 and "see more" is shown.
                // With 3 lines or fewer, the control is INVISIBLE, so it still takes up its space.
                if (companyInfo.getLineCount() > 3) {
                    companyInfo.setMaxLines(3);
                    seeMore.setVisibility(View.VISIBLE);
                } else {
                    seeMore.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.seeMore)
    public void onViewClicked(View view) {
        // Expanding removes the line limit by setting it to Integer.MAX_VALUE and hides the
        // control. No path collapses the text back.
        if (view.getId() == R.id.seeMore) {
            seeMore.setVisibility(View.INVISIBLE);
            companyInfo.setMaxLines(Integer.MAX_VALUE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the result from reaching views after destroy. A Glide get that is
        // already blocking on the IO thread is not interrupted by this line.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
