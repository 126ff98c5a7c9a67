/*
 * Reads phone and password, sends them with the inherited company code to the login service on an
 * IO thread, and shows a progress dialog until the call ends. A refused login is handled by the
 * result itself, and a transport failure shows a toast. On success, onLoginSuccess stores the user
 * and tells the rest of the app through RxBus events. The eye button toggles whether the password
 * is shown, and the register button opens the registration screen. Only one login call is kept at
 * a time, and it is cancelled when the screen is destroyed.
 */
package im.lepu.stardecor.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;

import im.lepu.stardecor.R;
import im.lepu.stardecor.account.model.LoginReq;
import im.lepu.stardecor.account.model.UserModel;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.appCore.rxEvent.CloseActivityEvent;
import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.appCore.rxEvent.StringEvent;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Signs in with phone and password. Success stores the user and sends "UserInfoChanged" then
 * "LoginSuccess", and closes PlatformActivity by name; leaving by the back arrow or the device's back
 * sends "LoginCanceled".
 * RegisterActivity closes this screen by name once a registration succeeds.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.phoneNumber)
    EditText phoneNumber;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.pwdEye)
    ImageView pwdEye;

    /**
     * False at start, matching the masked password field, and flipped on each eye tap.
     */
    private boolean isPasswordVisible;
    /**
     * Holds the current login call, so a new tap or onDestroy can cancel it.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarUtil.setTranslucent(this, 0);
        // Binding comes after setContentView, because the fields are found in that layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.login, R.id.register, R.id.pwdEye, R.id.actionBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login: {
                String phone = phoneNumber.getText().toString();
                String pwd = password.getText().toString();
                // Empty fields return silently, as on the registration screen.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) return;
                // Cancels a call still in flight, so a second tap never leaves two logins racing
                // to finish.
                if (disposable != null && !disposable.isDisposed()) disposable.dispose();
                disposable = ServiceManager.getUserService().login(new LoginReq(phone, pwd, companyCode))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(d -> showProgress("正在登录"))
                        .doFinally(this::dismissProgress)
                        // A refused login (e.g. a wrong password) shows the server's message
                        // through handleResult.
                        .subscribe(result -> result.handleResult(() -> onLoginSuccess(result.getData())),
                                throwable -> {
                                    throwable.printStackTrace();
                                    // Only transport failures reach here; the server's own
                                    // refusals go through handleResult.
                                    toastMessage("网络错误，请检查网络连接");
                                });
                break;
            }
            case R.id.register: {
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            }
            case R.id.pwdEye: {
                if (isPasswordVisible) {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdEye.setImageResource(R.drawable.close_eyes_icon);
                } else {
                    // HideReturnsTransformationMethod shows the characters,
                    // PasswordTransformationMethod masks them, and the eye icon changes to match.
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdEye.setImageResource(R.drawable.browsing_icon);
                }
                isPasswordVisible = !isPasswordVisible;
                Editable edit = password.getText();
                // Keeps the caret at the end of the text after the transformation changes.
                Selection.setSelection(edit, edit.length());
                break;
            }
            case R.id.actionBack: {
                // The same cancel event is sent by onBackPressed, so both ways out tell listeners
                // that no login happened.
                RxBus.get().send(new StringEvent("LoginCanceled"));
                finish();
                break;
            }
        }
    }

    private void onLoginSuccess(UserModel userModel) {
        // Stored first, so receivers of the events read the new user.
        pref.setUserInfo(userModel);
        RxBus.get().send(new StringEvent("UserInfoChanged"));
        RxBus.get().send(new StringEvent("LoginSuccess"));
        // PlatformActivity is closed by its class name through the event bus.
        RxBus.get().send(new CloseActivityEvent(PlatformActivity.class.getName()));
        finish();
    }

    @Override
    public void onBackPressed() {
        RxBus.get().send(new StringEvent("LoginCanceled"));
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a late answer from touching a destroyed screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
