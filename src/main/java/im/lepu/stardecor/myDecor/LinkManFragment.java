/*
 * Fills the contacts tab from a presenter and keeps the tab's views in step with the presenter's
 * callbacks. onCreateView binds the views and wires the host's add button, tap-to-edit and
 * swipe-to-delete on the list. It then creates the presenter and asks it for the contacts. Each
 * edit goes through OtherWorkerFragmentDialog, whose callback calls the presenter, and each
 * success callback updates warranty or adapter.data and notifies the list. warranty is shared
 * state: the fixed-contact getters, showInfo and onModifySuccess read or change it, and
 * onInitSuccess replaces it whole.
 */
package im.lepu.stardecor.myDecor;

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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseFragment;
import im.lepu.stardecor.myDecor.model.OtherWorker;
import im.lepu.stardecor.myDecor.model.Warranty;
import im.lepu.stardecor.note.SwipeCallback;
import im.lepu.stardecor.utils.CommonUtil;

/**
 * Contacts tab: the four fixed contacts (call on the phone icon, edit on the text) and the list of
 * other workers (call, edit on tap, delete on a left swipe after confirmation, add through the host
 * activity's rightAction).
 */
public class LinkManFragment extends BaseFragment implements LinkManContract.View {

    /**
     * Role names of the fixed contacts, indexed by type - 1 (1 supervisor, 2 designer, 3 pm,
     * 4 after-market).
     */
    private static final String[] ROLES = {"监理", "设计师", "项目经理", "售后"};

    /**
     * The call views dial and the info views open the edit dialog; onClick maps each id to its
     * type, 1 to 4.
     */
    @BindView(R.id.call1) ImageView call1;
    @BindView(R.id.call2) ImageView call2;
    @BindView(R.id.call3) ImageView call3;
    @BindView(R.id.call4) ImageView call4;
    @BindView(R.id.info1) TextView info1;
    @BindView(R.id.info2) TextView info2;
    @BindView(R.id.info3) TextView info3;
    @BindView(R.id.info4) TextView info4;
    @BindView(R.id.otherRV) RecyclerView otherWorkerRV;

