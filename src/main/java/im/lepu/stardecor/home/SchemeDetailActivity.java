/*
 * Fetches the company's whole scheme list from moreScheme on an io thread, then on the main thread
 * walks every house type's schemeList for the id from the intent. A match sets the title and loads
 * its url into a WebView whose chrome client drives the progress bar; no match shows a toast, and
 * a failed request shows a network error toast. onDestroy disposes the request before destroying
 * the WebView.
 */
package im.lepu.stardecor.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.CommonWebViewClient;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.home.model.MoreScheme;
import im.lepu.stardecor.home.model.SchemeInfo;
import im.lepu.stardecor.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shows one scheme, chosen by the long "SchemeId" extra: it finds the scheme in the company's
 * scheme lists and shows its title and its page.
 */
public class SchemeDetailActivity extends BaseActivity {

    @BindView(R.id.actionTitle)
    TextView actionTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheme_detail);
        ButterKnife.bind(this);
        // Without the extra the id is -1, which matches only a scheme whose id is -1.
        long schemeId = getIntent().getLongExtra("SchemeId", -1);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CommonWebViewClient(this, webView));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 40 the bar is visible and shows 40; at 100 it becomes INVISIBLE, which keeps
                // its space in the layout.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        });

        disposable = ServiceManager.getDecorationService().moreScheme(companyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> result.handleResult(() -> {
                    for (MoreScheme more : result.getData()) {
                        // House types without schemes are skipped instead of breaking the loop.
                        if (more.getSchemeList() == null) continue;
                        for (SchemeInfo scheme : more.getSchemeList()) {
                            if (scheme.getSchemeId() == schemeId) {
                                actionTitle.setText(scheme.getTitle());
                                webView.loadUrl(scheme.getUrl());
                                // Leaves only the success block, so the not-found toast below is
                                // skipped after the first match.
                                return;
                            }
                        }
                    }
                    toastMessage("未找到该方案");
                }), throwable -> {
                    throwable.printStackTrace();
                    toastMessage("网络错误，请检查网络连接");
                });
    }

    @OnClick(R.id.actionBack)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The back key and back arrow page through the WebView history first and close the screen
        // only when no page is left.
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing first stops a late answer from setting the title or loading a URL into the
        // WebView destroyed on the next line.
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
        webView.destroy();
    }
}
