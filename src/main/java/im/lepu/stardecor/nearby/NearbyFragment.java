/*
 * Shows a map centred on the user and marks the nearby sites fetched for that spot. Once location
 * permission is granted the map reports position fixes. Each fix recentres the camera and asks
 * NearbyPresenter for sites, which come back through onMapInited as markers. Each marker carries
 * its site as JSON, so a tap can rebuild the site and open its detail page. The fragment's
 * lifecycle callbacks forward create, resume, pause, save and destroy to the map view.
 */
package im.lepu.stardecor.nearby;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseFragment;
import im.lepu.stardecor.home.WebViewWithOrderActivity;
import im.lepu.stardecor.utils.CommonUtil;
import im.lepu.stardecor.utils.GPSUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class NearbyFragment extends BaseFragment implements NearbyContract.View {

    @BindView(R.id.actionTitle)
    TextView actionTitle;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.actionBar)
    RelativeLayout actionBar;

    NearbyContract.Presenter presenter;

    @BindView(R.id.mapView)
    TextureMapView mapView;
    AMap aMap;
    MyLocationStyle myLocationStyle;

    Disposable disposable;
    @BindView(R.id.serverOnlineIv)
    ImageView serverOnlineIv;

    public NearbyFragment() {
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_nearby, container, false);
        ButterKnife.bind(this, view);

        StatusBarUtil.setLightMode(getActivity());
        StatusBarUtil.setColor(getActivity(), Color.WHITE, 30);

        // Forwards the saved state so the map can restore itself; the lifecycle overrides below
        // forward the other stages.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        presenter = new NearbyPresenter(this);

        myLocationStyle = new MyLocationStyle();
        // Requests a position update every 10,000 ms, and each update runs the change listener
        // below.
        myLocationStyle.interval(10 * 1000);
        myLocationStyle.myLocationType(0);

        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationStyle(myLocationStyle);

        // Runs on every position fix. It centres the map at zoom 12 on the new spot and starts a
        // new site request, so the markers follow the user.
        aMap.setOnMyLocationChangeListener(location -> {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 12));

            presenter.initMap(companyCode, location);
        });

        // Decodes the site from the JSON snippet written in onMapInited to get its id. It then
        // opens the detail page with the company code and that id in the query. Returning true
        // marks the tap as handled, so the map skips its default marker behaviour.
        aMap.setOnMarkerClickListener(marker -> {
            NearSite site = new Gson().fromJson(marker.getSnippet(), NearSite.class);
            Intent intent = new Intent(getActivity(), WebViewWithOrderActivity.class);
            intent.putExtra("Url", "https://app.example/xs/ProjectDetails.jsp?companyCode=" + companyCode + "&nearSiteId=" + site.getNearSiteId());
            intent.putExtra("ActionTitle", "在线工地");
            intent.putExtra("IsFromNearBy", true);
            startActivity(intent);
            return true;
        });

        new RxPermissions(getActivity()).request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        // Location display starts only here, and with it the change listener and
                        // site loading; if permission is denied, a toast is shown and no markers
                        // appear.
                        aMap.setMyLocationEnabled(true);
                    } else {
                        CommonUtil.showToast("需要获取当前位置的权限");
                    }
                });

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String logoUrl = sp.getString("logo", null);
        String city = sp.getString("city", null);
        // The stored logo and city title are applied only when a city was saved; otherwise the bar
        // keeps its layout defaults.
        if (logo != null && city != null) {
            Glide.with(this).load(logoUrl).into(logo);
            actionTitle.setText(city);
        }

        return view;
    }

    @Override
    public void onMapInited(List<NearSite> siteList) {
        // The sites of an earlier update are taken off first (my location stays). Each site becomes
        // a marker with a custom view showing its title; the default info window is turned off.
        aMap.clear(true);
        for (NearSite site : siteList) {
            // The map view is passed only for layout parameters, and the view is not attached to
            // it; fromView below turns the inflated view into the marker bitmap.
            android.view.View markView = LayoutInflater.from(getActivity()).inflate(R.layout.mark_layout, mapView, false);
            TextView title = markView.findViewById(R.id.title);
            title.setText(site.getTitle());
            // The whole site goes into the snippet as JSON so the click listener can rebuild it,
            // and disabling the info window stops a tap from opening one.
            aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(markView))
                    .position(new LatLng(site.getLatitude(), site.getLongitude()))
                    .snippet(new Gson().toJson(site))
                    .title(site.getTitle())
            ).setInfoWindowEnable(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the toast shows again each time the user returns with
        // location services off.
        if (!GPSUtil.isOpen(getActivity()))
            toastMessage("请开启定位功能来获取当前位置");
        mapView.onResume();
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

        // Disposes the presenter's pending request so its result cannot reach this destroyed view.
        presenter.onDestroy();

        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.serverOnlineIv)
    public void onViewClicked() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String hotLine = sp.getString("HotLine", null);
        if (hotLine != null) {
            // ACTION_DIAL opens the dialer with the stored hotline filled in, and the user still
            // places the call; with no stored number a toast is shown instead.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotLine)));
        } else {
            CommonUtil.showToast("未找到联系电话");
        }
    }
}
