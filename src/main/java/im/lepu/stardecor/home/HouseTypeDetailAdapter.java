/*
 * Shows a list of house-type sections, where each row holds the section title and a nested
 * vertical list of that section's images rendered by HouseImgAdapter.
 */
package im.lepu.stardecor.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.home.model.HouseImg;
import im.lepu.stardecor.home.model.HouseTypeDetail;

import java.util.List;

public class HouseTypeDetailAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Used as given rather than copied; it must be non-null, and the row count follows its size.
     */
    List<HouseTypeDetail> houseTypeDetails;
    public HouseTypeDetailAdapter(List<HouseTypeDetail> houseTypeDetails){
        this.houseTypeDetails=houseTypeDetails;
    }
    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.house_type_detail_item,parent);
    }
    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
         HouseTypeDetail item = houseTypeDetails.get(position);
         List<HouseImg> houseImgs= item.getImages();
         holder.setText(R.id.typeName,item.getTitle());
         // The nested RecyclerView gets a new layout manager and a new HouseImgAdapter on every
         // bind, so a recycled row shows the images of its new position rather than its old one.
         RecyclerView recyclerView = holder.getConvertView().findViewById(R.id.houseImgRV);
         recyclerView.setLayoutManager(new LinearLayoutManager(holder.getContext(), RecyclerView.VERTICAL, false));
         recyclerView.setAdapter(new HouseImgAdapter(houseImgs));

    }

    @Override
    public int getItemCount() {
        return houseTypeDetails.size();
    }
}
