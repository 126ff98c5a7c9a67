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
import im.lepu.stardecor.design.model.GetFullViewList;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-house case list, paged and refreshed the same way as the effect list.
 */
public class FullViewFragment extends BaseFragment implements FullViewContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;

    private int page = 1;
    private int size = 6;
    private final static String LOADDATA = "loadData";
    private final static String REFRESH = "refresh";
    private final static String LOADMORE = "loadMore";

    private FullViewListAdapter fullViewListAdapter;
    private FullViewContract.Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        //不处理间隙，item位置不重新排列
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With GAP_HANDLING_NONE the staggered grid does not move items to close gaps, so items of
        // uneven height keep their columns.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);

        presenter = new FullViewPresenter(this);
        // The list starts empty, so a refresh or more after a failed first load has an adapter to fill;
        // a rebuilt view starts again from the first page.
        loadFullViewListData(new ArrayList<>());
        page = 1;
        //初始化加载
        presenter.initFullViewList(super.companyCode,page,size,LOADDATA);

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
        refreshLayout.setOnRefreshListener(refreshLayout -> presenter.initFullViewList(companyCode,1,size, REFRESH));
        //加载更多监听
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Incremented ahead of the request; loadFullViewListMoreFail decrements it so the same
            // page is asked for again.
            page++;
            presenter.initFullViewList(companyCode,page, size, LOADMORE);
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        presenter.onDestroy();
    }

    /**
     * Sets up the list (empty at first, then the first-load result) that refresh and more fill.
     */
    @Override
    public void loadFullViewListData(List<GetFullViewList> fullViews) {
        fullViewListAdapter = new FullViewListAdapter(fullViews);
        recyclerView.setAdapter(fullViewListAdapter);
    }

    @Override
    public void loadFullViewListRefresh(List<GetFullViewList> fullViews) {
        page = 1;
        fullViewListAdapter.setDesignLists(fullViews);
        fullViewListAdapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        refreshLayout.finishRefresh();
    }

    @Override
    public void loadFullViewListMore(List<GetFullViewList> fullViews) {
        // Mutates the adapter's own list in place and tells the adapter of the new rows at its end.
        fullViewListAdapter.getDesignLists().addAll(fullViews);
        fullViewListAdapter.notifyItemRangeInserted(fullViewListAdapter.getItemCount() - fullViews.size(), fullViews.size());
        // Fewer than size items means the server has no more pages.
        if (fullViews.size() < size){
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else{
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void loadFullViewListRefreshFail() {
        refreshLayout.finishRefresh();
    }

    /**
     * Undoes the increment from the load-more listener.
     */
    @Override
    public void loadFullViewListMoreFail() {
        page--;
        refreshLayout.finishLoadMore();
    }

}
