/*
 * onCreate prepares the user store and company code, then ties the activity to the event bus until
 * onDestroy. Presenters drive a single, lazily built progress dialog through the IViewBase
 * methods, and each of those methods moves to the UI thread first.
 */
package im.lepu.stardecor.appCore.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.UserPref;
import im.lepu.stardecor.appCore.rxEvent.CloseActivityEvent;
import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.utils.CommonUtil;

import io.reactivex.disposables.Disposable;

/**
 * Base of every screen: gives it the signed-in user (pref) and the company code, a progress
 * dialog and toasts usable from any thread, and finishes it when a CloseActivityEvent names its
 * class (Class.getName()).
 */
public class BaseActivity extends AppCompatActivity implements IViewBase {

    protected UserPref pref;
    protected String companyCode;

    private ProgressDialog progressDialog;
    private Disposable closeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // pref and companyCode are filled before super.onCreate, so they are already set for
        // anything that runs during it.
        pref = new UserPref(this);
        companyCode = getString(R.string.company_code);
        super.onCreate(savedInstanceState);
        // The subscription lasts until onDestroy, so every instance of the named class that is not
        // yet destroyed finishes. A subclass has its own getName, so an event naming the parent
        // class does not close it.
        closeDisposable = RxBus.get().toObservable().subscribe(event -> {
            if (event instanceof CloseActivityEvent
                    && getClass().getName().equals(((CloseActivityEvent) event).getClassName())) {
                finish();
            }
        });
    }

    @Override
    public void showProgress(String message) {
        runOnUiThread(() -> {
            if (isFinishing()) return;
            // The dialog is built once and reused, so repeated calls only change the message of
            // that one dialog.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.setMessage(message);
            progressDialog.show();
        });
    }

    @Override
    public void dismissProgress() {
        runOnUiThread(() -> {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        });
    }

    @Override
    public void toastMessage(String msg) {
        CommonUtil.showToast(msg);
    }

    @Override
    protected void onDestroy() {
        if (closeDisposable != null) closeDisposable.dispose();
        // The dialog is dismissed here so no dialog window stays attached to a destroyed activity.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        super.onDestroy();
    }
}
