/*
 * Shows a list of HouseImg items in a RecyclerView. Each row is inflated from house_img_item and
 * shows the item's text, plus an image that Glide loads from the item's image value. The adapter
 * keeps the list it was given and reads its entries and size on every bind, so changes to that
 * list appear after a notify call.
 */
package im.lepu.stardecor.home;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.home.model.HouseImg;

import java.util.List;

public class HouseImgAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    List<HouseImg> houseImgList;

    public HouseImgAdapter(List<HouseImg> houseImgList) {
        this.houseImgList = houseImgList;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.house_img_item, parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // position is below getItemCount, which reads the same list.
        HouseImg houseImg = houseImgList.get(position);
        holder.setText(R.id.houseContent, houseImg.getContent());
        Glide.with(holder.getContext()).load(houseImg.getImage()).into(holder.getImageView(R.id.houseImg));
    }

    @Override
    public int getItemCount() {
        return houseImgList.size();
    }
}
