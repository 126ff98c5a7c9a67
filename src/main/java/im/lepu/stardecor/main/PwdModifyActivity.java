/*
 * Changes the signed-in user's password. Commit reads both fields, rejects empty input without a
 * message, and rejects new passwords outside 6–14 characters with a toast. It then sends the user
 * id, company code and both passwords to the user service, with a progress dialog shown during the
 * request; success shows a toast and closes the screen. Each eye icon toggles its field between
 * masked and plain text.
 */
package im.lepu.stardecor.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import im.lepu.stardecor.R;
import im.lepu.stardecor.account.model.PwdModifyReq;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PwdModifyActivity extends BaseActivity {

    @BindView(R.id.pwdOld)
    EditText pwdETOld;

    @BindView(R.id.pwdNew)
    EditText pwdETNew;
    /**
     * False while the field is masked by this screen's toggle. Each tap flips it.
     */
    private boolean isNewPasswordVisible;
    private boolean isOldPasswordVisible;
    /**
     * Holds only the latest commit's subscription, so onDestroy can dispose it.
     */
    private Disposable disposable;
    
    @BindView(R.id.pwdEyeNew)
    ImageView pwdEyeNew;
    @BindView(R.id.pwdEyeOld)
    ImageView pwdEyeOld;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwd_modify);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.pwdEyeOld, R.id.pwdEyeNew, R.id.commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                String oldPwd = pwdETOld.getText().toString();
                String newPwd = pwdETNew.getText().toString();
                if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
                    return;
                }
                // Only the new password's length is checked, inclusive: 6 and 14 pass, while 5 or
                // 15 show the toast.
                if (newPwd.length() > 14 || newPwd.length() < 6) {
                    toastMessage("密码长度在6-14位");
                    return;
                }

                disposable = ServiceManager.getUserService().modifyPassword(new PwdModifyReq(pref.getUserId(), companyCode, oldPwd, newPwd))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(d -> {
                            showProgress("正在提交");
                        })
                        .doFinally(this::dismissProgress)
                        .subscribe(result -> {
                            // handleResult decides whether the success toast and finish run for
                            // this response.
                            result.handleResult(() -> {
                                toastMessage("修改密码成功");
                                finish();
                            });
                        }, throwable -> {
                            throwable.printStackTrace();
                            toastMessage("网络错误，请检查网络连接");
                        });
                break;
            case R.id.pwdEyeOld:
                // A visible field goes back to masked with the closed-eye icon. Otherwise its text
                // is shown plainly with the browsing icon.
                if (isOldPasswordVisible) {
                    pwdETOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdEyeOld.setImageResource(R.drawable.close_eyes_icon);
                } else {
                    pwdETOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdEyeOld.setImageResource(R.drawable.browsing_icon);
                }
                isOldPasswordVisible = !isOldPasswordVisible;
                pwdETOld.postInvalidate();
                // Changing the transformation can move the cursor, so it is put back at the end of
                // the text.
                pwdETOld.setSelection(pwdETOld.getText().length());
                break;
            case R.id.pwdEyeNew:
                // Same toggle as above for the new-password field, using its own flag.
                if (isNewPasswordVisible) {
                    pwdETNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdEyeNew.setImageResource(R.drawable.close_eyes_icon);
                } else {
                    pwdETNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdEyeNew.setImageResource(R.drawable.browsing_icon);
                }
                isNewPasswordVisible = !isNewPasswordVisible;
                pwdETNew.postInvalidate();
                pwdETNew.setSelection(pwdETNew.getText().length());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending request so its callbacks do not reach a destroyed activity.
        if(disposable!=null && !disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
