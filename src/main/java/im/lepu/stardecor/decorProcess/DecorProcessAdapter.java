/*
 * Lists the images of one decoration stage in a RecyclerView. Each row loads its image with Glide,
 * falling back to a fixed drawable if loading fails, and a tap opens LongImageActivity with the
 * detail image and title. setImgList swaps the whole list, which is how the stage tabs switch
 * content.
 */
package im.lepu.stardecor.decorProcess;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.decorProcess.model.ProcessImg;
import im.lepu.stardecor.home.LongImageActivity;

import java.util.List;

public class DecorProcessAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    private List<ProcessImg> imgList;

    public void setImgList(List<ProcessImg> imgList) {
        this.imgList = imgList;
        // A full refresh, because the new list's positions bear no relation to the old one's.
        notifyDataSetChanged();
    }

    public DecorProcessAdapter(List<ProcessImg> imgList){
        this.imgList = imgList;
    }
    @Override
    public CommonViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {

        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.decor_process_item, parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        ProcessImg img =  imgList.get(position);
        Glide.with(holder.getContext()).load(img.getImage()).error(R.drawable.zx_mpfys_img).into(holder.getImageView(R.id.decorProcessImg));
        // The listener is set on every bind so that a recycled holder does not keep the image of
        // the row it showed before.
        holder.itemView.setOnClickListener(v->{
            Intent intent = new Intent(holder.getContext(), LongImageActivity.class).putExtra("Image", img.getDetailImage()).putExtra("Name", img.getTitle());
            holder.getContext().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }
}