    /**
     * Assigned at the end of onCreateView; the listeners set earlier reach it only on user action,
     * which comes after that.
     */
    private LinkManContract.Presenter presenter;
    /**
     * adapter.data is the list's model; this fragment changes it directly and then sends the
     * matching notify call.
     */
    private OtherWorkerAdapter adapter;
    /**
     * Starts empty (every name and phone ""), so clicks before the first load find no phone.
     */
    private Warranty warranty = new Warranty();
    /**
     * The worker awaiting deletion; onDelOtherWorkerSuccess does not say which one it was.
     */
    private OtherWorker deletingWorker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_link_man, container, false);
        ButterKnife.bind(this, view);

        // The add button belongs to the host activity and the ledger tab puts its own listener on
        // it, so this tab installs the add-worker one each time it is created.
        getActivity().findViewById(R.id.rightAction).setOnClickListener(v ->
                OtherWorkerFragmentDialog.getInstance(null, null, null, null, (roleName, name, phone) ->
                        presenter.addOtherWorker(pref.getUserId(), companyCode, phone, roleName, name))
                        .show(getChildFragmentManager(), "OtherWorkerFragmentDialog"));

        // Vertical and not reversed, so workers appended by onAddOtherWorkerSuccess show at the
        // bottom.
        otherWorkerRV.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        adapter = new OtherWorkerAdapter();
        // Tapping a row opens the dialog prefilled with that worker, and saving sends the worker's
        // id with the edited values; onModifyOtherWorkerSuccess later swaps the row found by that
        // id.
        adapter.setOnItemClickCallback(worker ->
                OtherWorkerFragmentDialog.getInstance(null, worker.getWorkType(), worker.getName(), worker.getTel(), (roleName, name, phone) ->
                        presenter.modifyOtherWorker(pref.getUserId(), companyCode, worker.getId(), roleName, name, phone))
                        .show(getChildFragmentManager(), "OtherWorkerFragmentDialog"));
        otherWorkerRV.setAdapter(adapter);

        SwipeCallback swipeCallback = new SwipeCallback();
        swipeCallback.setOnSwipeLeftListener(position -> {
            // The worker is read now, while position still matches the swiped row, and the
            // dialog's buttons capture it.
            OtherWorker worker = adapter.data.get(position);
            AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                    .setMessage("确定要删除吗?")
                    .setPositiveButton("确定", (dialogInterface, i) -> {
                        deletingWorker = worker;
                        // The row is drawn back at once: the presenter reports no failure, and a
                        // success removes the row.
                        adapter.notifyItemChanged(position);
                        presenter.delOtherWorker(pref.getUserId(), companyCode, worker);
                    })
                    .setNegativeButton("取消", (dialogInterface, i) -> adapter.notifyItemChanged(position)).create();
            // Dismissing by back or by an outside tap redraws the swiped row just as the cancel
            // button does, so every way out of the dialog restores it.
            dialog.setOnCancelListener(dialogInterface -> adapter.notifyItemChanged(position));
            dialog.show();
        });
        new ItemTouchHelper(swipeCallback).attachToRecyclerView(otherWorkerRV);

        // Done last so the adapter already exists when the presenter answers; the result of
        // initWarranty arrives in onInitSuccess or onInitFailed.
        presenter = new LinkManPresenter(this);
        presenter.initWarranty(pref.getUserId(), companyCode);
        return view;
    }

    /**
     * Bound to call1..call4 (dial that contact) and info1..info4 (edit that contact).
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.call1:
                call(1);
                break;
            case R.id.call2:
                call(2);
                break;
            case R.id.call3:
                call(3);
                break;
            case R.id.call4:
                call(4);
                break;
            case R.id.info1:
                modify(1);
                break;
            case R.id.info2:
                modify(2);
                break;
            case R.id.info3:
                modify(3);
                break;
            case R.id.info4:
                modify(4);
                break;
        }
    }

    /**
     * Example: type 3 reads the pm phone. If that phone is empty, the toast names ROLES[2];
     * otherwise ACTION_DIAL opens the dialer with the number filled in, without placing the call.
     */
    private void call(int type) {
        String tel = getTel(type);
        if (TextUtils.isEmpty(tel)) {
            CommonUtil.showToast("没有设置 " + ROLES[type - 1] + " 的联系电话");
            return;
        }
        startActivity(new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + tel)));
    }

    private void modify(int type) {
        // The role field is prefilled with the role's name; the type alone decides what is saved.
        OtherWorkerFragmentDialog.getInstance(String.valueOf(type), ROLES[type - 1], getName(type), getTel(type),
                (roleName, name, phone) -> presenter.modifyWarranty(type, pref.getUserId(), companyCode, name, phone))
                .show(getChildFragmentManager(), "OtherWorkerFragmentDialog");
    }

    /**
     * Any type other than 1, 2 or 3 reads the after-market contact; getTel below maps types the
     * same way.
     */
    private String getName(int type) {
        switch (type) {
            case 1:
                return warranty.getSupervisor();
            case 2:
                return warranty.getDesigner();
            case 3:
                return warranty.getPm();
            default:
                return warranty.getAfterMarket();
        }
    }

    private String getTel(int type) {
        switch (type) {
            case 1:
                return warranty.getSupervisorTel();
            case 2:
                return warranty.getDesignerTel();
            case 3:
                return warranty.getPmTel();
            default:
                return warranty.getAfterMarketTel();
        }
    }

    /**
     * Redraws all four rows from warranty, name then phone, so callers change warranty first and
     * call this afterwards.
     */
    private void showInfo() {
        info1.setText(String.format("%s     %s", warranty.getSupervisor(), warranty.getSupervisorTel()));
        info2.setText(String.format("%s     %s", warranty.getDesigner(), warranty.getDesignerTel()));
        info3.setText(String.format("%s     %s", warranty.getPm(), warranty.getPmTel()));
        info4.setText(String.format("%s     %s", warranty.getAfterMarket(), warranty.getAfterMarketTel()));
    }

    @Override
    public void onInitSuccess(Warranty warranty) {
        // A null result leaves the previous contacts and list as they are.
        if (warranty == null) {
            return;
        }
        this.warranty = warranty;
        showInfo();
        // The list is refilled from the warranty's extend list; when extend is null, the list ends
        // up empty.
        adapter.data.clear();
        if (warranty.getExtend() != null) {
            adapter.data.addAll(warranty.getExtend());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInitFailed(String message) {
        toastMessage(message);
    }

    @Override
    public void onModifySuccess(int type, String name, String tel) {
        // Only the changed role is written into warranty before all four rows are redrawn; a type
        // outside 1 to 4 changes nothing but still redraws.
        switch (type) {
            case 1:
                warranty.setSuperVisorInfo(name, tel);
                break;
            case 2:
                warranty.setDesignerInfo(name, tel);
                break;
            case 3:
                warranty.setPMInfo(name, tel);
                break;
            case 4:
                warranty.setAfterMarketInfo(name, tel);
                break;
        }
        showInfo();
    }

    @Override
    public void onModifyFailed(String message) {
        toastMessage(message);
    }

    @Override
    public void onAddOtherWorkerSuccess(OtherWorker worker) {
        // Appended last to match the notifyItemInserted index: with three rows, the new one is
        // index 3.
        adapter.data.add(worker);
        adapter.notifyItemInserted(adapter.data.size() - 1);
    }

    @Override
    public void onModifyOtherWorkerSuccess(OtherWorker worker) {
        // Found by id: the presenter hands over a new object built from the edited values.
        for (int i = 0; i < adapter.data.size(); i++) {
            if (TextUtils.equals(adapter.data.get(i).getId(), worker.getId())) {
                adapter.data.set(i, worker);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onDelOtherWorkerSuccess() {
        // indexOf compares with equals, which OtherWorker does not override, so it finds the very
        // object captured at the swipe. If the list was refilled or the row replaced meanwhile,
        // the index is -1 and nothing is removed.
        int index = adapter.data.indexOf(deletingWorker);
        if (index >= 0) {
            adapter.data.remove(index);
            adapter.notifyItemRemoved(index);
        }
        // Reset after each success; the next delete sets it again before calling the presenter.
        deletingWorker = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the end of the fragment's life on to the presenter, which onCreateView created
        // earlier.
        presenter.onDestroy();
    }
}
