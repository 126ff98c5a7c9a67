/*
 * Shows the tally list with a total. The presenter loads the list at creation. The fragment then
 * keeps the TallyList and the adapter data in step, adjusting the sum locally when entries are
 * added, changed or removed instead of reloading. Swiping a row left asks for confirmation first,
 * and swipeItemPosition carries that row to the removal callbacks.
 */
package im.lepu.stardecor.myDecor;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseFragment;
import im.lepu.stardecor.myDecor.model.TallyList;
import im.lepu.stardecor.myDecor.model.TallyModel;
import im.lepu.stardecor.note.SwipeCallback;
import im.lepu.stardecor.utils.AmountUtils;

public class TallyChildFragment extends BaseFragment implements TallyChildContract.View {

    private TallyAdapter adapter;
    @BindView(R.id.totalBalance) TextView totalBalance;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private View rightAction;
    private int swipeItemPosition;
    private TallyList tallyList;
    private TallyChildContract.Presenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tally_child, container, false);
        ButterKnife.bind(this, view);

        // The add button is in the host activity's layout, not this fragment's view. Opening
        // TallyAddActivity without an extra starts a new entry.
        rightAction = getActivity().findViewById(R.id.rightAction);
        rightAction.setOnClickListener(v -> startActivity(new Intent(getActivity(), TallyAddActivity.class)));
        presenter = new TallyChildPresenter(this);
        presenter.refreshData(pref.getUserId(), companyCode);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        return view;
    }

    @Override
    public void onTallyLoadSuccess(TallyList tallyList) {
        this.tallyList = tallyList;
        totalBalance.setText(String.format("结存: %s元", AmountUtils.changeF2Y(tallyList.getSum())));
        // Each load replaces the adapter and its listener. Tapping a row passes that entry to the
        // editor, which then takes the modify path.
        adapter = new TallyAdapter(tallyList.getList());
        adapter.setOnItemClickListener((item, position) -> {
            Intent i = new Intent(getActivity(), TallyAddActivity.class);
            i.putExtra("TallyModel", item);
            startActivity(i);
        });
        recyclerView.setAdapter(adapter);
        SwipeCallback swipeCallback = new SwipeCallback();
        // The position is stored so the removal callbacks can find the row after the request
        // returns.
        swipeCallback.setOnSwipeLeftListener(position -> {
            swipeItemPosition = position;
            AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                    .setMessage("确定要删除吗?")
                    .setPositiveButton("确定", (dialogInterface, i) -> presenter.removeTally(
                            pref.getUserId(), companyCode, adapter.getData().get(position).getTallyId())
                    )
                    .setNegativeButton("取消", ((dialogInterface, i) -> adapter.notifyItemChanged(position))).create();
            // Both the cancel button and dismissing the dialog call notifyItemChanged, which draws
            // the swiped row back in place.
            dialog.setOnCancelListener(dialogInterface -> adapter.notifyItemChanged(position));
            dialog.show();
        });
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerView);
    }

    @Override
    public void onTallySaveSuccess(TallyModel tallyModel) {
        // Before the first load finishes there is no list to patch, so the whole list is fetched
        // again.
        if (tallyList == null) {
            presenter.refreshData(pref.getUserId(), companyCode);
        }else {
            adapter.getData().add(0, tallyModel);
            tallyList.setList(adapter.getData());
            // Example: a total of 500 plus a new balance of 120 becomes 620.
            tallyList.setSum(tallyList.getSum() + tallyModel.getBalance());
            totalBalance.setText(String.format("结存: %s元", AmountUtils.changeF2Y(tallyList.getSum())));
            adapter.notifyItemInserted(0);
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onTallyModifySuccess(TallyModel tallyModel) {
        if (tallyList == null) {
            presenter.refreshData(pref.getUserId(), companyCode);
        }else {
            // indexOf finds the row through TallyModel's equals. Example: total 620, old balance
            // 120, new 80 gives 580.
            int index = adapter.getData().indexOf(tallyModel);
            long oldBalance = adapter.getData().get(index).getBalance();
            // The old balance is swapped for the new one: total - old + new.
            tallyList.setSum(tallyList.getSum() - oldBalance + tallyModel.getBalance());
            adapter.getData().set(index, tallyModel);
            totalBalance.setText(String.format("结存: %s元", AmountUtils.changeF2Y(tallyList.getSum())));
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onTallyRemovedSuccess() {
        // The row is read before it is removed, because its balance is needed to lower the total.
        TallyModel tallyModel = adapter.getData().get(swipeItemPosition);
        tallyList.setSum(tallyList.getSum() - tallyModel.getBalance());
        adapter.getData().remove(swipeItemPosition);
        totalBalance.setText(String.format("结存: %s元", AmountUtils.changeF2Y(tallyList.getSum())));
        adapter.notifyItemRemoved(swipeItemPosition);
    }

    @Override
    public void onTallyRemovedFailed(String info) {
        // Redrawing the row undoes the swipe, so the entry reappears after a failed removal.
        adapter.notifyItemChanged(swipeItemPosition);
        toastMessage(info);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the presenter's requests and its RxBus subscription.
        presenter.onDestroy();
    }
}
