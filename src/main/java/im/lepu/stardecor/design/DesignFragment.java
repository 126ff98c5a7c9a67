/*
 * Builds the design screen: a TabLayout linked to a ViewPager that pages between two child
 * fragments, with custom tab views whose text grows and turns black when selected. Stored
 * preferences supply the order banner image, the header logo and the city title. Clicking the
 * banner opens ordering when user info exists and login otherwise. The right action opens the
 * dialer with a stored hotline number.
 */
package im.lepu.stardecor.design;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;

import im.lepu.stardecor.R;
import im.lepu.stardecor.account.LoginActivity;
import im.lepu.stardecor.appCore.base.BaseFragment;
import im.lepu.stardecor.order.OrderActivity;
import im.lepu.stardecor.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class DesignFragment extends BaseFragment {


    @BindView(R.id.actionRight)
    ImageView actionRight;
    @BindView(R.id.designTabLayout)
    TabLayout designTabLayout;
    @BindView(R.id.designViewPager)
    ViewPager designViewPager;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.actionTitle)
    TextView actionTitle;
    @BindView(R.id.orderOnline)
    ImageView orderOnline;
    /**
     * Set in onCreateView and released in onDestroyView; unbinding nulls every bound view field.
     */
    Unbinder unbinder;

    /**
     * Shared by setTabView and every tab callback; it only ever wraps the most recently handled
     * tab view.
     */
    TabViewHolder holder =null;
    /**
     * Tab titles by position. setTabView reads one title per tab, so its size must not exceed the
     * number of tabs.
     */
    List<String> tabs =new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_design, container, false);
        StatusBarUtil.setLightMode(getActivity());
        StatusBarUtil.setColor(getActivity(), Color.WHITE,30);
        // Binding must come before any use of the @BindView fields below.
        unbinder=ButterKnife.bind(this, view);

        FullViewFragment fullViewFragment= new FullViewFragment();
        EffectListFragment effectListFragment= new EffectListFragment();
        List<Fragment> fragments =new ArrayList<>();

        fragments.add(fullViewFragment);
        fragments.add(effectListFragment);
        TabLayout.Tab fullTab=designTabLayout.newTab();
        TabLayout.Tab effectTab=designTabLayout.newTab();
        designTabLayout.addTab(fullTab);
        designTabLayout.addTab(effectTab);
        // A rebuilt view names its tabs afresh.
        tabs.clear();
        tabs.add("全景图");
        tabs.add("效果图");
        // The child fragment manager ties both pages to this fragment's lifecycle.
        FragmentVPAdapter adapter=new FragmentVPAdapter(getChildFragmentManager(),fragments);
        designViewPager.setAdapter(adapter);
        // Links tab taps and page swipes both ways and rebuilds the tabs from the adapter's pages,
        // so the custom tab views must be applied afterwards, in setTabView.
        designTabLayout.setupWithViewPager(designViewPager);

        setTabView();

        // Runs after the tabs exist, so the indicator is narrowed over the final tab set.
        CommonUtil.narrowTabIndicators(designTabLayout);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Cover URL stored under designShowCover; when it is absent the banner keeps its layout
        // image.
        String cover = preferences.getString("designShowCover", null);
        if (cover != null) {
            Glide.with(getActivity()).load(cover).into(orderOnline);
        }

        // The logo URL and city name come from the same default preferences as the cover.
        String logoUrl= preferences.getString("logo",null);
        String city= preferences.getString("city",null);
        if(logo!=null&&city!=null){
            Glide.with(this).load(logoUrl).into(logo);
            actionTitle.setText(city);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view references bound in onCreateView; a second unbind would throw.
        unbinder.unbind();
    }

    @OnClick({R.id.orderOnline, R.id.actionRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.orderOnline:
                // pref comes from BaseFragment; non-null user info counts as logged in.
                if(pref.getUserInfo()!=null) {
                    startActivity(new Intent(getActivity(), OrderActivity.class));
                }else{
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.actionRight:
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                String hotLine = preferences.getString("HotLine", null);
                if (hotLine != null) {
                    // ACTION_DIAL only fills the dialer with the number and does not place the
                    // call. Example: a stored value H becomes the URI tel:H.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotLine)));
                } else {
                    // Shown when no hotline has been stored.
                    CommonUtil.showToast("未找到联系电话");
                }
                break;
        }
    }

    /**
     * Gives each tab the design_tab_item layout with its title, then styles the first tab as
     * selected by hand, because the listener is added only after that tab is already selected and
     * so never fires for it.
     */
    private void setTabView(){
        holder=null;
        for (int i=0;i<tabs.size();i++){
            // getTabAt returns null past the last tab. Two titles match the two adapter pages
            // here.
            TabLayout.Tab tab = designTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.design_tab_item);
            holder=new TabViewHolder(tab.getCustomView());
            holder.tvTabName.setText(tabs.get(i));
            if(i==0){
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(18);
                holder.tvTabName.setTextColor(Color.BLACK);
            }
        }
        // Restyles tabs as the selection changes: 18 and black when selected, 16 and translucent
        // black when unselected.
        designTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                holder=new TabViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(18);
                holder.tvTabName.setTextColor(Color.BLACK);
                // Keeps the pager on the page of the chosen tab.
                designViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder=new TabViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.tvTabName.setTextSize(16);
                // 0x8a alpha over black gives the dimmed color of unselected titles.
                holder.tvTabName.setTextColor(Color.parseColor("#8a000000"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    //tab 的协助器

    class TabViewHolder {
        /**
         * Title text found by id tabName inside the custom tab layout.
         */
        TextView tvTabName;
        public TabViewHolder(View view) {
            tvTabName = view.findViewById(R.id.tabName);
        }
    }
}
