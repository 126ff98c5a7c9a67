/*
 * Shows two text tabs over a single WebView and loads a different page for each tab. The first
 * tab's page loads at start. Selecting a tab stops the current load and loads that tab's page. A
 * WebChromeClient drives a progress bar from load progress and hides it when progress reaches 100.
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

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.CommonWebViewClient;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.appCore.bean.TextTabEntity;

import java.util.ArrayList;

public class DecorKnowActivity extends BaseActivity {
    @BindView(R.id.topTab)
    CommonTabLayout topTab;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.actionTitle)
    TextView actionTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decor_know);
        ButterKnife.bind(this);
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TextTabEntity("半包施工"));
        tabEntities.add(new TextTabEntity("半包材料"));
        topTab.setTabData(tabEntities);
        // JavaScript is enabled because the loaded pages may depend on scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new CommonWebViewClient(this, webView));
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // INVISIBLE rather than GONE keeps the bar's space in the layout, so the page does
                // not shift when loading ends.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                }else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        });
        // This is the same page as tab 0, which is selected at start, so the initial content
        // matches the highlighted tab.
        webView.loadUrl("https://web.example/xs/gc.jsp");
        topTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The unfinished load is stopped first, so the page being left cannot keep loading
                // or keep sending progress updates.
                webView.stopLoading();
                // Only positions 0 and 1 exist, because two tab entries were added; any other
                // position would leave the page as it is.
                switch (position) {
                    case 0:
                        webView.loadUrl("https://web.example/xs/gc.jsp");
                        break;
                    case 1:
                        webView.loadUrl("https://web.example/xs/gccl.jsp");
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }
}
