/*
 * Collects phone, password and verification code for sign-up and hands them to a
 * RegisterPresenter, which answers through the RegisterContract.View callbacks. Tapping countDown
 * requests a code, and once sending succeeds it becomes a 60-second timer. isCounting blocks new
 * requests until that timer ends. A successful registration saves the user, broadcasts login
 * events and closes the account screens. onDestroy cancels the timer and disposes the presenter's
 * requests, so callbacks stop with the screen.
 */
package im.lepu.stardecor.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;

import im.lepu.stardecor.R;
import im.lepu.stardecor.account.model.UserModel;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.appCore.rxEvent.CloseActivityEvent;
import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.appCore.rxEvent.StringEvent;
import im.lepu.stardecor.utils.CommonUtil;

public class RegisterActivity extends BaseActivity implements RegisterContract.View {

    RegisterPresenter presenter;

    @BindView(R.id.phoneNumber)
    EditText phoneNumber;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.pwdEye)
    ImageView pwdEye;

    @BindView(R.id.countDown)
    TextView countDown;

    @BindView(R.id.verifyCode)
    TextView verifyCode;

    /**
     * Tracks whether the password is shown as plain text and is flipped on every pwdEye tap.
     */
    private boolean isPasswordVisible;

    /**
     * True from a successful code send until the timer's onFinish, and while true, countDown taps
     * do nothing.
     */
    private boolean isCounting;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        StatusBarUtil.setTranslucent(this, 0);
        ButterKnife.bind(this);
        // The presenter holds this activity as its view for every callback.
        presenter = new RegisterPresenter(this);
    }

    @OnClick({R.id.next, R.id.pwdEye, R.id.countDown})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next: {
                String phone = phoneNumber.getText().toString();
                String pwd = password.getText().toString();
                String code = verifyCode.getText().toString();
                // Any empty field stops submission silently, with no message shown.
                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd) || TextUtils.isEmpty(code))
                    return;
                // Length must be 6 to 14 inclusive: 5 or 15 characters toast a warning, while 6
                // and 14 pass.
                if (pwd.length() > 14 || pwd.length() < 6) {
                    toastMessage("密码长度在6-14位");
                    return;
                }
                presenter.register(phone, pwd, companyCode, code);
                break;
            }
            case R.id.pwdEye: {
                // Visible text switches back to masked with close_eyes_icon, and masked text
                // switches to plain with browsing_icon.
                if (isPasswordVisible) {
                    //VISIBLE
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pwdEye.setImageResource(R.drawable.close_eyes_icon);
                } else {
                    //INVISIBLE
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pwdEye.setImageResource(R.drawable.browsing_icon);
                }
                isPasswordVisible = !isPasswordVisible;
                password.postInvalidate();
                // Changing the transformation method can reset the cursor, so it is moved back to
                // the end of the text.
                Editable edit = password.getText();
                Selection.setSelection(edit, edit.length());
                break;
            }
            case R.id.countDown: {
                // While a countdown runs, taps are ignored, so a second code is never requested
                // during it.
                if (!isCounting) {
                    String mobile = phoneNumber.getText().toString();
                    // Exactly 11 characters are required, and the content is not checked for
                    // digits.
                    if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
                        toastMessage("电话号码格式不正确");
                        return;
                    }
                    // Type "0" marks the code as one for registration, per the presenter contract.
                    presenter.sendVerifyCode(mobile, companyCode, "0");
                }
                break;
            }
        }
    }

    @Override
    public void onVerifyCodeSendSuccess() {
        isCounting = true;

        // Ticks each second for 60 seconds. With 42999 ms left, the label reads 42秒, since integer
        // division drops the fraction.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDown.setText(millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                countDown.setText("重新发送");
                isCounting = false;
            }
        }.start();
    }

    @Override
    public void onRegisterSuccess(UserModel userModel) {
        // Stores the returned user before announcing a user-info change and a login success on
        // RxBus.
        pref.setUserInfo(userModel);
        RxBus.get().send(new StringEvent("UserInfoChanged"));
        RxBus.get().send(new StringEvent("LoginSuccess"));
        // Closes PlatformActivity, LoginActivity and this screen by name, so the flow returns past all three.
        RxBus.get().send(new CloseActivityEvent(PlatformActivity.class.getName()));
        RxBus.get().send(new CloseActivityEvent(LoginActivity.class.getName()));
        RxBus.get().send(new CloseActivityEvent(RegisterActivity.class.getName()));
        finish();
    }

    @Override
    public void onRegisterFailed(String errorMsg) {
        CommonUtil.showToast(errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes pending requests and stops the countdown, so no callback reaches this destroyed
        // view.
        if (countDownTimer != null) countDownTimer.cancel();
        presenter.onDestroy();
    }
}
