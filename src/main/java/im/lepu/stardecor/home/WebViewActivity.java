/*
 * Reads the URL and an optional title from the intent, sets up a WebView with JavaScript and DOM
 * storage, and loads the URL. The chrome client drives the progress bar and, only when no title
 * extra was given, copies each received page title into the title bar. The actionTitle field stays
 * as read in onCreate, so that check gives the same answer for every page loaded.
 */
package im.lepu.stardecor.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.CommonWebViewClient;
import im.lepu.stardecor.appCore.base.BaseActivity;

/**
 * Shows the web page of the "Url" extra. The title bar shows the "ActionTitle" extra, or the page's
 * own title when the extra is absent; its back arrow, like the back key, steps back through the
 * page history first and closes the screen when none is left.
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.actionTitle)
    TextView actionTitleView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Null means the title bar follows the page titles; set once in onCreate.
     */
    private String actionTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("Url");
        actionTitle = getIntent().getStringExtra("ActionTitle");
        if (actionTitle != null) actionTitleView.setText(actionTitle);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new CommonWebViewClient(this, webView));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 65 the bar is visible and shows 65; at 100 it becomes INVISIBLE, so its space
                // stays reserved.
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
                // A title from the intent always wins, so page titles never overwrite it.
                if (actionTitle == null) actionTitleView.setText(title);
            }
        });
        webView.loadUrl(url);
    }

    @OnClick(R.id.actionBack)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView with the screen; nothing uses it after this.
        webView.destroy();
    }
}
