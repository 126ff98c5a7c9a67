/*
 * Binds Possible records to two-column staggered grid cells that show a cover, a name, a head
 * picture and a visit count, and opens DesignShowInfoActivity with the record's id on tap. Cover
 * heights follow a four-position cycle instead of the six-position cycle used by the other design
 * lists.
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
import im.lepu.stardecor.design.model.Possible;
import im.lepu.stardecor.utils.CommonUtil;

import java.util.List;

public class PossibleListAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    private List<Possible> possibles;

    public PossibleListAdapter(List<Possible> possibles) {
        this.possibles = possibles;
    }

    public List<Possible> getPossibles() {
        return possibles;
    }

    public void setPossibles(List<Possible> possibles) {
        this.possibles = possibles;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.possible_list_item, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        Possible possible = possibles.get(position);
        holder.setText(R.id.designerName, possible.getName());
        holder.setText(R.id.visit, String.valueOf(possible.getVisit()));
        //2列
        int imgWidth = (CommonUtil.getScreenWidth(holder.getContext()) - CommonUtil.dip2px(holder.getContext(), 30)) / 2;
        //设置图片布局
        ImageView imageView = holder.getImageView(R.id.cover);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = imgWidth;
        // Positions 1, 2, 5, 6, 9, 10 and so on (where position+1 leaves 2 or 3 mod 4) get the
        // tall 215/186 ratio, and the others get 126/186. For example, a width of 495 gives
        // 495*215/186 = 572 or 495*126/186 = 335.
        if ((position+1)%4==2 || (position+1)%4==3) {
            layoutParams.height = imgWidth * 215 / 186;
        } else {
            layoutParams.height = imgWidth * 126 / 186;
        }
        imageView.setLayoutParams(layoutParams);
        Glide.with(holder.getContext()).load(possible.getCover()).into(imageView);
        //设计师头像
        Glide.with(holder.getContext()).load(possible.getHeadPicture()).into(holder.getImageView(R.id.designerHeadImg));
        // This replaces any listener from an earlier bind of the recycled holder, so a tap uses
        // this position's record.
        holder.getConvertView().setOnClickListener(v -> {
            Intent intent = new Intent(holder.getContext(), DesignShowInfoActivity.class);
            intent.putExtra("id", possible.getId());
            holder.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return possibles.size();
    }
}
