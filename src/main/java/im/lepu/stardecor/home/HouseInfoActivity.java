/*
 * Shows the details of one house, chosen by the integer "id" intent extra, with a paged two-column
 * list of Possible items below them. onCreate sets up the layouts and asks the presenter for the
 * details and the first page. The presenter reports back through loadData, loadPossibleList,
 * loadMore or loadMoreError. The page counter is raised before each load-more request and lowered
 * again when that request fails or returns nothing.
 */
package im.lepu.stardecor.home;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.design.PossibleListAdapter;
import im.lepu.stardecor.design.model.Possible;
import im.lepu.stardecor.home.model.HouseInfo;
import im.lepu.stardecor.home.model.HouseTypeDetail;
import im.lepu.stardecor.utils.CommonUtil;
import im.lepu.stardecor.utils.GlideRoundTransform;

import java.util.List;

public class HouseInfoActivity extends BaseActivity implements HouseInfoContract.View {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.typeDetailRV)
    RecyclerView typeDetailRV;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.actionBack)
    RelativeLayout actionBack;
    @BindView(R.id.projectLocationImage)
    ImageView projectLocationImage;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.houseName)
    TextView houseName;
    @BindView(R.id.houseType)
    TextView houseType;
    @BindView(R.id.decorate)
    TextView decorate;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.place)
    TextView place;
    @BindView(R.id.beforeContent)
    TextView beforeContent;
    @BindView(R.id.projectLocationInfo)
    TextView projectLocationInfo;
    Unbinder unbinder;

    /**
     * Passed with each list request to tell a first load apart from a load-more.
     */
    private static final String LOADDATA = "loadData";
    private static final String LOADMORE = "loadMore";
    private HouseInfoContract.Presenter presenter;
    private PossibleListAdapter possibleListAdapter;
    /**
     * page starts at 1 and size is the page length; a page with fewer than size items is treated
     * as the last one.
     */
    private int page = 1;
    private int size = 4;
    private boolean isLast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_info);
        unbinder = ButterKnife.bind(this);

        // Makes the status bar fully transparent over the header image and offsets actionBack so
        // it is not covered by the bar.
        StatusBarUtil.setTranslucentForImageView(this, 0, actionBack);

        typeDetailRV.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Pull-to-refresh is turned off; refreshLayout is used only for its load-more footer, which
        // is on once the first page is in.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        presenter = new HouseInfoPresenter(this);

        // With no id extra nothing is requested, and both the detail views and the list stay
        // empty.
        int id = getIntent().getIntExtra("id",-1);
        if (id!=-1){
            presenter.initData(companyCode,id);
            presenter.initPossibleList(companyCode,page,size,LOADDATA);
        }
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is raised before the request, so every failure or empty path has to lower it
            // again.
            page++;
            presenter.initPossibleList(companyCode,page,size,LOADMORE);
        });
    }


    @Override
    public void loadData(HouseInfo houseInfo) {
        Glide.with(this).load(houseInfo.getDetailImage()).transform(new GlideRoundTransform(this,8,false)).into(image);
        houseName.setText(houseInfo.getName());
        houseType.setText("户型:  "+houseInfo.getHouseType());
        decorate.setText("装修情况:  "+houseInfo.getDecorate());
        area.setText("面积:  "+houseInfo.getArea());
        place.setText("位置:  "+houseInfo.getPlace());
        beforeContent.setText(houseInfo.getBeforeContent());
        projectLocationInfo.setText(houseInfo.getProjectLocationInfo());

        SimpleTarget simpleTarget = new SimpleTarget<GlideBitmapDrawable>() {
            @Override
            public void onResourceReady(GlideBitmapDrawable glideBitmapDrawable, GlideAnimation<? super GlideBitmapDrawable> glideAnimation) {
                ViewGroup.LayoutParams layoutParams = projectLocationImage.getLayoutParams();
                Bitmap bitmap = glideBitmapDrawable.getBitmap();
                // The image is shown at screen width minus 20dp, with the height scaled to keep
                // the bitmap's aspect ratio. For example, a 1080px screen with a 60px margin gives
                // width = 1020, and an 800x400 bitmap then gets height 1020*400/800 = 510.
                int width = CommonUtil.getScreenWidth(HouseInfoActivity.this)-CommonUtil.dip2px(HouseInfoActivity.this, 20);
                layoutParams.width = width;
                // The multiplication comes before the integer division so the result is not cut to
                // a whole ratio first.
                layoutParams.height = width*bitmap.getHeight()/bitmap.getWidth();
                projectLocationImage.setImageDrawable(glideBitmapDrawable);
            }
        };
        // Loaded into a SimpleTarget, not straight into the view, so the layout size can be set
        // from the bitmap before the drawable is shown.
        Glide.with(this).load(houseInfo.getProjectLocationImage()).transform(new GlideRoundTransform(this,8)).into(simpleTarget);
        List<HouseTypeDetail> houseTypeDetail = houseInfo.getHouseTypeDetail();
        // When there is no detail list, no adapter is set and typeDetailRV stays empty.
        if (houseTypeDetail!=null) typeDetailRV.setAdapter(new HouseTypeDetailAdapter(houseTypeDetail));
    }

    @Override
    public void loadPossibleList(List<Possible> possibleList) {
        // isLast becomes true when this page has fewer than size items, for example 3 of 4.
        isLast = possibleList.size()<size;
        // The adapter is created only when the first item has a name; a first item with a null
        // name is treated as a result with no entries.
        if (possibleList.get(0).getName()!=null) {
            possibleListAdapter = new PossibleListAdapter(possibleList);
            recyclerView.setAdapter(possibleListAdapter);
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void loadMore(List<Possible> possibleList) {
        // A single item with a null name means there is no further page. page is put back to the
        // last page shown, and the footer switches to its no-more-data state.
        if (possibleList.size()==1&&possibleList.get(0).getName()==null){
            isLast = true;
            page--;
            refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        isLast = possibleList.size()<size;
        // New items are appended to the adapter's own list, starting at its old size, and only
        // that range is inserted. For example, 4 items shown plus 4 new ones insert positions 4
        // to 7.
        int oldSize = possibleListAdapter.getPossibles().size();
        possibleListAdapter.getPossibles().addAll(possibleList);
        possibleListAdapter.notifyItemRangeInserted(oldSize,possibleList.size());
        refreshLayout.finishLoadMore();
    }

    @Override
    public void loadMoreError() {
        CommonUtil.showToast("加载失败");
        // Undoes the increment from the load-more listener, so the next attempt requests the same
        // page again.
        page--;
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        presenter.onDestroy();
    }
}
