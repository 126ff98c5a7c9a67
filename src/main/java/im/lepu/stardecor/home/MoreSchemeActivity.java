/*
 * Lists schemes grouped under section titles in a two-column grid. The grouped list for the base
 * activity's companyCode is fetched on an IO thread, and each group is flattened into a title
 * entry followed by its schemes. Title rows span the full width and scheme rows take one column
 * each. Tapping a scheme opens SchemeDetailActivity with that scheme's id. A failed request shows
 * a toast, and the subscription is disposed in onDestroy.
 */
package im.lepu.stardecor.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.home.model.MoreScheme;
import im.lepu.stardecor.home.model.SchemeInfo;
import im.lepu.stardecor.network.ServiceManager;
import im.lepu.stardecor.utils.CommonUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MoreSchemeActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_scheme);
        ButterKnife.bind(this);
        disposable = ServiceManager.getDecorationService().moreScheme(companyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The list, adapter and layout manager are built inside the callback passed to
                    // handleResult, so the RecyclerView has no adapter until a response is
                    // handled.
                    result.handleResult(() -> {
                        // Flattening works like this: groups A with two schemes and B with one
                        // give [titleA, a1, a2, titleB, b1], five items, with headers at positions
                        // 0 and 3.
                        List<SchemeInfo> data = new ArrayList<>();
                        for (MoreScheme more : result.getData()) {
                            data.add(SchemeInfo.getTitleInstance(more.getTitle()));
                            data.addAll(more.getSchemeList());
                        }

                        final SchemeAdapter adapter = new SchemeAdapter();
                        adapter.setData(data);
                        adapter.setOnSchemeClickListener(scheme -> {
                            Intent intent = new Intent(MoreSchemeActivity.this, SchemeDetailActivity.class);
                            intent.putExtra("SchemeId", scheme.getSchemeId());
                            startActivity(intent);
                        });
                        final GridLayoutManager manager = new GridLayoutManager(this, 2);
                        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                // Headers take all spans (2) and schemes take 1, so after each
                                // title the schemes fill two per row. This depends on
                                // adapter.isHeader matching the title entries added above.
                                return adapter.isHeader(position) ? manager.getSpanCount() : 1;
                            }
                        });
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setAdapter(adapter);
                    });
                }, throwable -> {
                    throwable.printStackTrace();
                    // The toast is a Chinese message telling the user there is a network error and
                    // to check the connection.
                    CommonUtil.showToast("网络错误，请检查网络连接");
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing keeps a late response from touching views after the activity is destroyed.
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
    }
}
