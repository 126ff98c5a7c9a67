/*
 * Shows the user's bill images in a four-column grid ending in an add tile, lets the user pick new
 * images, and previews existing ones. The presenter is created in the first onCreateView and asked
 * for the list each time the view exists; its callbacks build or patch the adapter's list. Picked
 * image paths return through onActivityResult and go to the presenter for upload, and removals
 * arrive as a position to drop.
 */
package im.lepu.stardecor.myDecor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class SaveBillFragment extends BaseFragment implements SaveBillContract.View {
  private SaveBillContract.Presenter presenter;
  /**
   * Identifies the image selector's result in onActivityResult.
   */
  private static final int REQUEST_CODE = 4641;
  private SketchImageAdapter adapter;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    if (presenter == null) presenter = new SaveBillPresenter(this);
    View v = inflater.inflate(R.layout.fragment_save_bill, container, false);
    unbinder = ButterKnife.bind(this, v);
    recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
    return v;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    presenter.initBill(pref.getUserId(), companyCode);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override public void onBillInited(ArrayList<ImageBean> images) {
    // The entry with id -1 is the "add image" placeholder
    images.add(new ImageBean(-1L, null));
    adapter = new SketchImageAdapter(images);
    adapter.setOnImageItemClickListener((data, bean, position) -> {
      // Tapping the add tile asks for storage and camera permission; RxPermissions emits true only
      // when both are granted.
      if (bean.getId() == -1) {
        new RxPermissions(getActivity())
            .request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")
            .subscribe(granted -> {
              if (granted) {
                MultiImageSelector.getInstance(getActivity())
                    .showCamera(true)
                    .multi()
                    .start(SaveBillFragment.this, REQUEST_CODE);
              } else {
                CommonUtil.showToast("您没有授权获取图片");
              }
            });
      } else {
        Intent intent = new Intent(getContext(), PhotoPreviewActivity.class);
        // The whole list, add tile included, is passed together with the tapped index.
        intent.putExtra("Images", data);
        intent.putExtra("CurrentIndex", position);
        intent.putExtra("HashAddButton", true);
        intent.putExtra("HasRemoveButton", true);
        startActivity(intent);
      }
    });
    recyclerView.setAdapter(adapter);
  }

  @Override public void onBillImageAddSuccess(ArrayList<ImageBean> images) {
    // New images go in at index 0, so the add tile stays last; with three images plus the tile,
    // adding two puts them at 0 and 1 and moves the tile to index 5.
    adapter.getData().addAll(0, images);
    adapter.notifyItemRangeInserted(0, images.size());
  }

  @Override public void onBillImageRemoveSuccess(int position) {
    // position comes from the remove event and is used directly as the adapter index.
    adapter.getData().remove(position);
    adapter.notifyItemRemoved(position);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick returns early, so data is read only after the selector reports success.
    if (resultCode != Activity.RESULT_OK) return;
    switch (requestCode) {
      case REQUEST_CODE: {
        // The chosen file paths are read under the select_result key and sent for upload.
        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
        presenter.addBillImages(pref.getUserId(), companyCode, paths);
      }
      break;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }
}
