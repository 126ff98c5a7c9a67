/*
 * Shows warranty images in a four-column grid and lets the user add or preview them. The presenter
 * is created with the first view and loads the list once the view exists. A placeholder item is
 * appended to the list: tapping it opens a multi-image picker after storage and camera permissions
 * are granted, while tapping any other item opens a preview with add and remove buttons. Picked
 * paths come back through onActivityResult and go to the presenter for upload. Added images are
 * inserted at the front of the adapter's list, and removals arrive as positions that are applied
 * to that same list.
 */
package im.lepu.stardecor.myDecor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;

import im.lepu.imageselectorlib.MultiImageSelector;
import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseFragment;
import im.lepu.stardecor.imagePreview.ImageBean;
import im.lepu.stardecor.imagePreview.PhotoPreviewActivity;
import im.lepu.stardecor.utils.CommonUtil;

import java.util.ArrayList;

public class WarrantyFragment extends BaseFragment implements WarrantyContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    private WarrantyContract.Presenter presenter;

    /**
     * Tags the picker's result so that onActivityResult acts only on replies to this request.
     */
    private static final int REQUEST_CODE = 0x1221;
    private SketchImageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_save_bill, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The presenter subscribes to RxBus when it is created, so remove events are heard from
        // this point on. A rebuilt view keeps it, as only onDestroy disposes it.
        if (presenter == null) presenter = new WarrantyPresenter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every view creation, so a rebuilt view reloads the list and gets a new
        // adapter.
        presenter.initWarranty(pref.getUserId(), companyCode);
    }

    @Override
    public void onWarrantyInited(ArrayList<ImageBean> list) {
        // trailing placeholder item acts as the "add image" button
        list.add(new ImageBean(-1L, null));
        adapter = new SketchImageAdapter(list);
        adapter.setOnImageItemClickListener((data, bean, position) -> {
            // The id -1 marks the placeholder, so any image that carries that id would open the
            // picker instead of the preview.
            if (bean.getId() == -1L) {
                new RxPermissions(getActivity())
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                MultiImageSelector.getInstance(getActivity())
                                        .showCamera(true)
                                        .multi()
                                        .start(WarrantyFragment.this, REQUEST_CODE);
                            } else {
                                CommonUtil.showToast("您没有授权获取图片");
                            }
                        });
            } else {
                Intent intent = new Intent(getContext(), PhotoPreviewActivity.class);
                // The preview receives the whole list together with the index of the tapped item.
                intent.putExtra("Images", data);
                intent.putExtra("CurrentIndex", position);
                intent.putExtra("HashAddButton", true);
                intent.putExtra("HasRemoveButton", true);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onWarrantyImageAddSuccess(ArrayList<ImageBean> list) {
        // New images go in at index 0, so the placeholder stays last. For example, with three
        // images plus the placeholder and two images added, indices 0 and 1 hold the new images
        // and the placeholder moves to index 5.
        adapter.getData().addAll(0,list);
        adapter.notifyItemRangeInserted(0,list.size());
    }

    @Override
    public void onWarrantyImageRemoveSuccess(int position) {
        // The position comes from the remove event, so it must still point to the same item when
        // the server reply arrives.
        adapter.getData().remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves the grid unchanged.
        switch (resultCode) {

            case Activity.RESULT_OK:

                if (requestCode == REQUEST_CODE) {
                    // The picker returns the chosen file paths under the select_result key.
                    ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                    presenter.addWarrantyImg(pref.getUserId(),companyCode,paths);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
