/*
 * Shows the bundled buy_together_detail drawable, reached from BuyTogetherActivity, as a tall
 * image that scrolls but cannot zoom.
 */
package im.lepu.stardecor.home;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;

public class BuyTogetherDetailActivity extends BaseActivity {
    @BindView(R.id.longImageView)
    SubsamplingScaleImageView longImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_together_detail);
        ButterKnife.bind(this);
        // The start scale type with zoom turned off holds the image at its fitted scale, so the
        // user only pans through it.
        longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_START);
        longImageView.setZoomEnabled(false);
        longImageView.setImage(ImageSource.resource(R.drawable.buy_together_detail));
    }
}
