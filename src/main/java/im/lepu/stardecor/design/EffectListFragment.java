/*
 * Shows effect records in a two-column staggered grid with pull-to-refresh and pull-up paging.
 * onCreateView installs an empty adapter and asks the presenter for page 1. It wires refresh
 * (always page 1) and load-more (the next page) to the same presenter call, each with its own type
 * tag, and the presenter answers on the main thread through the View methods below. The page
 * counter is shared between these callbacks: load-more advances it before requesting, a load-more
 * failure steps it back, and a successful refresh resets it.
 */
package im.lepu.stardecor.design;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseFragment;
import im.lepu.stardecor.design.model.GetEffectList;

import java.util.ArrayList;
import java.util.List;

public class EffectListFragment extends BaseFragment implements EffectListContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    private int page = 1;
    /**
     * Page size; a load-more result shorter than this marks the end of the data.
     */
    private int size = 6;
    /**
     * These tags must equal the presenter's constants, because the presenter dispatches on them
     * with a string switch.
     */
    private final static String LOADDATA = "loadData";
    private final static String REFRESH = "refresh";
    private final static String LOADMORE = "loadMore";

    private EffectListContract.Presenter presenter;

    private EffectListAdapter effectListAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_effect_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));


        presenter = new EffectListPresenter(this);
        // The list starts empty, so a refresh or more after a failed first load has an adapter to fill;
        // a rebuilt view starts again from the first page.
        loadEffectListData(new ArrayList<>());
        page = 1;
        //初始化加载
        presenter.initEffectList(super.companyCode,page,size,LOADDATA);

        //下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        //上拉加载
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        //刷新时不能滚动
        refreshLayout.setDisableContentWhenRefresh(true);
        //加载更多时不能滚动
        refreshLayout.setDisableContentWhenLoading(true);
        //拉动的阻尼系数
        refreshLayout.setDragRate(1f);
        //刷新监听
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.initEffectList(companyCode,1,size, REFRESH));
        //加载更多监听
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Advanced before the request so it names the page being fetched;
            // loadEffectListMoreFail decrements it so a retry asks for the same page again.
            page++;
            presenter.initEffectList(companyCode,page, size, LOADMORE);
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Disposing the presenter's subscriptions stops late responses from calling View methods
        // on views that were just unbound.
        presenter.onDestroy();
    }


    /**
     * Sets up the list (empty at first, then the first-load result) that refresh and load-more fill.
     */
    @Override
    public void loadEffectListData(List<GetEffectList> effects) {
        effectListAdapter = new EffectListAdapter(effects);
        recyclerView.setAdapter(effectListAdapter);
    }

    @Override
    public void loadEffectListRefresh(List<GetEffectList> effects) {
        // Refresh always fetches page 1, so paging restarts there only once the refresh succeeds;
        // a failed refresh leaves page as it was.
        page = 1;
        effectListAdapter.setEffects(effects);
        effectListAdapter.notifyDataSetChanged();
        // Clears any no-more-data state left by an earlier short page, so load-more works again.
        refreshLayout.setNoMoreData(false);
        refreshLayout.finishRefresh();
    }

    @Override
    public void loadEffectListMore(List<GetEffectList> effects) {
        // Appends into the list the adapter holds and tells the adapter of the new rows at its end.
        effectListAdapter.getEffects().addAll(effects);
        // Example: 6 rows plus 6 new ones gives a count of 12, so rows 6 to 11 are reported as
        // inserted.
        effectListAdapter.notifyItemRangeInserted(effectListAdapter.getItemCount() - effects.size(), effects.size());
        if (effects.size() < size){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadEffectListRefreshFail() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void loadEffectListMoreFail() {
        page--;
        refreshLayout.finishLoadMore();
    }

}
