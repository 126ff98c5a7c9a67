/*
 * Binds full-house case records to two-column staggered grid cells that show a cover image and
 * Chinese and English style labels, and opens DesignShowInfoActivity with the record's id on tap.
 * The adapter keeps the list reference it is given. The fragment replaces that list through
 * setDesignLists or appends to it through getDesignLists, and then notifies the adapter.
 */
package im.lepu.stardecor.design;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.design.model.GetFullViewList;
import im.lepu.stardecor.utils.CommonUtil;

import java.util.List;

public class FullViewListAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    private List<GetFullViewList> designLists;

    public void setDesignLists(List<GetFullViewList> designLists) {
        this.designLists = designLists;
    }

    public List<GetFullViewList> getDesignLists() {
        return designLists;
    }

    public FullViewListAdapter(List<GetFullViewList> designLists) {
        this.designLists = designLists;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.design_list_item, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        GetFullViewList designList = designLists.get(position);

        //2列
        int imgWidth = (CommonUtil.getScreenWidth(holder.getContext()) - CommonUtil.dip2px(holder.getContext(), 30)) / 2;
        //设置图片布局
        ImageView imageView = holder.getImageView(R.id.designImg);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = imgWidth;
        // Uses the same height pattern as the effect list: positions 1, 4, 7 and so on get 228/254
        // of the width, the rest 258/254. For example, a width of 495 gives 444 or 502.
        if ((position+1)%6==2 || (position+1)%6==5) {
            layoutParams.height = imgWidth * 228 / 254;
        } else {
            layoutParams.height = imgWidth * 258 / 254;
        }
        imageView.setLayoutParams(layoutParams);
        Glide.with(holder.getContext()).load(designList.getImage()).into(imageView);
        //中文风格
        holder.setText(R.id.cnStyle, designList.getCnstyle());
        //英文风格
        holder.setText(R.id.enStyle, designList.getEnstyle());
        // This replaces any listener from an earlier bind of the recycled holder, so a tap always
        // sends this position's record id.
        holder.getConvertView().setOnClickListener(v -> {
            Intent intent = new Intent(holder.getContext(), DesignShowInfoActivity.class);
            intent.putExtra("id", designList.getId());
            holder.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return designLists.size();
    }
}
