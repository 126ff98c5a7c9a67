/*
 * Shows one sketch type's images in a four-column grid with a panorama tile, and passes user
 * actions to a presenter that reports back through the on... callbacks. onCreateView binds the
 * views, creates the presenter and asks it to load the sketch. onSketchInitSuccess then builds the
 * adapter, and the add and remove callbacks work on that adapter, so they rely on it existing.
 * Picked images return through onActivityResult and go to the presenter for upload. The panorama
 * tile opens a menu when a panorama exists and the editor when none does. sketchType and
 * sketchPanoramas are shared by all these paths.
 */
package im.lepu.stardecor.myDecor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import im.lepu.imageselectorlib.MultiImageSelector;
import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseFragment;
import im.lepu.stardecor.home.PanoramViewActivity;
import im.lepu.stardecor.imagePreview.ImageBean;
import im.lepu.stardecor.imagePreview.PhotoPreviewActivity;
import im.lepu.stardecor.myDecor.model.SketchInfo;
import im.lepu.stardecor.utils.CommonUtil;

import java.util.ArrayList;

public class SketchFragment extends BaseFragment implements SketchContract.View {

    /**
     * Request code used to start the multi-image picker from the add tile; onActivityResult acts
     * only on results that carry it.
     */
    private static final int REQUEST_CODE = 1001;

    /**
     * Stores the type in the arguments bundle under "SketchType", so it survives re-creation;
     * onCreate reads it back under the same key.
     */
    public static SketchFragment getInstance(int sketchType) {
        SketchFragment sketchFragment = new SketchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SketchType", sketchType);
        sketchFragment.setArguments(bundle);
        return sketchFragment;
    }

