/*
 * Shows the bundled main_buy_together drawable as a tall image and opens BuyTogetherDetailActivity
 * when the top layout is tapped.
 */
package im.lepu.stardecor.home;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;

public class BuyTogetherActivity extends BaseActivity {
    @BindView(R.id.longImageView)
    SubsamplingScaleImageView longImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_together);
        ButterKnife.bind(this);
        // Start alignment with zoom turned off keeps the picture at its fitted scale so it only
        // scrolls. The image is a drawable resource, so nothing is downloaded.
        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
        longImageView.setZoomEnabled(false);
        longImageView.setImage(ImageSource.resource(R.drawable.main_buy_together));
    }

    @OnClick(R.id.topLayout)
    public void onViewClicked() {
        startActivity(new Intent(BuyTogetherActivity.this, BuyTogetherDetailActivity.class));
    }
}
