/*
 * Lists the company's customer-service contacts and lets the user add, edit, call or delete them.
 * Loading starts in onCreateView; when the list arrives, or fails to (then over an empty list), the
 * adapter, its click handlers and the swipe-to-delete helper are all built together. insertCSA,
 * updateCSA and the remove callbacks therefore assume that has already happened. Adding and
 * editing happen in CSAEditActivity, and their results come back through the presenter's event
 * subscription as insertCSA or updateCSA. A left swipe asks for confirmation, and the swiped
 * position is kept in a field because the remove callbacks carry no position.
 */
package im.lepu.stardecor.afterSales;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseFragment;
import im.lepu.stardecor.note.SwipeCallback;
import im.lepu.stardecor.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 客服列表
 */

public class CSAQueryFragment extends BaseFragment implements CSAQueryContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CSAQueryContract.Presenter presenter;
    private CSAAdapter adapter;
    /**
     * Position of the row last swiped left; both remove callbacks read it, to drop that row on
     * success or to redraw it on failure.
     */
    private int swipeItemPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_csa_query, container, false);
        ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        presenter = new CSAQueryPresenter(this);
        presenter.queryCSA(pref.getUserId(), companyCode);
        return rootView;
    }

    @OnClick(R.id.actionRight)
    public void onClick() {
        startActivity(new Intent(getContext(), CSAEditActivity.class));
    }

    @Override
    public void onCSAQuerySuccess(List<CSA> data) {
        adapter = new CSAAdapter(data);
        adapter.setOnItemClickListener((csa, position) -> {
            Intent intent = new Intent(getActivity(), CSAEditActivity.class);
            intent.putExtra("CSA", csa);
            startActivity(intent);
        });
        // Opens the dialer with the number filled in rather than placing the call; an empty number
        // only shows a toast.
        adapter.setOnCallButtonClick(csa -> {
            String tel = csa.getTel();
            if (TextUtils.isEmpty(tel)) {
                CommonUtil.showToast("没有设置该客服的联系电话");
            } else {
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
            }
        });
        recyclerView.setAdapter(adapter);
        SwipeCallback callback = new SwipeCallback();
        callback.setOnSwipeLeftListener(swipeItemPosition -> {
            this.swipeItemPosition = swipeItemPosition;
            // The positive button deletes the record at the swiped position by its customer id.
            // The negative button, or cancelling the dialog, redraws that row so the swiped-out
            // item returns.
            AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                    .setMessage("确定要删除吗?")
                    .setPositiveButton("确定",
                            (d, which) -> presenter.removeCSA(pref.getUserId(), companyCode, adapter.getData().get(swipeItemPosition).getCustomerId()))
                    .setNegativeButton("取消",
                            (d, which) -> adapter.notifyItemChanged(swipeItemPosition))
                    .create();
            dialog.setOnCancelListener(d -> adapter.notifyItemChanged(swipeItemPosition));
            dialog.show();
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onCSAQueryFailed(String failedInfo) {
        CommonUtil.showToast(failedInfo);
        onCSAQuerySuccess(new ArrayList<>());
    }

    @Override
    public void insertCSA(CSA csa) {
        // New contacts go to the top, and the list scrolls there so the user sees them.
        adapter.getData().add(0, csa);
        adapter.notifyItemInserted(0);
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void updateCSA(CSA csa) {
        // Finds the row by CSA equality, so the match depends on how CSA defines equals.
        int position = adapter.getData().indexOf(csa);
        adapter.getData().set(position, csa);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onCSARemoveSuccess() {
        adapter.getData().remove(swipeItemPosition);
        adapter.notifyItemRemoved(swipeItemPosition);
    }

    @Override
    public void onCSARemoveFailed(String failedInfo) {
        adapter.notifyItemChanged(swipeItemPosition);
        CommonUtil.showToast(failedInfo);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
