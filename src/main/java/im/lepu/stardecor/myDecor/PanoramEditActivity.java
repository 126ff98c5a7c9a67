/*
 * Lets the user enter or edit a panorama URL and passes it to the presenter, closing the screen
 * once the save succeeds. Intent extras supply the sketch type, the panorama id and any URL to
 * prefill.
 */
package im.lepu.stardecor.myDecor;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;

public class PanoramEditActivity extends BaseActivity implements PanoramContract.View {
  private PanoramContract.Presenter presenter;
  @BindView(R.id.content) EditText contentET;
  private int sketchType;
  /**
   * -1 means no existing panorama, which makes PanoramPresenter add rather than modify.
   */
  private long panoramId = -1;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_panoram_edit);
    ButterKnife.bind(this);
    //noinspection ConstantConditions
    sketchType = getIntent().getIntExtra("SketchType", 0);
    panoramId = getIntent().getLongExtra("PanoramID", -1);
    String url = getIntent().getStringExtra("Url");
    if (!TextUtils.isEmpty(url)) {
      contentET.setText(url);
      // Puts the cursor after the prefilled text.
      contentET.setSelection(url.length());
    }
    presenter = new PanoramPresenter(this);
  }

  @OnClick(R.id.rightAction) public void onClick() {
    String url = contentET.getText().toString().trim();
    // Blank or whitespace-only input is ignored, so no request is sent.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    presenter.savePanoram(pref.getUserId(), companyCode, sketchType, panoramId, url);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Disposing here cancels a pending save so its callback cannot reach the finished activity.
    presenter.onDestroy();
  }

  @Override public void onPanoramSaveSuccess() {
    finish();
  }
}
