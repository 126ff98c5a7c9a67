/*
 * Shows two pages of material lists. A TabLayout is linked to a ViewPager that holds one fragment
 * per page, and each tab then gets a custom text view. setTabView runs after setupWithViewPager,
 * so it styles the tabs that exist once the pager is linked. The first tab is styled as selected
 * by hand because the selection listener is registered after that tab is already selected. One
 * holder field is shared by the setup loop and the tab listener to reach each tab's label.
 */
package im.lepu.stardecor.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.design.FragmentVPAdapter;
import im.lepu.stardecor.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MaterialActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    TabViewHolder holder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material);
        ButterKnife.bind(this);
        //初始化tab
        TabLayout.Tab tab1 = tabLayout.newTab();
        TabLayout.Tab tab2 = tabLayout.newTab();
        tabLayout.addTab(tab1);
        tabLayout.addTab(tab2);

        //Viewpager填充fragment
        MainMaterialFragment fragment1 = new MainMaterialFragment();
        SecondMaterialFragment fragment2 = new SecondMaterialFragment();
        List<Fragment> list = new ArrayList<>();
        list.add(fragment1);
        list.add(fragment2);
        // The order of fragments in this list sets the page order. It must match the order of
        // names in setTabView: page 0 is the main-material list and page 1 the secondary one.
        FragmentVPAdapter adapter = new FragmentVPAdapter(getSupportFragmentManager(),list);
        viewPager.setAdapter(adapter);
        // Connects tab taps and page swipes in both directions. This has to run before setTabView
        // so the custom views are put on the tabs that are finally shown.
        tabLayout.setupWithViewPager(viewPager);
        setTabView();    //自定义TabLayout
        CommonUtil.narrowTabIndicators(tabLayout);
    }
    /**
     * Wraps a tab's custom view to reach its tabName label. A new holder is created on every use,
     * so it caches nothing between calls.
     */
    class TabViewHolder {
        TextView tvTabName;

        public TabViewHolder(View view) {
            tvTabName = view.findViewById(R.id.tabName);
        }
    }
    //自定义tab
    private void setTabView() {
        // Tab names are matched to tabs by index. getTabAt returns null past the last tab, so
        // there must be at least as many tabs as names.
        List<String> tabName = new ArrayList<>();
        tabName.add("主材料");
        tabName.add("辅材料");
        holder = null;
        for (int i = 0; i<tabName.size();i++ ) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.material_tab_item);
            holder = new TabViewHolder(tab.getCustomView());
            holder.tvTabName.setText(tabName.get(i));
            // Tab 0 starts selected, so it gets the same selected style the listener applies: size
            // 18 and black.
            if (i == 0) {
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(18);
                holder.tvTabName.setTextColor(Color.BLACK);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected style here and the unselected style below must stay paired with the
                // initial styling in the loop, or the first tab will look different before and
                // after its first switch.
                holder = new TabViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(true);
                holder.tvTabName.setTextSize(18);
                holder.tvTabName.setTextColor(Color.BLACK);
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                holder = new TabViewHolder(tab.getCustomView());
                holder.tvTabName.setSelected(false);
                holder.tvTabName.setTextSize(16);
                // Unselected labels are size 16 and black at alpha 0x8a, a translucent grey.
                holder.tvTabName.setTextColor(Color.parseColor("#8a000000"));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

}
