/*
 * Shows an entry screen that opens RegisterActivity or LoginActivity on tap. Leaving it, by the
 * back control or the system back key, first posts a "LoginCanceled" StringEvent on RxBus.
 * Listeners then learn that the login flow ended without success.
 */
package im.lepu.stardecor.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.appCore.rxEvent.StringEvent;

public class PlatformActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform);
        // Makes the status bar fully translucent (alpha 0) before ButterKnife binds the click
        // handlers.
        StatusBarUtil.setTranslucent(this, 0);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.register, R.id.login, R.id.actionBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.register: {
                startActivity(new Intent(PlatformActivity.this, RegisterActivity.class));
                break;
            }
            case R.id.login: {
                startActivity(new Intent(PlatformActivity.this, LoginActivity.class));
                break;
            }
            case R.id.actionBack:{
                // Both exits post the same cancel event before finishing, while register and login
                // leave this screen open beneath them.
                RxBus.get().send(new StringEvent("LoginCanceled"));
                finish();
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        RxBus.get().send(new StringEvent("LoginCanceled"));
        super.onBackPressed();
    }
}
