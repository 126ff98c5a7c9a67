/*
 * Shows the company's location on an AMap map and hands navigation off to an installed map app.
 * onCreate sets up the map view, then fetches company info in the background and, on the main
 * thread, passes the address and coordinates to onMapInited, which places a labelled marker and
 * moves the camera there. Tapping the marker asks searchMap which of Gaode or Baidu Maps is
 * installed and launches it, or shows a chooser pop when both are. Lifecycle callbacks are
 * forwarded to the map view, and onDestroy cancels the pending request.
 */
package im.lepu.stardecor.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.home.model.CompanyInfo;
import im.lepu.stardecor.network.ServiceManager;
import im.lepu.stardecor.utils.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 公司地址页面
 */

public class AddressMapActivity extends BaseActivity {
    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Taken from mapView in onCreate and null before that, so onMapInited can only run after
     * onCreate.
     */
    private AMap map;

    Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_map);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, since mapView is null until then.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        map = mapView.getMap();

        // Requests company info for companyCode and observes the result on the main thread,
        // because onMapInited touches the map and views. On failure the trace is printed and a
        // network error toast shown, with no retry.
        disposable = ServiceManager.getSystemService().getCompanyInfo(companyCode)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The callback passed to handleResult reads the CompanyInfo and draws the
                    // marker, using the address as its label.
                    result.handleResult(() -> {
                        CompanyInfo companyInfo = result.getData();
                        onMapInited(companyInfo.getAddress(), companyInfo.getLatitude(), companyInfo.getLongitude());
                    });
                }, throwable -> {
                    throwable.printStackTrace();
                    toastMessage("网络错误，请检查网络连接");
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

        // Cancelling keeps a late response from calling onMapInited after the map view is
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * 获取公司地址成功，添加marker
     */
    public void onMapInited(String address, double latitude, double longitude) {
        final LatLng latLng = new LatLng(latitude, longitude);
        //创建底部pop
        GuideBottomPop guideBottomPop = new GuideBottomPop(this);
        // Each button launches that app's navigation to these coordinates; the pop itself is shown
        // only in the "TWO" case below.
        guideBottomPop.setOnGaodeClick(() -> {
            openGaoDeNavi(latitude, longitude);
        });
        guideBottomPop.setOnBaiduClick(() -> {
            openBaiduNavi(latitude, longitude);
        });
        // Restores full window alpha once the pop is dismissed.
        guideBottomPop.setOnDismissListener(() -> CommonUtil.setBackAlpha(AddressMapActivity.this, 1.0f));
        //添加marker
        View markerView = LayoutInflater.from(this).inflate(R.layout.map_guide_marker, mapView, false);
        // The inflated layout is rendered into the marker icon bitmap, so changing these views
        // afterwards does not update the marker.
        TextView title = markerView.findViewById(R.id.title);
        LinearLayout guideLayout = markerView.findViewById(R.id.guideLayout);
        title.setText(address);
        final Marker marker = map.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(markerView))
                .position(latLng));
        // Each tap re-runs searchMap, so apps installed or removed while the screen is open are
        // picked up. The cases cover all four values searchMap returns, and returning true marks
        // the tap as handled.
        map.setOnMarkerClickListener(clickedMarker -> {
            switch (searchMap(AddressMapActivity.this)) {
                case "com.autonavi.minimap":
                    openGaoDeNavi(latitude, longitude);
                    break;
                case "com.baidu.BaiduMap":
                    openBaiduNavi(latitude, longitude);
                    break;
                case "TWO":
                    //都有，弹出选择框
                    guideBottomPop.show(AddressMapActivity.this);
                    break;
                case "NONE":
                    CommonUtil.showToast("请安装高德地图或百度地图后重试");
                    break;
            }
            return true;
        });
        marker.showInfoWindow();
        //移动到指定位置
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
    }

    /**
     * Collects the package names of all installed apps and returns "com.autonavi.minimap" if only
     * Gaode is present, "com.baidu.BaiduMap" if only Baidu, "TWO" if both and "NONE" otherwise.
     * With both installed, the first two conditions fail on their negations and the third gives
     * "TWO".
     */
    public static String searchMap(Context context) {
        String mapStatus = "";
        PackageManager pm = context.getPackageManager();
        //获取手机内所有应用
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        List<String> mapList = new ArrayList<>();
        // A null package list leaves mapList empty, which ends in "NONE".
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                mapList.add(packageInfo.packageName);
            }
        }
        if (mapList.contains("com.autonavi.minimap") && !mapList.contains("com.baidu.BaiduMap")) {
            mapStatus = "com.autonavi.minimap";//高德地图
        } else if (!mapList.contains("com.autonavi.minimap") && mapList.contains("com.baidu.BaiduMap")) {
            mapStatus = "com.baidu.BaiduMap";//百度
        } else if (mapList.contains("com.autonavi.minimap") && mapList.contains("com.baidu.BaiduMap")) {
            mapStatus = "TWO";
        } else {
            mapStatus = "NONE";
        }
        return mapStatus;
    }

    private void openBaiduNavi(double latitude, double longitude) {
        /* 调起百度地图APP */
        StringBuffer stringBuffer = new StringBuffer("baidumap://")
                .append("map/navi?location=")
                .append(latitude)
                .append(",")
                .append(longitude)
                .append("&type=TIME");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(android.net.Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.baidu.BaiduMap");
        startActivity(intent);
    }

    private void openGaoDeNavi(double latitude, double longitude) {
        /**
         * 使用高德地图导航
         */
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append("yitu8_driver")
                .append("&lat=")
                .append(latitude)
                .append("&lon=")
                .append(longitude)
                .append("&dev=")
                .append(1)
                .append("&style=")
                .append(0);
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(stringBuffer.toString()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded so the map view resumes along with the activity.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume, so the map view pauses with the activity.
        mapView.onPause();

    }

    /**
     * 方法必须重写
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view store its own state, which mapView.onCreate receives back through
        // savedInstanceState.
        mapView.onSaveInstanceState(outState);
    }
}
