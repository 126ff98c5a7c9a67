/*
 * Shows one design showcase: a cover image, its name and introduction, the designer's name, styles
 * and avatar, and a two-column staggered grid of items loaded page by page. The presenter receives
 * the design id from the launching intent and calls back loadData for the first page, then
 * loadMore or loadMoreError for later pages. page is raised before each load-more request and
 * lowered again when that request fails or returns nothing. Tapping the cover opens the panorama
 * link, and the order button leads to ordering or to login.
 */
package im.lepu.stardecor.design;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import de.hdodenhof.circleimageview.CircleImageView;

import im.lepu.stardecor.R;
import im.lepu.stardecor.account.LoginActivity;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.design.model.DesignShow;
import im.lepu.stardecor.design.model.DesignerInfo;
import im.lepu.stardecor.design.model.GetDesignInfo;
import im.lepu.stardecor.design.model.Possible;
import im.lepu.stardecor.home.PanoramViewActivity;
import im.lepu.stardecor.order.OrderActivity;
import im.lepu.stardecor.utils.CommonUtil;

import java.util.List;

public class DesignShowInfoActivity extends BaseActivity implements DesignShowInfoContract.View {


        @BindView(R.id.showName)
        TextView showName;
        @BindView(R.id.order)
        TextView order;
        @BindView(R.id.headPicture)
        CircleImageView headPicture;
        @BindView(R.id.designerName)
        TextView designerName;
        @BindView(R.id.designerStyles)
        TextView designerStyles;
        @BindView(R.id.showIntroduction)
        TextView showIntroduction;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.refreshLayout)
        SmartRefreshLayout refreshLayout;
        @BindView(R.id.actionBack)
        RelativeLayout actionBack;

    /**
     * These tags must match the presenter's own constants, which pick the callback that receives
     * the result.
     */
    private static final String LOADDATA="loadData";
    private static final String LOADMORE="loadMore";
    DesignShowInfoContract.Presenter presenter;

    @BindView(R.id.fullViewImg)
    ImageView fullViewImg;

    private PossibleListAdapter possibleListAdapter;
    private String name;
    private String fullViewLink;
    /**
     * Next page to request, starting at 1; the load-more listener raises it before each request.
     */
    private int page=1;
    /**
     * Page size; a page with fewer items than this is taken as the last one.
     */
    private int size=4;
    private boolean isLast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_show_info);

        ButterKnife.bind(this);
        // Makes the status bar fully transparent over the cover image and offsets actionBack below
        // it.
        StatusBarUtil.setTranslucentForImageView(this,0,actionBack);

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        // Pull-to-refresh is off; the footer load-more is active once the first page is in.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        presenter=new DesignShowInfoPresenter(this);

        // -1 means no id was passed. Then no first page is requested, and load-more stays off
        // because only loadData turns it on.
        int designId = getIntent().getIntExtra("id", -1);
        if(designId!=-1){
            // companyCode comes from BaseActivity.
            presenter.initData(companyCode,designId,page,size,LOADDATA);
        }

        // designId is effectively final, so the lambda can capture it.
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            page++;
            presenter.initData(companyCode,designId,page,size,LOADMORE);
        });

    }
    @Override
    public void loadData(GetDesignInfo result) {
        DesignerInfo designer = result.getDesigner();
        DesignShow designShow = result.getDesignShow();
        List<Possible> possibles = result.getPossible();
        // Kept for the cover tap, which opens this link in the panorama viewer.
        fullViewLink=designShow.getFullViewLink();
        name=designShow.getName();
        // Example: with size 4, a first page of 3 items sets isLast to true, and a page of 4 sets
        // it to false.
        if(possibles.size()<size){
            isLast=true;
        }else{
            isLast=false;
        }
        Glide.with(this).load(designShow.getImage()).into(fullViewImg);
        showName.setText(designShow.getName());
        showIntroduction.setText(designShow.getIntroduction());
        designerName.setText(designer.getName());
        designerStyles.setText(designer.getStyles());
        Glide.with(this).load(designer.getHeadPicture()).into(headPicture);

        // A fresh adapter replaces any earlier list. loadMore appends to this adapter's list, so
        // loadData must have run first.
        possibleListAdapter =new PossibleListAdapter(possibles);
        recyclerView.setAdapter(possibleListAdapter);
        // Turned on only here, so load-more cannot fire before the first page has arrived.
        refreshLayout.setEnableLoadMore(true);


    }
    @Override
    public void loadMore(GetDesignInfo result) {
        List<Possible> possibles = result.getPossible();
        // a single entry without a name marks the end of the list
        if(possibles.size()==1&&possibles.get(0).getName()==null){
            isLast=true;
            // Undoes the increment made by the load-more listener, and the footer switches to its
            // no-more-data state.
            page--;
            refreshLayout.finishLoadMoreWithNoMoreData();
        }else {
            if (possibles.size() < size) {
                isLast = true;
            } else {
                isLast = false;
            }
            // Counted before appending, so it equals the position of the first new item.
            int itemCount = possibleListAdapter.getPossibles().size();
            possibleListAdapter.getPossibles().addAll(possibles);
            // Example: 4 existing items plus 4 new ones inserts positions 4 to 7.
            possibleListAdapter.notifyItemRangeInserted(itemCount, possibles.size());
            refreshLayout.finishLoadMore();
        }

    }
    @Override
    public void loadMoreError() {
        CommonUtil.showToast("加载失败");
        // Steps back, so a retry asks for the same page again.
        page--;
        refreshLayout.finishLoadMore();
    }

    @OnClick({R.id.order,R.id.fullViewLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order:
                if(pref.getUserInfo()!=null) {
                    startActivity(new Intent(this, OrderActivity.class));
                }else{
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.fullViewLayout:
                // isEmpty covers both a null link, before data arrives, and an empty one.
                if(!TextUtils.isEmpty(fullViewLink)){
                    Intent intent=new Intent(this,PanoramViewActivity.class);
                    intent.putExtra("Url",fullViewLink);
                    intent.putExtra("Title","精彩案例");
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so no result reaches the destroyed views.
        presenter.onDestroy();
    }
}