    /**
     * Sketch type taken from the arguments and sent with every presenter call; 0 picks one
     * panorama title and any other value picks the other.
     */
    private int sketchType;
    /**
     * Current panorama, or null after removal; null or an id of 0 is treated throughout as no
     * panorama.
     */
    private SketchInfo.SketchPanoramas sketchPanoramas;
    private SketchContract.Presenter presenter;
    private SketchImageAdapter adapter;
    /**
     * Kept as a field so the menu's click handlers can dismiss it after they act.
     */
    private BottomSheetDialog bottomSheetDialog;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.panoramas)
    ImageView panoramas;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, sketchType keeps its default of 0.
        if (null != bundle) {
            sketchType = bundle.getInt("SketchType");
        }
    }

    /**
     * Called by the presenter once the sketch loads; builds the grid from the server's images plus
     * one trailing add tile.
     */
    public void onSketchInitSuccess(SketchInfo sketchInfo) {

        this.sketchPanoramas = sketchInfo.getSketchPanoramas();

        // An id of -1 marks the add tile; both the adapter's binding and the click handler below
        // check for it.
        ImageBean photoBean = new ImageBean(-1L, null);

        ArrayList<ImageBean> sketchImages = sketchInfo.getSketchImages();
        // Appending the tile last keeps it at the end, because onSketchImageAddSuccess inserts new
        // images at index 0.
        sketchImages.add(photoBean);
        adapter = new SketchImageAdapter(sketchImages);
        // A tap on the add tile asks for permissions and opens the picker; a tap on an image opens
        // the preview at the tapped index.
        adapter.setOnImageItemClickListener((imagesData, currentItem, index) -> {
            if (currentItem.getId() == -1) {
                // 添加照片
                new RxPermissions(getActivity())
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            // The picker opens only if both permissions are granted. It allows the
                            // camera and multiple picks, and returns to this fragment's
                            // onActivityResult.
                            if (granted) {
                                MultiImageSelector
                                        .getInstance(getActivity())
                                        .showCamera(true)
                                        .multi()
                                        .start(SketchFragment.this, REQUEST_CODE);
                            } else {
                                CommonUtil.showToast("您没有授权获取图片");
                            }
                        });
            } else {
                // 查看照片
                Intent intent = new Intent(getContext(), PhotoPreviewActivity.class);
                // The preview receives the whole list, including the add tile, along with the
                // tapped position.
                intent.putExtra("Images", imagesData);
                intent.putExtra("CurrentIndex", index);
                intent.putExtra("HashAddButton", true);
                intent.putExtra("HasRemoveButton", true);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        if (null != sketchPanoramas && 0 != sketchPanoramas.getId()) {
            Glide.with(getActivity()).load(R.drawable.qj_360_icon).into(panoramas);
        } else {
            Glide.with(getActivity()).load(R.drawable.qj_360_icon).into(panoramas);
        }

    }

    public void onSketchInitFailed(String message) {
        CommonUtil.showToast(message);
    }

    /**
     * New images go in front, so the add tile stays last. For example, with 3 images plus the
     * tile, adding 2 puts them at 0 and 1 and moves the tile from 3 to 5.
     */
    public void onSketchImageAddSuccess(SketchInfo sketchInfo) {
        ArrayList<ImageBean> sketchImages = sketchInfo.getSketchImages();
        adapter.getData().addAll(0, sketchImages);
        adapter.notifyItemRangeInserted(0, sketchImages.size());
    }

    public void onSketchImageAddFailed(String message) {
        CommonUtil.showToast(message);
    }

    /**
     * The index comes from the removal event, so it must still match the row's adapter position
     * when the server confirms.
     */
    public void onSketchImageRemoveSuccess(int index) {
        adapter.getData().remove(index);
        adapter.notifyItemRemoved(index);
    }

    public void onSketchImageRemoveFailed(String message) {
        CommonUtil.showToast(message);
    }

    /**
     * Clearing the field makes the next tile click open the editor instead of the menu.
     */
    public void onPanoramRemoveSuccess() {
        sketchPanoramas = null;
        Glide.with(getActivity())
                .load(R.drawable.wtj3d)
                .into(panoramas);
    }

    @Override
    public void onPanoramUpdated(SketchInfo.SketchPanoramas sketchPanoramas) {
        this.sketchPanoramas = sketchPanoramas;
        if (null != sketchPanoramas && 0 != sketchPanoramas.getId()) {
            Glide.with(getActivity()).load(R.drawable.ytj_360).into(panoramas);
        } else {
            Glide.with(getActivity()).load(R.drawable.wtj3d).into(panoramas);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE:
                // Local paths of the picked files, read from the picker's "select_result" extra;
                // the presenter uploads them.
                ArrayList<String> imagePaths =
                        data.getStringArrayListExtra("select_result");
                presenter.addSketchImages(pref.getUserId(), companyCode, sketchType, imagePaths);
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_sketch, container, false);
        ButterKnife.bind(this, view);

        // Four columns; the add tile takes a cell just like an image.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        // The presenter is created with the first view and kept for later ones, as only onDestroy
        // disposes it; its constructor already subscribes to the event bus.
        if (presenter == null) presenter = new SketchPresenter(this);
        // Runs on every view creation, so the adapter is rebuilt when the response arrives.
        presenter.initSketch(pref.getUserId(), companyCode, sketchType);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the bus subscription and any pending requests held by the presenter.
        presenter.onDestroy();
    }

    /**
     * With a panorama, a bottom sheet offers view, edit and remove; without one, the editor opens
     * directly to create a new panorama.
     */
    @OnClick(R.id.panoramsLayout)
    public void onClick() {
        if (null != sketchPanoramas && 0 != sketchPanoramas.getId()) {
            bottomSheetDialog = new BottomSheetDialog(getActivity());
            View bottomSheetDialogView = getActivity().getLayoutInflater()
                    .inflate(R.layout.panoram_menu, null);
            bottomSheetDialogView.findViewById(R.id.viewPanoram)
                    .setOnClickListener(v -> {
                        Intent intent = new Intent(getActivity(), PanoramViewActivity.class);
                        intent.putExtra("Url", sketchPanoramas.getPanoramasUrl());
                        if (sketchType == 0) {
                            intent.putExtra("Title", "装修全景");
                        } else {
                            intent.putExtra("Title", "水电全景");
                        }
                        startActivity(intent);
                        bottomSheetDialog.dismiss();
                    });
            bottomSheetDialogView.findViewById(R.id.editPanoram)
                    .setOnClickListener(v -> {
                        // Editing passes the existing id and url, while the new-panorama branch
                        // below passes only the type.
                        Intent intent = new Intent(getActivity(), PanoramEditActivity.class);
                        intent.putExtra("SketchType", sketchType);
                        intent.putExtra("PanoramID", sketchPanoramas.getId());
                        intent.putExtra("Url", sketchPanoramas.getPanoramasUrl());
                        startActivity(intent);
                        bottomSheetDialog.dismiss();
                    });
            bottomSheetDialogView.findViewById(R.id.removePanoram)
                    .setOnClickListener(v -> {
                        // The outcome arrives in onPanoramRemoveSuccess, which clears
                        // sketchPanoramas and shows the no-panorama image.
                        presenter.removePanoram(pref.getUserId(), companyCode, sketchType, sketchPanoramas.getId());
                        bottomSheetDialog.dismiss();
                    });
            bottomSheetDialog.setContentView(bottomSheetDialogView);
            bottomSheetDialog.show();
        } else {
            Intent intent = new Intent(getActivity(), PanoramEditActivity.class);
            intent.putExtra("SketchType", sketchType);
            startActivity(intent);
        }
    }
}
