/*
 * Hosts a five-tab bottom bar, swapping a fresh fragment into fragmentContent for the selected tab
 * and saving that tab's index across recreation. Tab clicks, logout and order navigation all go
 * through setCurrentTab, which updates currentIndex and the bar's highlight together. When
 * navigation needs a login, loginType records what started it and loginTabIndex the wanted tab, so
 * the presenter's onLoginSuccess can resume that action and onLoginCanceled can restore the
 * current tab.
 */
package im.lepu.stardecor.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;

import im.lepu.stardecor.R;
import im.lepu.stardecor.account.LoginActivity;
import im.lepu.stardecor.account.model.UserModel;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.decorProcess.DecorProcessFragment;
import im.lepu.stardecor.design.DesignFragment;
import im.lepu.stardecor.home.HomeFragment;
import im.lepu.stardecor.home.ModuleView;
import im.lepu.stardecor.home.model.CompanyInfo;
import im.lepu.stardecor.mine.MineFragment;
import im.lepu.stardecor.nearby.NearbyFragment;

public class MainActivity extends BaseActivity implements MainContract.View {
    /**
     * Login reasons: MAIN_TAB reopens loginTabIndex, MAIN_AVATAR opens ProfileActivity, FEEDBACK
     * opens FeedBackActivity, NONE does nothing.
     */
    private final int LOGIN_TYPE_MAIN_TAB = 1;
    private final int LOGIN_TYPE_MAIN_AVATAR = 2;
    private final int LOGIN_TYPE_FEEDBACK = 3;
    private final int LOGIN_TYPE_NONE = 0;
    @BindView(R.id.homeTabView)
    ModuleView homeTabView;
    @BindView(R.id.decorTabView)
    ModuleView decorTabView;
    @BindView(R.id.siteTabView)
    ConstraintLayout siteTabView;
    @BindView(R.id.designTabView)
    ModuleView designTabView;
    @BindView(R.id.mineTabView)
    ModuleView mineTabView;
    @BindView(R.id.siteIconIV)
    ImageView siteIconIV;
    @BindView(R.id.siteTitleTV)
    TextView siteTitleTV;
    /**
     * Treated as logged out when null or when its user id is null (see goOrderFragment).
     */
    UserModel userInfo;
    private MainContract.Presenter presenter;
    private FragmentManager fragmentManager;
    /**
     * Tab order is 0 home, 1 decor process, 2 site/nearby, 3 design, 4 mine.
     */
    private int currentIndex;
    private int loginTabIndex;
    private int loginType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        userInfo = pref.getUserInfo();
        updateUserUI();
        presenter = new MainPresenter(this);
        // companyCode comes from BaseActivity.
        presenter.initCompanyInfo(companyCode);
        fragmentManager = getSupportFragmentManager();
        // Without saved state currentIndex keeps its default 0, so a fresh start opens the home
        // tab.
        if (savedInstanceState != null)
            currentIndex = savedInstanceState.getInt("CurrentIndex", 0);
        setCurrentTab(currentIndex);
    }

    /**
     * Each call creates a new fragment, even for the tab already shown; an index outside 0..4
     * changes nothing, including currentIndex.
     */
    private void setCurrentTab(int index) {
        switch (index) {
            case 0:
                currentIndex = index;
                fragmentManager.beginTransaction().replace(R.id.fragmentContent, new HomeFragment())
                        .commitAllowingStateLoss();
                resetBottom();
                homeTabView.showSelected(true);
                break;
            case 1:
                currentIndex = index;
                fragmentManager.beginTransaction().replace(R.id.fragmentContent, new DecorProcessFragment())
                        .commitAllowingStateLoss();
                resetBottom();
                decorTabView.showSelected(true);
                break;
            case 2:
                currentIndex = index;
                fragmentManager.beginTransaction().replace(R.id.fragmentContent, new NearbyFragment())
                        .commitAllowingStateLoss();
                resetBottom();
                // The site tab has no ModuleView, so it is highlighted by hand with the hover icon
                // and a dark title colour.
                siteIconIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bottom_addresshover_icon));
                siteTitleTV.setTextColor(Color.parseColor("#333333"));
                break;
            case 3:
                currentIndex = index;
                fragmentManager.beginTransaction().replace(R.id.fragmentContent, new DesignFragment())
                        .commitAllowingStateLoss();
                resetBottom();
                designTabView.showSelected(true);
                break;
            case 4:
                currentIndex = index;
                fragmentManager.beginTransaction().replace(R.id.fragmentContent, new MineFragment())
                        .commitAllowingStateLoss();
                resetBottom();
                mineTabView.showSelected(true);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Restored in onCreate so recreation reopens the same tab.
        outState.putInt("CurrentIndex", currentIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLoginSuccess() {
        // Reloaded so later checks in goOrderFragment see the new user.
        userInfo = pref.getUserInfo();
        // loginType is cleared once handled (after the switch), so a later success does not repeat it.
        switch (loginType) {
            case LOGIN_TYPE_MAIN_TAB:
                setCurrentTab(loginTabIndex);
                break;
            case LOGIN_TYPE_MAIN_AVATAR:
                startActivity(new Intent(MainActivity.this, ProfileActivity.class));
                toggleMenu();
                break;
            case LOGIN_TYPE_FEEDBACK:
                startActivity(new Intent(MainActivity.this, FeedBackActivity.class));
                toggleMenu();
                break;
        }
        loginType = LOGIN_TYPE_NONE;
    }

    @Override
    public void onLoginCanceled() {
        loginType = LOGIN_TYPE_NONE;
        // Re-applies the current tab; e.g. after goOrderFragment has set tab 4, a cancelled login
        // re-creates the mine fragment.
        setCurrentTab(currentIndex);
    }

    @Override
    public void onInitSuccess(CompanyInfo companyInfo) {

    }

    @Override
    public void onUserInfoChanged() {
        updateUserUI();
    }

    @Override
    public void onLogoutSuccess() {
        userInfo = null;
        // Logging out always returns to the home tab.
        setCurrentTab(0);
    }

    @Override
    public void goOrderFragment() {
        // The mine tab is shown first; if no user is logged in, login starts and the tab is
        // reopened with a fresh fragment on success.
        if (currentIndex != 4) setCurrentTab(4);
        if (userInfo == null || userInfo.getUserId() == null) {
            loginType = LOGIN_TYPE_MAIN_TAB;
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            // Set in the same call before any login callback can arrive, so onLoginSuccess reads
            // 4.
            loginTabIndex = 4;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the Umeng share SDK so its share and login flows
        // receive their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void toggleMenu() {

    }

    /**
     * Clears all four ModuleView highlights and puts the site tab back to its plain icon and grey
     * title; setCurrentTab calls this before marking the new tab.
     */
    private void resetBottom() {
        homeTabView.showSelected(false);
        decorTabView.showSelected(false);
        designTabView.showSelected(false);
        mineTabView.showSelected(false);
        siteIconIV.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.bottom_address_icon));
        siteTitleTV.setTextColor(Color.parseColor("#B9B9B9"));
    }

    private void updateUserUI() {
    }

    @OnClick({R.id.homeTabView, R.id.decorTabView, R.id.siteTabView, R.id.designTabView, R.id
            .mineTabView})
    public void onViewClicked(View view) {
        // Tapping the tab already shown returns early, so its fragment is not rebuilt.
        switch (view.getId()) {
            case R.id.homeTabView:
                if (currentIndex == 0) return;
                setCurrentTab(0);
                break;
            case R.id.decorTabView:
                if (currentIndex == 1) return;
                setCurrentTab(1);
                break;
            case R.id.siteTabView:
                if (currentIndex == 2) return;
                setCurrentTab(2);
                break;
            case R.id.designTabView:
                if (currentIndex == 3) return;
                setCurrentTab(3);
                break;
            case R.id.mineTabView:
                if (currentIndex == 4) return;
                setCurrentTab(4);
                break;
        }
    }
}
