/*
 * Screen for creating or editing one customer-service contact. If the launching intent carries a
 * CSA under the "CSA" key, its fields prefill the form and a commit sends a modify request;
 * otherwise a commit sends an add request. The form text goes to CSAEditPresenter, which calls
 * back with the result. On success the activity posts a CSAEvent on RxBus, type 1 for added and 2
 * for modified, so the list screen can update its rows, and then closes. On failure it shows the
 * message and stays open.
 */
package im.lepu.stardecor.afterSales;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.appCore.rxEvent.CSAEvent;
import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.utils.CommonUtil;

/**
 * 新增、修改客服信息
 */
public class CSAEditActivity extends BaseActivity implements CSAEditContract.View {
    @BindView(R.id.nameET)
    EditText nameET;
    @BindView(R.id.phoneET)
    EditText phoneET;
    @BindView(R.id.addressET)
    EditText addressET;

    private CSAEditContract.Presenter presenter;
    private CSA csa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_csa);
        ButterKnife.bind(this);
        presenter = new CSAEditPresenter(this);

        csa = getIntent().getParcelableExtra("CSA");
        if (csa != null) {
            nameET.setText(csa.getName());
            addressET.setText(csa.getAddress());
            phoneET.setText(csa.getTel());
        }
    }

    @Override
    public void onCSAAddSuccess(CSA csa) {
        RxBus.get().send(new CSAEvent(1, csa));
        finish();
    }

    @Override
    public void onCSAAddFailed(String failedInfo) {
        CommonUtil.showToast(failedInfo);
    }

    @Override
    public void onCSAModifySuccess(CSA csa) {
        RxBus.get().send(new CSAEvent(2, csa));
        finish();
    }

    @Override
    public void onCSAModifyFailed(String failedInfo) {
        CommonUtil.showToast(failedInfo);
    }

    @OnClick(R.id.commit)
    public void onClick() {
        String nameStr = nameET.getText().toString();
        String phoneStr = phoneET.getText().toString();
        String addressStr = addressET.getText().toString();
        // All three fields are required; if any is empty the tap is ignored and no message is
        // shown.
        if (TextUtils.isEmpty(nameStr) || TextUtils.isEmpty(phoneStr) || TextUtils.isEmpty(addressStr)) {
            return;
        }
        if (csa == null) {
            presenter.addCSA(pref.getUserId(), companyCode, nameStr, phoneStr, addressStr);
        } else {
            presenter.modifyCSA(pref.getUserId(), companyCode, nameStr, phoneStr, addressStr, csa.getCustomerId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the presenter's pending requests so that their callbacks no longer reach this
        // finished activity.
        presenter.onDestroy();
    }
}
