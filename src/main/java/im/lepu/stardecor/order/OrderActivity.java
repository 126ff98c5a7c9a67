/*
 * Shows a booking form next to a map of the company's location and sends the booking through
 * OrderPresenter. onCreate binds the views and wires the date/time pickers and the submit button.
 * It then asks the presenter for company info, which comes back through onMapInited to fill in the
 * phone, the address and the map marker. The map view's lifecycle callbacks are forwarded from the
 * activity's own, and onDestroy also disposes the presenter's requests. A successful submit ends
 * in commitSuccess, which closes the screen.
 */
package im.lepu.stardecor.order;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.utils.CommonUtil;

import java.util.Calendar;
import java.util.Date;

public class OrderActivity extends BaseActivity implements OrderContract.View {
	
	private OrderContract.Presenter presenter;
	
	@BindView(R.id.actionBackSP)
	ImageView backButton;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.scrollView)
	ScrollView scrollView;
	@BindView(R.id.name)
	EditText nameET;
	@BindView(R.id.phoneNumber)
	EditText phoneNumberET;
	@BindView(R.id.address)
	EditText addressET;
	@BindView(R.id.date)
	TextView dateTV;
	@BindView(R.id.commit)
	View commit;
	@BindView(R.id.companyPhone)
	TextView companyPhone;
	@BindView(R.id.companyAddr)
	TextView companyAddress;
	@BindView(R.id.mapView)
	TextureMapView mapView;
	private AMap map;
	
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Booking time in epoch millis; it stays 0 until the time picker confirms, which is how the
	 * submit check detects that no time was chosen.
	 */
	private long dateMillis;
	/**
	 * Read from the "IsFromNearBy" intent extra; when true, only the title text changes.
	 */
	private boolean isFromNearBy = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order);
		ButterKnife.bind(this);
		presenter = new OrderPresenter(this);
		isFromNearBy = getIntent().getBooleanExtra("IsFromNearBy", false);
		if(isFromNearBy) {
			title.setText("工地参观");
		}
		// Gives the map view the saved state before its map is fetched.
		mapView.onCreate(savedInstanceState);
		map = mapView.getMap();
		// keep the scroll view from intercepting map gestures while the map is touched
		map.setOnMapTouchListener(event -> {
			// ACTION_UP hands scrolling back to the ScrollView; every other action, moves
			// included, holds it off.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				scrollView.requestDisallowInterceptTouchEvent(false);
			} else {
				scrollView.requestDisallowInterceptTouchEvent(true);
			}
		});
		backButton.setOnClickListener(v -> finish());
		dateTV.setOnClickListener(v -> {
			DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialogStyle,
					(datePicker, year, month, dayOfMonth) -> {
						// The time dialog opens only after a date is picked and starts at the
						// calendar's hour and minute, which keep the last confirmed time.
						TimePickerDialog timePickerDialog = new TimePickerDialog(this, R.style.DatePickerDialogStyle, (timePicker, hourOfDay, minute) -> {
							calendar.set(year, month, dayOfMonth, hourOfDay, minute);
							// Calendar months are 0-based, so picking March gives month 2 and the
							// label shows 3.
							dateTV.setText(year + "-" + (month + 1) + "-" + dayOfMonth + " " + hourOfDay + ":" + minute);
							dateMillis = calendar.getTimeInMillis();
						}, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
						timePickerDialog.show();
					}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
			datePickerDialog.show();
		});
		commit.setOnClickListener(view -> {
			String name = nameET.getText().toString();
			String phoneNumber = phoneNumberET.getText().toString();
			String address = addressET.getText().toString();
			if (TextUtils.isEmpty(name)) {
				CommonUtil.showToast("姓名不能为空!");
				return;
			}
			if (TextUtils.isEmpty(phoneNumber)) {
				CommonUtil.showToast("联系电话不能为空!");
				return;
			}
			if (TextUtils.isEmpty(address)) {
				CommonUtil.showToast("详细地址不能为空!");
				return;
			}
			// Checks run in order and stop at the first failure, so each tap shows at most one
			// toast.
			if (dateMillis <= 0) {
				CommonUtil.showToast("预约时间不能为空");
				return;
			}
			if(dateMillis < new Date().getTime()) {
				CommonUtil.showToast("预约时间不能小于当前时间");
				return;
			}
			// Only the length is checked: any 11-character entry passes.
			if (phoneNumber.length() != 11) {
				CommonUtil.showToast("电话号码格式不正确");
				return;
			}
			presenter.commit(pref.getUserId(), companyCode, name, phoneNumber, address, dateMillis);
		});
		presenter.initMap(companyCode);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		presenter.onDestroy();
	}
	
	@Override
	public void commitSuccess() {
		CommonUtil.showToast("提交成功");
		finish();
	}
	
	@Override
	public void onMapInited(String title, String phone, String address, double latitude, double longitude) {
		LatLng latLng = new LatLng(latitude, longitude);
		SpannableStringBuilder phoneSpannable = new SpannableStringBuilder(phone);
		// Colors the first five characters; OrderPresenter puts a six-character label before both
		// texts, so the span range fits the text it sends.
		phoneSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blackText)), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		companyPhone.setText(phoneSpannable);
		SpannableStringBuilder addressSpannable = new SpannableStringBuilder(address);
		addressSpannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blackText)), 0, 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		companyAddress.setText(addressSpannable);
		map.addMarker(new MarkerOptions().position(latLng)).showInfoWindow();
		// Zoom level 18 shows a close view centered on the marker.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
	}
	
}
