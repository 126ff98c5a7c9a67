/*
 * onCreate fetches the company index on an io thread and, back on the main thread, reads the
 * service's free offer. The offer's title goes to the header and its detail image URL goes to
 * loadImage. loadImage downloads the full-size file through Glide off the main thread and shows it
 * in the subsampling view, with the progress dialog covering the wait. Both requests live in one
 * CompositeDisposable, which onDestroy disposes.
 */
package im.lepu.stardecor.home;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.home.model.Service;
import im.lepu.stardecor.home.model.ServiceItem;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * The free-quote page behind the home page's free-offer image: it loads the company index and
 * shows the free offer's title and its long detail image.
 */
public class QuoteActivity extends BaseActivity {

    @BindView(R.id.actionTitle)
    TextView actionTitle;
    @BindView(R.id.longImageView)
    SubsamplingScaleImageView longImageView;

    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first because it sets companyCode, which the index request below
        // needs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote);
        ButterKnife.bind(this);
        // Shown at full width from the top and scrolled vertically, as the other long images.
        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
        // With zoom off, the image can only be scrolled.
        longImageView.setZoomEnabled(false);

        disposables.add(ServiceManager.getSystemService().getIndex(companyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> result.handleResult(() -> {
                    Service service = result.getData().getService();
                    // A missing service and a missing free offer both end in a toast saying there
                    // is no quote information, and nothing loads.
                    ServiceItem freeOffer = service == null ? null : service.getFreeOffer();
                    if (freeOffer == null) {
                        toastMessage("暂无报价信息");
                        return;
                    }
                    actionTitle.setText(freeOffer.getTitle());
                    loadImage(freeOffer.getDetailImage());
                }), throwable -> {
                    throwable.printStackTrace();
                    // Failures of the request land here with a network-error toast; the page keeps
                    // its empty title.
                    toastMessage("网络错误，请检查网络连接");
                }));
    }

    private void loadImage(String url) {
        // downloadOnly(...).get() blocks, so it runs on the io scheduler.
        disposables.add(Observable.create((ObservableOnSubscribe<File>) emitter -> {
            try {
                // SIZE_ORIGINAL on both sides fetches the file at full resolution; the subsampling
                // view then decodes it in tiles.
                File imageFile = Glide.with(QuoteActivity.this).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                emitter.onNext(imageFile);
            } catch (Exception e) {
                // tryOnError drops the error when the subscriber is already disposed, for example
                // after the page has closed.
                emitter.tryOnError(e);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> showProgress(null))
                .subscribe(file -> {
                    longImageView.setImage(ImageSource.uri("file://" + file.getPath()));
                    dismissProgress();
                }, throwable -> {
                    throwable.printStackTrace();
                    dismissProgress();
                }));
    }

    @OnClick(R.id.actionBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after BaseActivity's onDestroy; disposing stops pending callbacks from reaching the
        // views of the destroyed page.
        if (!disposables.isDisposed()) disposables.dispose();
    }
}
