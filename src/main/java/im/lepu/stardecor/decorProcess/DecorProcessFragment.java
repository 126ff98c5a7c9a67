/*
 * Hosts the decoration-process screen: it builds the three stage tabs, creates the presenter and
 * asks it for data, then fills the carousel, the horizontal execution-step list and the vertical
 * stage list as the presenter's callbacks arrive. A header shows a logo and a city read from
 * default shared preferences, and the hotline icon opens the dialer. Views are bound in
 * onCreateView and released in onDestroyView, where the presenter's work is cancelled first so no
 * late result reaches unbound views. The carousel scrolls on its own only between onResume and
 * onPause.
 */
package im.lepu.stardecor.decorProcess;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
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
import butterknife.Unbinder;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseFragment;
import im.lepu.stardecor.appCore.bean.TextTabEntity;
import im.lepu.stardecor.decorProcess.model.ExecutionProcess;
import im.lepu.stardecor.decorProcess.model.ProcessImg;
import im.lepu.stardecor.decorProcess.model.ShufflingCover;
import im.lepu.stardecor.home.ExampleAdapter;
import im.lepu.stardecor.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class DecorProcessFragment extends BaseFragment implements DecorProcessContract.View {

  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.decorProcessRV) RecyclerView decorProcessRV;
  @BindView(R.id.tabLayout) CommonTabLayout tabLayout;
  @BindView(R.id.serverOnlineIv) ImageView serverOnlineIv;
  @BindView(R.id.logo) ImageView logo;
  @BindView(R.id.actionTitle) TextView actionTitle;

  @BindView(R.id.viewPager) AutoScrollViewPager viewPager;
  @BindView(R.id.indicator) CircleIndicator indicator;

  Unbinder unbinder;
  private DecorProcessContract.Presenter presenter;


  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_decor_process, container, false);
    StatusBarUtil.setLightMode(getActivity());
    StatusBarUtil.setColor(getActivity(), Color.WHITE,30);
    // Binding comes before the presenter starts loading, since each view callback writes to these
    // fields.
    unbinder = ButterKnife.bind(this, view);
    presenter = new DecorProcessPresenter(this);
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    // Tab order is before, during and after the work, and loadProcess maps positions 0, 1 and 2 to
    // the matching lists.
    tabEntities.add(new TextTabEntity("装修前"));
    tabEntities.add(new TextTabEntity("装修中"));
    tabEntities.add(new TextTabEntity("装修后"));


    tabLayout.setTabData(tabEntities);
    // The request runs on an IO thread and its result is delivered later on the main thread, so
    // the layout managers set below are in place before any adapter arrives.
    presenter.initData(companyCode);

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false));
    recyclerView.setNestedScrollingEnabled(false);
    decorProcessRV.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
    decorProcessRV.setNestedScrollingEnabled(false);

    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    String logoUrl = preferences.getString("logo", null);
    String city = preferences.getString("city", null);
    if(logo != null && city != null) {
      Glide.with(this).load(logoUrl).into(logo);
      actionTitle.setText(city);
    }
    return view;
  }

  @Override public void showProgress(String text) {

  }

  @Override public void dismissProgress() {

  }

  @Override public void toastMessage(String msg) {

  }


  @Override public void onDestroyView() {
    super.onDestroyView();
    // Disposing before unbinding keeps a pending network result from calling loadCover or
    // loadProcess on views that are about to be nulled.
    presenter.onDestroy();
    unbinder.unbind();
  }


  @OnClick(R.id.serverOnlineIv)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.serverOnlineIv:
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // With no stored hotline, a toast says that no contact number was found instead of
        // dialing.
        String hotLine = preferences.getString("HotLine", null);
        if(hotLine != null) {
          // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
          // call.
          Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotLine));
          startActivity(intent);
        } else {
          CommonUtil.showToast("未找到联系电话");
        }
        break;
    }
  }

  @Override
  public void loadCover(List<ShufflingCover> shufflingCovers) {
    DecorBannerAdapter decorBannerAdapter = new DecorBannerAdapter(getActivity(), shufflingCovers);
    viewPager.setAdapter(decorBannerAdapter);
    // 8000 ms pass between automatic page turns.
    viewPager.setInterval(8000);
    indicator.setViewPager(viewPager, shufflingCovers.size());
    // A single cover shows no indicator, and INVISIBLE keeps its space in the layout; an empty
    // list falls to the else branch and stays visible.
    if(shufflingCovers.size() == 1){
      indicator.setVisibility(View.INVISIBLE);
    }else{
      indicator.setVisibility(View.VISIBLE);
    }
  }
  @Override
  public void onResume() {
    super.onResume();
    // Scrolling runs only while the fragment is resumed and is stopped again in onPause.
    viewPager.startAutoScroll();

  }

  @Override
  public void onPause() {
    super.onPause();
    viewPager.stopAutoScroll();
  }

  @Override public void loadExecutionProcess(List<ExecutionProcess> executionProcess) {

    // Each load replaces the adapter with a new ExampleAdapter over the execution steps.
    recyclerView.setAdapter(new ExampleAdapter(executionProcess));
  }

  @Override public void loadProcess(List<ProcessImg> previous,  List<ProcessImg> center,  List<ProcessImg> later) {
    // The "before" list is shown first, and the tab bar is set back to it (a tab may have been
    // picked while the stages loaded).
    DecorProcessAdapter decorProcessAdapter = new DecorProcessAdapter(previous);
    decorProcessRV.setAdapter(decorProcessAdapter);
    tabLayout.setCurrentTab(0);
    tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // Positions outside 0 to 2 leave the list unchanged.
        switch (position){
          case 0:
            decorProcessAdapter.setImgList(previous);
            break;
          case 1:
            decorProcessAdapter.setImgList(center);
            break;
          case 2:
            decorProcessAdapter.setImgList(later);
            break;
        }
      }

      @Override
      public void onTabReselect(int position) {
      }
    });
  }
}
