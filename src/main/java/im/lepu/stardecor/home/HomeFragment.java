/*
 * Drives the app's home screen: it binds the layout, creates a HomePresenter and fills each
 * section as the presenter calls back through HomeContract.View (banners, company index, egg,
 * housing analysis and recommendations). Each callback saves the data it needs later in a field,
 * and onClick reads those fields to build the intents it starts, so taps that depend on data not
 * yet delivered do nothing. The banner pager auto-scrolls only while the fragment is resumed. A
 * tap on the personal decoration entry while logged out sets a flag, so that a later
 * onLoginSuccess can open that screen.
 */
package im.lepu.stardecor.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaeger.library.StatusBarUtil;

import im.lepu.stardecor.R;
import im.lepu.stardecor.account.LoginActivity;
import im.lepu.stardecor.account.model.UserModel;
import im.lepu.stardecor.appCore.App;
import im.lepu.stardecor.appCore.base.BaseFragment;
import im.lepu.stardecor.home.model.Advert;
import im.lepu.stardecor.home.model.CompanyIndex;
import im.lepu.stardecor.home.model.Egg;
import im.lepu.stardecor.home.model.HousingAnalysis;
import im.lepu.stardecor.home.model.Recommend;
import im.lepu.stardecor.main.MainActivity;
import im.lepu.stardecor.myDecor.MyDecorActivity;
import im.lepu.stardecor.utils.CommonUtil;
import im.lepu.stardecor.utils.GlideRoundTransform;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class HomeFragment extends BaseFragment implements HomeContract.View {

    @BindView(R.id.actionTitle)
    TextView actionTitle;
    @BindView(R.id.decorHotLine)
    TextView decorHotLine;
    @BindView(R.id.companyAddress)
    TextView companyAddress;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.viewPager)
    AutoScrollViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.germanSeikoLayout)
    ConstraintLayout germanSeikoLayout;
    @BindView(R.id.germanSeikoIv)
    ImageView germanSeiko;
    @BindView(R.id.germanSeikoTv)
    TextView germanSeikoTv;

    @BindView(R.id.companyIntroLayout)
    ConstraintLayout companyIntroLayout;
    @BindView(R.id.companyIntroIv)
    ImageView companyIntroIv;
    @BindView(R.id.companyIntroTv)
    TextView companyIntroTv;
    @BindView(R.id.decorKnowledgeLayout)
    ConstraintLayout decorKnowledgeLayout;
    @BindView(R.id.decorKnowledgeIv)
    ImageView decorKnowledgeIv;
    @BindView(R.id.decorKnowledgeTv)
    TextView decorKnowledgeTv;
    @BindView(R.id.myDecorLayout)
    ConstraintLayout myDecorLayout;
    @BindView(R.id.myDecorIv)
    ImageView myDecorIv;
    @BindView(R.id.myDecorTv)
    TextView myDecorTv;

    @BindView(R.id.findDesignerIv)
    ImageView findDesignerIv;
    @BindView(R.id.projectManagerIv)
    ImageView projectManagerIv;
    @BindView(R.id.serverOnlineIv)
    ImageView serverOnlineIv;

    @BindView(R.id.analysisLayout)
    ConstraintLayout analysisLayout;
    @BindView(R.id.hxalBanner)
    ImageView hxalBanner;
    @BindView(R.id.hxalTitle)
    TextView hxalTitle;
    @BindView(R.id.hxalSubTitle)
    TextView hxalSubTitle;

    @BindView(R.id.eggLayout)
    ConstraintLayout eggLayout;
    @BindView(R.id.eggTitle)
    TextView eggTitle;
    @BindView(R.id.eggImg)
    ImageView eggImg;
    @BindView(R.id.eggContent)
    TextView eggContent;

    @BindView(R.id.price)
    ImageView priceIV;
    @BindView(R.id.design)
    ImageView designIV;

    @BindView(R.id.recommendRV)
    RecyclerView recommendRV;

    /**
     * Created in onCreateView and released in onDestroy; the presenter reports back only through
     * the HomeContract.View methods below.
     */
    private HomeContract.Presenter presenter;

    /**
     * Replaced with a new BannerAdapter on every onBannerInited call, so a repeated callback swaps
     * out the whole banner set.
     */
    BannerAdapter adapter;
    /**
     * Null until onIndexInited runs; most click cases and the recommendation item clicks read
     * their titles, images and phone number from it.
     */
    private CompanyIndex companyIndex;
    /**
     * Null until onEggInited runs; the egg card click checks it before building its page address.
     */
    private Egg egg;
    /**
     * Stays 0 until onHxalBannerInited copies the first analysis id; the banner click sends
     * whatever value it holds.
     */
    private int houseId;
    /**
     * Holds the whole list, although only its first entry fills the views.
     */
    private List<HousingAnalysis> housingAnalysis;
    /**
     * Set when the personal decoration entry sends the user to log in; onLoginSuccess reads it and
     * onResume clears it.
     */
    private boolean isHomeLoginAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before anything touches the bound views, including presenter callbacks that may
        // come back during initIndex.
        ButterKnife.bind(this, view);
        StatusBarUtil.setLightMode(getActivity());
        StatusBarUtil.setColor(getActivity(), Color.WHITE, 30);

        // The presenter is created after binding, so its callbacks find the views already set.
        presenter = new HomePresenter(this);
        presenter.initIndex(companyCode);

        recommendRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Turning off nested scrolling keeps the list from scrolling on its own and leaves
        // scrolling to its parent.
        recommendRV.setNestedScrollingEnabled(false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any pending login request is dropped whenever the fragment resumes, so onLoginSuccess
        // opens the screen only if it arrives before the next resume.
        isHomeLoginAction = false;
        // Paired with stopAutoScroll in onPause, so the pager animates only while the fragment is
        // visible.
        viewPager.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        viewPager.stopAutoScroll();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work once the fragment is gone.
        presenter.onDestroy();
    }

    /**
     * The switch below compares against R.id constants, so a view reaches a case only when its
     * listed id equals that constant.
     */
    @OnClick({2131230936, 2131230835, 2131231028, 2131230923, 2131231082, 2131231149, 2131231074, 2131230865,
            2131230857, 2131230952, 2131230951, 2131230892, 2131230780, 2131230959, 2131230803})
    public void onClick(View view) {
        // Several cases below read companyIndex. Until onIndexInited delivers it, they do
        // nothing.
        MainActivity activity = (MainActivity) getActivity();
        switch (view.getId()) {
            case R.id.germanSeikoLayout:
                if (companyIndex == null)
                    break;
                startActivity(new Intent(getActivity(), LongImageActivity.class)
                        .putExtra("Image", companyIndex.getIcon().getGermanSeikoIcon().getGermanSeikoDetailImage())
                        .putExtra("Name", companyIndex.getIcon().getGermanSeikoIcon().getGermanSeikoTitle())
                        .putExtra("IsShowGoToOrder", true));
                break;
            case R.id.companyIntroLayout:
                if (companyIndex == null)
                    break;
                startActivity(new Intent(activity, CompanyIntroActivity.class)
                        .putExtra("panoramaUrl", companyIndex.getPanoramaUrl())
                        .putExtra("bigImage", companyIndex.getIcon().getMeizhongIcon().getBigImage())
                        .putExtra("Name", companyIndex.getIcon().getMeizhongIcon().getMeizhongTitle()));
                break;
            case R.id.decorKnowledgeLayout:
                startActivity(new Intent(getActivity(), MaterialActivity.class));
                break;
            case R.id.myDecorLayout:
                // A missing user or a user without an id both count as logged out.
                UserModel user = pref.getUserInfo();
                if (user == null || user.getUserId() == null) {
                    // remember the request so the screen opens once login succeeds
                    isHomeLoginAction = true;
                    startActivity(new Intent(activity, LoginActivity.class));
                } else
                    startActivity(new Intent(activity, MyDecorActivity.class));
                break;
            case R.id.findDesignerIv:
                if (companyIndex == null)
                    break;
                // The page address carries only companyCode; the action bar title comes from the
                // designer service entry in the index.
                startActivity(new Intent(activity, WebViewWithOrderActivity.class)
                        .putExtra("Url", "https://decor.example/xs/designer.jsp?companyCode=" + companyCode)
                        .putExtra("ActionTitle", companyIndex.getService().getDesigner().getTitle()));
                break;
            case R.id.serverOnlineIv:
                if (companyIndex == null)
                    break;
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + companyIndex.getTel())));
                break;
            case R.id.projectManagerIv:
                if (companyIndex == null)
                    break;
                startActivity(new Intent(activity, WebViewWithOrderActivity.class)
                        .putExtra("Url", "https://decor.example/xs/pm.jsp?companyCode=" + companyCode)
                        .putExtra("ActionTitle", companyIndex.getService().getManager().getTitle()));
                break;
            // There is no null check here; before onHxalBannerInited runs, the house screen gets
            // an id of 0.
            case R.id.hxalBanner:
                Intent intent = new Intent(activity, HouseInfoActivity.class);
                intent.putExtra("id", houseId);
                startActivity(intent);
                break;
            // Has the same effect as the online service case: it dials the company phone from the
            // index.
            case R.id.home_tel_layout:
                if (companyIndex == null)
                    break;
                startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + companyIndex.getTel())));
                break;
            case R.id.eggLayout:
                if (egg == null)
                    break;
                Intent eggIntent = new Intent(activity, WebViewActivity.class);
                // The activity id of the stored egg picks which activity page opens for this
                // company.
                eggIntent.putExtra("Url", "http://decor.example/xs/activities.jsp?companyCode=" + companyCode +
                        "&eggId=" + egg.getActivityId());
                startActivity(eggIntent);
                break;
            case R.id.home_address_layout:
                startActivity(new Intent(getActivity(), AddressMapActivity.class));
                break;
            case R.id.price:
                if (companyIndex == null)
                    break;
                startActivity(new Intent(getActivity(), LongImageActivity.class)
                        .putExtra("Image", companyIndex.getService().getDecorateLoan().getDetailImage())
                        .putExtra("Name", companyIndex.getService().getDecorateLoan().getTitle()));
                break;
            case R.id.design:
                startActivity(new Intent(activity, QuoteActivity.class));
                break;
            case R.id.buyTogether:
                startActivity(new Intent(activity, BuyTogetherActivity.class));
                break;
        }
    }

    @Override
    public void onBannerInited(List<Advert> banners, String iconUrl, String hotline) {
        // The hotline and icon address are handed to the adapter together with the banner list.
        adapter = new BannerAdapter(getChildFragmentManager(), banners, iconUrl, hotline);
        viewPager.setAdapter(adapter);
        viewPager.setInterval(8000);
        // The indicator is sized from the list, so it shows one dot per banner.
        indicator.setViewPager(viewPager, banners.size());
        // A single banner hides the dots. INVISIBLE keeps their space in the layout, and an empty
        // list still leaves them visible.
        if (banners.size() == 1)
            indicator.setVisibility(View.INVISIBLE);
        else
            indicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void onIndexInited(CompanyIndex index) {
        // Stored before the views are filled, so the click handlers gated on companyIndex work
        // from this point on.
        companyIndex = index;
        String hotline = index.getTel();
        // Both lines add a fixed label before the value taken from the index.
        decorHotLine.setText("装修热线:" + hotline);
        companyAddress.setText("公司地址:" + index.getAddress());
        // Each value is written to the default shared preferences under its own key through a
        // separate editor; apply writes in the background, so these values can outlive this
        // fragment.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("HotLine", hotline).apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("SoftTel", index.getSoftTel()).apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("QRCode", index.getWebsite()).apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("designShowCover", index.getDesignShowCover()).apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("lpImg", index.getDetailImage()).apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("logo", index.getLogo()).apply();
        PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("city", index.getCity()).apply();

        // Glide.with(this) ties each load to the fragment's lifecycle, so pending loads stop with
        // it.
        Glide.with(this).load(index.getLogo()).into(logo);
        actionTitle.setText(index.getCity());

        // Each icon group is read through a chain of getters with no null checks, so the index
        // must carry every group.
        Glide.with(this).load(index.getIcon().getGermanSeikoIcon().getGermanSeiko()).into(germanSeiko);
        germanSeikoTv.setText(index.getIcon().getGermanSeikoIcon().getGermanSeikoTitle());
        Glide.with(this).load(index.getIcon().getMeizhongIcon().getMeizhongImage()).into(companyIntroIv);
        companyIntroTv.setText(index.getIcon().getMeizhongIcon().getMeizhongTitle());
        Glide.with(this).load(index.getIcon().getBrandMaterialIcon().getBrandMaterial()).into(decorKnowledgeIv);
        decorKnowledgeTv.setText(index.getIcon().getBrandMaterialIcon().getBrandMaterialTitle());
        Glide.with(this).load(index.getIcon().getProfessionalIcon().getProfessional()).into(myDecorIv);
        myDecorTv.setText(index.getIcon().getProfessionalIcon().getProfessionalTitle());

        Glide.with(this).load(index.getService().getDesigner().getImage()).into(findDesignerIv);
        Glide.with(this).load(index.getService().getManager().getImage()).into(projectManagerIv);

        Glide.with(this).load(index.getService().getDecorateLoan().getImage()).into(priceIV);
        Glide.with(this).load(index.getService().getFreeOffer().getImage()).into(designIV);
    }

    @Override
    public void onEggInited(Egg egg) {
        this.egg = egg;
        // Only the first image is shown, with corners rounded by 12; the egg must carry at least
        // one image.
        Glide.with(getActivity()).load(egg.getImages().get(0))
                .transform(new GlideRoundTransform(getActivity(), 12)).into(eggImg);
        eggTitle.setText(egg.getTitle());
        eggContent.setText(egg.getContent());
    }

    @Override
    public void onHxalBannerInited(final List<HousingAnalysis> analyses) {
        this.housingAnalysis = analyses;
        // Only the first analysis fills the card, so the list must not be empty.
        HousingAnalysis analysis = analyses.get(0);
        // A SimpleTarget is used instead of loading straight into hxalBanner, so the view can be
        // sized from the bitmap before the image is set.
        SimpleTarget target = new SimpleTarget<GlideBitmapDrawable>() {
            @Override
            public void onResourceReady(GlideBitmapDrawable resource, GlideAnimation<? super GlideBitmapDrawable> animation) {
                // scale the banner to the screen width minus margins, keeping the image's aspect ratio
                ViewGroup.LayoutParams params = hxalBanner.getLayoutParams();
                Bitmap bitmap = resource.getBitmap();
                // The width is the screen width less 20dp of margins converted to pixels.
                params.width = CommonUtil.getScreenWidth(App.INSTANCE) - CommonUtil.dip2px(App.INSTANCE, 20);
                // Height keeps the bitmap's aspect ratio in integer math. For example, a 1000x500
                // bitmap with a width of 700 gives 500*700/1000 = 350; multiplying first avoids
                // losing the fraction early.
                params.height = bitmap.getHeight() * params.width / bitmap.getWidth();
                hxalBanner.setLayoutParams(params);
                hxalBanner.setImageDrawable(resource);
            }
        };
        // The image arrives later through the target, but the title, subtitle and houseId below
        // are set at once.
        Glide.with(getActivity()).load(analysis.getImage()).transform(new GlideRoundTransform(getActivity(), 8)).into(target);
        hxalTitle.setText(analysis.getTitle());
        hxalSubTitle.setText(analysis.getSubTitle());
        houseId = analysis.getId();
    }

    @Override
    public void onRecommendInited(List<Recommend> recommendList) {
        // A fresh adapter is built on every call, replacing any earlier list.
        RecommendAdapter adapter = new RecommendAdapter(recommendList);
        // Each item opens the long image screen with a call button, using the item's own phone
        // number and the phone icon from the company index.
        adapter.setOnItemClickListener(recommend -> {
            startActivity(new Intent(getActivity(), LongImageActivity.class)
                    .putExtra("Image", recommend.getDetailImage())
                    .putExtra("Name", recommend.getTitle())
                    .putExtra("isShowCall", true)
                    .putExtra("PhoneIcon", companyIndex.getTelephoneIcon())
                    .putExtra("PhoneNumber", recommend.getTelephone()));
        });
        recommendRV.setAdapter(adapter);
    }

    @Override
    public void onIndexInitFailed(String errorMessage) {
        // Failures only show a toast, and the fields stay as they were, so data-dependent taps
        // keep doing nothing.
        CommonUtil.showToast(errorMessage);
    }

    @Override
    public void onLoginSuccess() {
        // The screen opens only when this fragment itself started the login. The flag is cleared
        // after starting, so a repeated success does not open it twice.
        if (isHomeLoginAction) {
            startActivity(new Intent(getActivity(), MyDecorActivity.class));
            isHomeLoginAction = false;
        }
    }

}
