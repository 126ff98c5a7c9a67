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

/**
 * The auxiliary materials tab (辅材料), beside MainMaterialFragment: the same list, asked for with
 * floor 2; a tap opens the detail screen with the item passed as JSON.
 */
public class SecondMaterialFragment extends BaseFragment implements MainMaterialContract.View {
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
        presenter.initData(companyCode, 2);
        return view;
    }

    @Override
    public void onInitSuccess(List<Material> materials) {
        MaterialAdapter materialAdapter = new MaterialAdapter(materials);
        Gson gson = new Gson();
        materialAdapter.setOnItemClickListener(material ->
                startActivity(new Intent(getActivity(), MaterialInfoActivity.class).putExtra("Material", gson.toJson(material))));
        recyclerView.setAdapter(materialAdapter);
    }

    @Override
    public void onInitFailed(String msg) {
        CommonUtil.showToast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestroy();
        unbinder.unbind();
    }
}
