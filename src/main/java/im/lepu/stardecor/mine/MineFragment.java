package im.lepu.stardecor.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import im.lepu.stardecor.R;
import im.lepu.stardecor.account.LoginActivity;
import im.lepu.stardecor.account.PlatformActivity;
import im.lepu.stardecor.account.model.UserModel;
import im.lepu.stardecor.afterSales.CSAQueryActivity;
import im.lepu.stardecor.afterSales2.AfterSaleActivity;
import im.lepu.stardecor.appCore.base.BaseFragment;
import im.lepu.stardecor.appCore.rxEvent.RxBus;
import im.lepu.stardecor.appCore.rxEvent.StringEvent;
import im.lepu.stardecor.home.DecorKnowActivity;
import im.lepu.stardecor.main.FeedBackActivity;
import im.lepu.stardecor.main.ProfileActivity;
import im.lepu.stardecor.note.NoteActivity;

import io.reactivex.disposables.Disposable;

/**
 * The Mine tab: the signed-in user (avatar and phone) or a way to sign in or register, and the
 * entries to the screens nothing else opens. Entries that need a user ask for sign-in first and
 * open once "LoginSuccess" arrives. Logout forgets the user and sends "LogoutSuccess".
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.userLayout)
    View userLayout;
    @BindView(R.id.signInLayout)
    View signInLayout;
    @BindView(R.id.mineAvatar)
    CircleImageView mineAvatar;
    @BindView(R.id.minePhone)
    TextView minePhone;
    @BindView(R.id.logoutItem)
    View logoutItem;

    private Unbinder unbinder;
    private Disposable disposable;
    /**
     * The screen asked for while signed out; it opens when the sign-in succeeds.
     */
    private Class<?> pendingScreen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        disposable = RxBus.get().toObservable().subscribe(o -> {
            if (o instanceof StringEvent && "LoginSuccess".equals(((StringEvent) o).getEventName())
                    && pendingScreen != null) {
                startActivity(new Intent(getActivity(), pendingScreen));
                pendingScreen = null;
            }
        });
        showUser();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from sign-in, profile or logout elsewhere: show the stored user afresh. A pending
        // screen is honoured only if the sign-in succeeded before this tab shows again.
        pendingScreen = null;
        showUser();
    }

    private void showUser() {
        UserModel user = pref.getUserInfo();
        if (user == null || user.getUserId() == null) {
            userLayout.setVisibility(View.GONE);
            logoutItem.setVisibility(View.GONE);
            signInLayout.setVisibility(View.VISIBLE);
        } else {
            signInLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.VISIBLE);
            logoutItem.setVisibility(View.VISIBLE);
            minePhone.setText(user.getMobilePhone());
            Glide.with(this).load(user.getHeadPicture()).placeholder(R.drawable.icon_admin)
                    .error(R.drawable.icon_admin).into(mineAvatar);
        }
    }

    /**
     * Opens the screen at once for a signed-in user; otherwise starts sign-in and remembers it.
     */
    private void openForUser(Class<?> screen) {
        UserModel user = pref.getUserInfo();
        if (user == null || user.getUserId() == null) {
            pendingScreen = screen;
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), screen));
        }
    }

    @OnClick({R.id.signInLayout, R.id.userLayout, R.id.profileItem, R.id.feedbackItem, R.id.noteItem,
            R.id.afterSaleItem, R.id.csaItem, R.id.decorKnowItem, R.id.logoutItem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.signInLayout:
                startActivity(new Intent(getActivity(), PlatformActivity.class));
                break;
            case R.id.userLayout:
            case R.id.profileItem:
                openForUser(ProfileActivity.class);
                break;
            case R.id.feedbackItem:
                openForUser(FeedBackActivity.class);
                break;
            case R.id.noteItem:
                openForUser(NoteActivity.class);
                break;
            case R.id.afterSaleItem:
                openForUser(AfterSaleActivity.class);
                break;
            case R.id.csaItem:
                openForUser(CSAQueryActivity.class);
                break;
            case R.id.decorKnowItem:
                startActivity(new Intent(getActivity(), DecorKnowActivity.class));
                break;
            case R.id.logoutItem:
                pref.setUserInfo(null);
                // MainActivity answers by going back to the home tab.
                RxBus.get().send(new StringEvent("LogoutSuccess"));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        unbinder.unbind();
    }
}
