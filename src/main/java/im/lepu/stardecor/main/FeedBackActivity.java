/*
 * Sends user feedback: tapping commit reads the address and content fields, builds a FeedBackReq
 * with the user id and companyCode inherited from BaseActivity, and posts it through the user
 * service. The request runs on an IO thread and its result is handled on the main thread. Success
 * shows a toast and closes the screen; an error shows a network-error toast.
 */
package im.lepu.stardecor.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedBackActivity extends BaseActivity {


    @BindView(R.id.address)
    EditText addressET;
    @BindView(R.id.content)
    EditText contentET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.commit)
    public void onViewClicked() {
        String address = addressET.getText().toString();
        String content = contentET.getText().toString();
        // If either field is empty the tap does nothing and shows no message; TextUtils.isEmpty
        // only tests for length zero, so a field of spaces still passes.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(content)) return;
        FeedBackReq req = new FeedBackReq(pref.getUserId(), companyCode, address, content);
        ServiceManager.getUserService().feedBack(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The success branch is handed to handleResult, so closing the screen happens
                    // only through that callback.
                    result.handleResult(() -> {
                        toastMessage("您的意见已提交成功,我们会尽快处理");
                        finish();
                    });
                }, throwable -> {
                    // Any error from the call lands here and the screen stays open for another
                    // try.
                    throwable.printStackTrace();
                    toastMessage("网络错误，请检查网络连接");
                });
    }
}
