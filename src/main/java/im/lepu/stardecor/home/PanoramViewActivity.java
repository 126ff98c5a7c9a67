/*
 * Shows a web page from the "Url" extra in a WebView with JavaScript, DOM storage and an app cache
 * in the app's cache directory. The header shows the "Title" extra when one is given, and
 * otherwise the page's own title. A WebChromeClient drives the progress bar, and
 * CommonWebViewClient is installed as the WebViewClient. onDestroy destroys the WebView.
 */
package im.lepu.stardecor.home;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.CommonWebViewClient;
import im.lepu.stardecor.appCore.base.BaseActivity;

public class PanoramViewActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.actionTitle)
    TextView actionTitle;
    @BindView(R.id.webView)
    WebView webView;
    String realTitle ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panoram_view);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("Url");
        realTitle = getIntent().getStringExtra("Title");
        // Setting the title here fills the header before the page starts loading.
        if (realTitle != null) {
            actionTitle.setText(realTitle);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 is 8,388,608 bytes, an 8 MiB cap on the app cache.
        settings.setAppCacheMaxSize(8 * 1024 * 1024);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);

        // setMixedContentMode exists from API 21. NEVER_ALLOW blocks HTTP resources on an HTTPS
        // page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new CommonWebViewClient(PanoramViewActivity.this, webView));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. At 100 the bar becomes INVISIBLE and keeps its
                // space; below 100 it is shown.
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
                // The extra title always takes priority. With a null extra, the page's own title
                // is shown instead.
                if (realTitle != null) {
                    actionTitle.setText(realTitle);
                }else {
                    actionTitle.setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Shows a toast, then returns the default handler's result. The base
                // WebChromeClient returns false here, so no file picker opens.
                toastMessage("xxxxx");
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });

        webView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. The WebView must not be used after destroy.
        webView.destroy();
    }
}
