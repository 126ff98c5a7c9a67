/*
 * Hosts the video list screen. Views are bound with ButterKnife when the view is inflated, and a
 * VideoPresenter is created once the view exists. The list is fetched again on every resume, using
 * the stored user id and company code. Results come back through loadData, which either installs a
 * fresh VideoAdapter or hides the list when the result is null. When the view is torn down, the
 * bindings are released and the presenter's pending requests are disposed.
 */
package im.lepu.stardecor.myDecor;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseFragment;
import im.lepu.stardecor.myDecor.model.VideoInfo;

import java.util.List;

public class VideoFragment extends BaseFragment implements VideoContract.IView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;

    private VideoContract.IPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is created here rather than once per fragment, so a rebuilt view gets a
        // new one after onDestroyView has disposed the old one.
        presenter = new VideoPresenter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume always runs after onViewCreated, so the presenter exists here. The user id is
        // parsed with Integer.parseInt, which throws NumberFormatException for a non-numeric
        // value.
        presenter.initData(Integer.parseInt(pref.getUserId()),companyCode);
    }

    @Override
    public void loadData(List<VideoInfo> list) {
        if (list != null) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(new VideoAdapter(list));
        } else {
            // INVISIBLE hides the list but keeps its layout space, unlike GONE.
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        presenter.onDestroy();
    }
}
