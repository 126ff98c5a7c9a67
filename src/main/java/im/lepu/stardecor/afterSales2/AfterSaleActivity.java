/*
 * Collects an after-sale repair request. The user picks an area from a bottom sheet, picks a date
 * and then a time from two chained pickers, adds photos through a multi-image selector, and types
 * an address, a phone number and requirement text. Picked image paths are kept in two places:
 * imageData, which is what gets submitted, and ImageBean rows in the grid adapter. On commit the
 * inputs are checked in a fixed order and handed to the presenter, which uploads and posts them.
 * The presenter then calls back onAddSuccess to close the screen, or onImageRemovedSuccess to drop
 * a photo.
 */
package im.lepu.stardecor.afterSales2;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;

import im.lepu.imageselectorlib.MultiImageSelector;
import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.imagePreview.ImageBean;
import im.lepu.stardecor.imagePreview.PhotoPreviewActivity;
import im.lepu.stardecor.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 申请售后
 */
public class AfterSaleActivity extends BaseActivity implements AfterSaleContract.View {

    /**
     * Request code that onActivityResult matches to recognise results from the image selector
     * started by the add-tile click handler.
     */
    private static final int REQUEST_CODE = 4641;
    @BindView(R.id.areaTV)
    TextView areaTV;
    @BindView(R.id.areaLayout)
    RelativeLayout areaLayout;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.timeLayout)
    RelativeLayout timeLayout;
    @BindView(R.id.addressET)
    EditText addressET;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.requireET)
    EditText requireET;
    @BindView(R.id.hintLayout)
    LinearLayout hintLayout;
    @BindView(R.id.phoneET)
    EditText phoneET;

    private String area;
    private AreaBottomSheet areaBottomSheet;
    AfterSaleImageAdapter adapter;
    /**
     * Index of the chosen area in the bottom sheet, -1 until one is picked. It is written to
     * shared preferences each time the sheet opens so the sheet can highlight it.
     */
    private int selectPosition = -1;
    private Calendar calendar = Calendar.getInstance();
    /**
     * Chosen appointment time in epoch milliseconds. 0 means no time has been picked yet, which
     * the commit check relies on.
     */
    private long dateMillis;
    /**
     * Local file paths that are sent to the presenter on commit; an empty list blocks commit.
     */
    private List<String> imageData = new ArrayList<>();
    private AfterSaleContract.Presenter presenter;
    Unbinder unbinder;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results carry nothing to add, so they are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            List<String> paths = data.getStringArrayListExtra("select_result");
            // Each path is prepended like its bean below, so both lists hold the same order.
            for (String s : paths) imageData.add(0, s);
            for (String s : paths) {
                // Each bean is inserted at index 0 and announced with notifyItemInserted(0), so
                // the add tile built in onCreate is pushed to the end of the grid.
                adapter.getData().add(0, new ImageBean(1L, s));
                adapter.notifyItemInserted(0);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_sale);
        unbinder = ButterKnife.bind(this);
        areaBottomSheet = new AreaBottomSheet();
        // The sheet reports the tapped name and its index. Both are kept so commit can check the
        // area and the next opening of the sheet can highlight the index.
        areaBottomSheet.setOnItemClickCallback((area, selectPosition) -> {
            this.area = area;
            this.selectPosition = selectPosition;
            areaTV.setText(area);
            areaBottomSheet.dismiss();
        });
        presenter = new AfterSalePresenter(this);
        // Four photo tiles per row; nested scrolling is turned off for the grid.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setNestedScrollingEnabled(false);
        requireET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint overlay is hidden as soon as the requirement field has any text, and
                // shown again when the field is cleared.
                if (s.length() > 0) {
                    hintLayout.setVisibility(View.GONE);
                } else {
                    hintLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ArrayList<ImageBean> list = new ArrayList<>();
        // A single bean with id -1 and no path acts as the add tile. The adapter draws it with the
        // add drawable, and a click on it starts the picker.
        list.add(new ImageBean(-1L, null));
        adapter = new AfterSaleImageAdapter(list);
        adapter.setOnImageItemClickListener((data, bean, index) -> {
            if (bean.getId() == -1) {
                // Storage and camera permissions are requested together. The selector starts only
                // if the result is granted; otherwise a toast is shown.
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                        .subscribe(isGranted -> {
                            if (isGranted) {
                                MultiImageSelector.getInstance(this).showCamera(true).multi().start(this, REQUEST_CODE);
                            } else {
                                CommonUtil.showToast("您没有授权获取图片");
                            }
                        });
            } else {
                Intent intent = new Intent(this, PhotoPreviewActivity.class);
                // Real photos open the preview with the whole bean list and the tapped index, with
                // the add and remove buttons turned on.
                intent.putExtra("Images", data);
                intent.putExtra("CurrentIndex", index);
                intent.putExtra("HashAddButton", true);
                intent.putExtra("HasRemoveButton", true);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        areaLayout.setOnClickListener(v -> {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // The current selection is saved before show() because the sheet reads "areaSelect"
            // from default preferences when its view is created.
            edit.putInt("areaSelect", selectPosition);
            edit.apply();
            areaBottomSheet.show(getFragmentManager(), "");
        });
        // A date picker opens first, seeded from calendar. Picking a date opens a time picker in
        // 24-hour mode, and only the time callback stores the result.
        timeLayout.setOnClickListener(v -> new DatePickerDialog(AfterSaleActivity.this, R.style.DatePickerDialogStyle, (datePicker, year, month, dayOfMonth) -> new TimePickerDialog(AfterSaleActivity.this, R.style.DatePickerDialogStyle, (timePicker, hourOfDay, minute) -> {
            calendar.set(year, month, dayOfMonth, hourOfDay, minute);
            // Month is zero-based, so month 2 is shown as 3. Hour and minute are zero-padded, so 9
            // and 5 show as 09:05, while month and day are not padded.
            timeTV.setText(year + "-" + (month + 1) + "-" + dayOfMonth + " " + String.format("%02d", hourOfDay) + ":" + String.format("%02d", minute));
            // calendar keeps the last picked value, so reopening the pickers starts from it.
            dateMillis = calendar.getTimeInMillis();
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show(), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show());
        commit.setOnClickListener(v -> {
            // Checks run in a fixed order, and the first failure shows its toast and stops. The
            // past-time and phone-length checks come only after all the emptiness checks.
            if (area == null) {
                CommonUtil.showToast("请选择维修区域");
                return;
            }
            if (dateMillis == 0) {
                CommonUtil.showToast("请选择预约时间");
                return;
            }
            if (imageData.isEmpty()) {
                CommonUtil.showToast("请提供需要维修的位置的图片");
                return;
            }

            String address = addressET.getText().toString();
            if (TextUtils.isEmpty(address)) {
                CommonUtil.showToast("请填写真实的详细地址");
                return;
            }

            String phone = phoneET.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                CommonUtil.showToast("请填写真实的手机号码");
                return;
            }
            // The time is compared against the device clock at tap time, so a time picked earlier
            // can become invalid while the form stays open.
            if (dateMillis < new Date().getTime()) {
                CommonUtil.showToast("预约时间不能小于当前时间");
                return;
            }
            // Only the length is checked: any 11 characters pass.
            if (phone.length() != 11) {
                CommonUtil.showToast("电话号码格式不正确");
                return;
            }

            String requirement = requireET.getText().toString();
            // The requirement text may be empty; it is the only field that is not validated.
            presenter.addAfterSaleInfo(pref.getUserId(), dateMillis, address, phone, requirement, area, companyCode, imageData);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound first, then the presenter disposes its event and network
        // subscriptions.
        unbinder.unbind();
        presenter.onDestroy();
    }

    @Override
    public void onAddSuccess() {
        // Finishing closes the form once the presenter reports a successful submit.
        toastMessage("提交成功");
        finish();
    }

    @Override
    public void onImageRemovedSuccess(int position) {
        // The same index is removed from the adapter list and from imageData, so the position must
        // be valid in both.
        adapter.getData().remove(position);
        imageData.remove(position);
        adapter.notifyItemRemoved(position);
    }
}
