/*
 * Shows the web page named by the intent's "Url" extra in a WebView, under a title bar set from
 * the "ActionTitle" extra, with two buttons below it: one dials a saved hotline and one opens the
 * order screen. onCreate reads the extras, binds the views and hands the URL to initWebView, which
 * sets up the WebView, loads the page and attaches the listeners. Both the toolbar back arrow and
 * the system back key step back through the WebView's history before they close the screen.
 * onDestroy detaches and destroys the WebView and then nulls the field.
 */
package im.lepu.stardecor.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import im.lepu.stardecor.R;
import im.lepu.stardecor.account.LoginActivity;
import im.lepu.stardecor.appCore.CommonWebViewClient;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.order.OrderActivity;
import im.lepu.stardecor.utils.CommonUtil;

public class WebViewWithOrderActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.actionTitle)
    TextView actionTitleView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.actionBackSP)
    ImageView actionBackSP;
    @BindView(R.id.freeDesignTv)
    TextView freeDesignTv;
    private String actionTitle;
    /**
     * Set from the "IsFromNearBy" extra, false when it is absent; it changes the freeDesignTv
     * label and is passed on to OrderActivity.
     */
    private boolean isFromNearBy = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view_with_order);
        // Must come after setContentView and before any bound field is used, or those fields are
        // still null.
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("Url");
        // Null when the extra is missing, in which case the title view is set to null text.
        actionTitle = getIntent().getStringExtra("ActionTitle");
        isFromNearBy = getIntent().getBooleanExtra("IsFromNearBy", false);
        if (isFromNearBy) freeDesignTv.setText("工地参观");
        actionTitleView.setText(actionTitle);
        initWebView(url);
    }


    private void initWebView(String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 打开js开关
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String cachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(cachePath);
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setAppCacheEnabled(true);// 设置H5应用缓存
        webView.loadUrl(url);
        Logger.e(url);

        webView.setWebViewClient(new CommonWebViewClient(this, webView));

        // setMixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // INVISIBLE hides the bar once loading reaches 100 but keeps its layout space, so
                // the page does not shift.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
        // With history, for example after following two links, each tap goes back one page; with
        // no history left, the screen closes.
        actionBackSP.setOnClickListener(v -> {
            if (webView.canGoBack()) webView.goBack();
            else finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is nulled below, so the check stops a second destroy; the view is removed from
        // its parent before destroy() runs.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @OnClick({R.id.call, R.id.goToOrder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call:
                // A null value means no hotline was ever saved in the default preferences, so the
                // user gets a toast instead of a dial attempt.
                String hotLine = PreferenceManager.getDefaultSharedPreferences(this).getString("HotLine", null);
                if (hotLine != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hotLine)));
                } else {
                    CommonUtil.showToast("未找到联系电话");
                }
                break;
            case R.id.goToOrder:
                // pref is inherited from BaseActivity; when getUserInfo() returns null, the login
                // screen opens instead of the order screen.
                if (pref.getUserInfo() != null)
                    startActivity(new Intent(WebViewWithOrderActivity.this, OrderActivity.class).putExtra("IsFromNearBy", isFromNearBy));
                else startActivity(new Intent(WebViewWithOrderActivity.this, LoginActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same history rule as the toolbar back arrow.
        if (webView.canGoBack()) webView.goBack();
        else {
            finish();
            super.onBackPressed();
        }
    }


}
