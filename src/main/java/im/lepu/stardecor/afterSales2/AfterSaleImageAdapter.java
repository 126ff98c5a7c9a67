/*
 * Grid adapter for the after-sale photo tiles, backed by a list of ImageBean that the owner
 * changes through getData and then notifies. Beans with id -1 are drawn as the add tile, others
 * load their url with Glide, and every tile forwards its clicks to one listener.
 */
package im.lepu.stardecor.afterSales2;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.imagePreview.ImageBean;
import im.lepu.stardecor.imagePreview.OnImageItemClickListener;

import java.util.ArrayList;

public class AfterSaleImageAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Returned by reference, so the changes the owner makes through getData are what the grid
     * shows after a notify call.
     */
    private ArrayList<ImageBean> data;
    private OnImageItemClickListener onImageItemClickListener;

    public ArrayList<ImageBean> getData() {
        return data;
    }

    /**
     * Must be set before tiles are bound; rows bound while it is null get no click handler.
     */
    public void setOnImageItemClickListener(OnImageItemClickListener onImageItemClickListener) {
        this.onImageItemClickListener = onImageItemClickListener;
    }

    public AfterSaleImageAdapter(ArrayList<ImageBean> data) {
        this.data = data;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.sketch_image_item, parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        ImageBean imageBean = data.get(position);
        if (imageBean.getId() == -1) {
            Glide.with(holder.getContext()).load(R.drawable.add_button_picture).placeholder(R.drawable.default_img).error(R.drawable.default_p_img).into(holder.getImageView(R.id.image));
        }else {
            Glide.with(holder.getContext()).load(imageBean.getUrl()).placeholder(R.drawable.default_img).error(R.drawable.default_p_img).into(holder.getImageView(R.id.image));
        }

        if (onImageItemClickListener != null) {
            holder.getConvertView().setOnClickListener(v -> {
                // The position is read when the tile is clicked rather than when it is bound, so
                // it stays right after items are inserted above it.
                onImageItemClickListener.onItemClick(data,imageBean,holder.getAdapterPosition());
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
