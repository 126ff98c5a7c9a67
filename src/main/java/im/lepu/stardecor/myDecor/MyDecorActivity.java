/*
 * Hosts the decoration pages behind a scrollable row of seven tabs and shows one fragment at a
 * time in the fragmentContent container. The contacts fragment is placed at startup. After that,
 * each tab selection builds a new fragment for that position, replaces whatever is shown, and sets
 * whether the top-right action icon is visible. Tab positions map to pages in the order the tabs
 * are added, so adding, removing or reordering tabs means the switch must change with them.
 */
package im.lepu.stardecor.myDecor;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.utils.CommonUtil;

public class MyDecorActivity extends BaseActivity {

    /**
     * The support fragment manager that handles every replace into fragmentContent.
     */
    private FragmentManager fragmentManager;

    @BindView(R.id.rightAction)
    ImageView rightAction;
    @BindView(R.id.topTab)
    TabLayout topTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_decor);
        ButterKnife.bind(this);
        // The order of these tabs defines positions 0 to 6, which the listener below switches on.
        topTab.addTab(topTab.newTab().setText("联系人"));
        topTab.addTab(topTab.newTab().setText("效果图"));
        topTab.addTab(topTab.newTab().setText("水电图"));
        topTab.addTab(topTab.newTab().setText("记账本"));
        topTab.addTab(topTab.newTab().setText("存票据"));
        topTab.addTab(topTab.newTab().setText("保修单"));
        topTab.addTab(topTab.newTab().setText("工地直播"));
        topTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        topTab.setTabGravity(TabLayout.GRAVITY_CENTER);
        CommonUtil.narrowTabIndicators(topTab);
        fragmentManager = getSupportFragmentManager();
        // This explicit replace is needed because the first tab added is selected automatically,
        // before the listener exists, so onTabSelected never fires for position 0 at startup.
        fragmentManager.beginTransaction().replace(R.id.fragmentContent, new LinkManFragment()).commit();
        rightAction.setVisibility(View.VISIBLE);
        //tab的监听,点击tab将会执行此监听
        topTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection creates a fresh fragment, so no page state is kept between
                // switches. The icon is visible only at positions 0 and 3. The two sketch tabs
                // share SketchFragment and differ only in the argument, 0 or 1.
                switch (tab.getPosition()) {
                    case 0:
                        rightAction.setVisibility(View.VISIBLE);
                        fragmentManager.beginTransaction().replace(R.id.fragmentContent, new LinkManFragment()).commit();
                        break;
                    case 1:
                        rightAction.setVisibility(View.INVISIBLE);
                        fragmentManager.beginTransaction().replace(R.id.fragmentContent, SketchFragment.getInstance(0)).commit();
                        break;
                    case 2:
                        rightAction.setVisibility(View.INVISIBLE);
                        fragmentManager.beginTransaction().replace(R.id.fragmentContent, SketchFragment.getInstance(1)).commit();
                        break;
                    case 3:
                        rightAction.setVisibility(View.VISIBLE);
                        fragmentManager.beginTransaction().replace(R.id.fragmentContent, new TallyChildFragment()).commit();
                        break;
                    case 4:
                        rightAction.setVisibility(View.INVISIBLE);
                        fragmentManager.beginTransaction().replace(R.id.fragmentContent, new SaveBillFragment()).commit();
                        break;
                    case 5:
                        rightAction.setVisibility(View.INVISIBLE);
                        fragmentManager.beginTransaction().replace(R.id.fragmentContent, new WarrantyFragment()).commit();
                        break;
                    case 6:
                        rightAction.setVisibility(View.INVISIBLE);
                        fragmentManager.beginTransaction().replace(R.id.fragmentContent, new VideoFragment()).commit();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Tapping the tab already shown lands here and does nothing, so its fragment is not
            // rebuilt.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
