/*
 * Lists one floor of materials in a vertical RecyclerView and opens a detail screen for a tapped
 * material. On view creation it builds a MainMaterialPresenter and asks it for the materials of
 * companyCode and floor(); the answer comes back through onInitSuccess or onInitFailed. Destroying
 * the view unbinds the views and disposes the pending request.
 */
package im.lepu.stardecor.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseFragment;
import im.lepu.stardecor.home.model.Material;
import im.lepu.stardecor.utils.CommonUtil;

import java.util.List;

public class MainMaterialFragment extends BaseFragment implements MainMaterialContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MainMaterialContract.Presenter presenter;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_material, container, false);
        unbinder = ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        presenter = new MainMaterialPresenter(this);
        // floor() is package-private and returns 1 here, so a subclass can override it to request
        // another floor through the same code.
        presenter.initData(companyCode, floor());
        return view;
    }

    @Override
    public void onInitSuccess(List<Material> materials) {
        MaterialAdapter materialAdapter = new MaterialAdapter(materials);
        recyclerView.setAdapter(materialAdapter);

        Gson gson = new Gson();
        materialAdapter.setOnItemClickListener(material -> {
            // The tapped Material travels to MaterialInfoActivity as a Gson JSON string in the
            // Material extra, so the receiver must parse it back into a matching model.
            String jsonString = gson.toJson(material);
            startActivity(new Intent(getActivity(), MaterialInfoActivity.class).putExtra("Material", jsonString));
        });
    }

    @Override
    public void onInitFailed(String msg) {
        CommonUtil.showToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Both calls run on the main thread, so no result can be delivered between unbinding and
        // disposing.
        presenter.onDestroy();
    }

    /**
     * The materials floor this tab lists: 1, the main materials.
     */
    int floor() {
        return 1;
    }
}
