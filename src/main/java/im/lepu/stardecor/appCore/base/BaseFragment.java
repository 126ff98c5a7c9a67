/*
 * Gives fragments the same user store, company code and progress and toast helpers as
 * BaseActivity. The dialog belongs to the host activity, and moves to the main thread go through a
 * Handler on the main looper.
 */
package im.lepu.stardecor.appCore.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.UserPref;
import im.lepu.stardecor.utils.CommonUtil;

/**
 * Base of every fragment: pref and companyCode are set when it attaches (before onCreateView),
 * and the progress dialog and toasts can be used from any thread.
 */
public class BaseFragment extends Fragment implements IViewBase {

    protected UserPref pref;
    protected String companyCode;

    private ProgressDialog progressDialog;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pref = new UserPref(context);
        companyCode = context.getString(R.string.company_code);
    }

    @Override
    public void showProgress(String message) {
        runOnMainThread(() -> {
            // Returns quietly when the fragment is detached (no activity) or the host is
            // finishing, since a dialog needs a live window.
            if (getActivity() == null || getActivity().isFinishing()) return;
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.setMessage(message);
            progressDialog.show();
        });
    }

    @Override
    public void dismissProgress() {
        runOnMainThread(() -> {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        });
    }

    @Override
    public void toastMessage(String msg) {
        CommonUtil.showToast(msg);
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        // Cleared so a later showProgress builds a fresh dialog for the current activity instead
        // of reusing one tied to the old activity.
        progressDialog = null;
        super.onDestroy();
    }

    private void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once, inline; from any other thread it is queued
        // and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
