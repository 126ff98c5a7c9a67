/*
 * Grid adapter for sketch images. An item with id -1 is the add tile and shows a camera icon;
 * other items load their url with placeholder and error images. It shares its list with the
 * fragment, which inserts and removes through getData and then calls the notify methods. Taps go
 * to a single listener along with the list, the item and the row's current position.
 */
package im.lepu.stardecor.myDecor;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.imagePreview.ImageBean;
import im.lepu.stardecor.imagePreview.OnImageItemClickListener;

import java.util.ArrayList;

class SketchImageAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Held by reference, so edits the caller makes through getData change what is shown.
     */
    private ArrayList<ImageBean> data;
    private OnImageItemClickListener onImageItemClickListener;

    public SketchImageAdapter(ArrayList<ImageBean> data) {
        this.data = data;
    }

    public ArrayList<ImageBean> getData() {
        return data;
    }

    public void setOnImageItemClickListener(OnImageItemClickListener onImageItemClickListener) {
        this.onImageItemClickListener = onImageItemClickListener;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.sketch_image_item, parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        ImageBean imageBean = data.get(position);
        // The add tile gets a fixed icon with no animation.
        if (-1 == imageBean.getId()) {
            Glide.with(holder.getContext())
                    .load(R.drawable.camera_icon)
                    .dontAnimate()
                    .into(holder.getImageView(R.id.image));
        } else {
            // Real images are center-cropped, with one drawable while loading and another if
            // loading fails.
            Glide.with(holder.getContext())
                    .load(imageBean.getUrl())
                    .placeholder(R.drawable.default_img)
                    .error(R.drawable.default_p_img)
                    .centerCrop()
                    .into(holder.getImageView(R.id.image));
        }

        // A listener set after a row is bound only reaches rows bound afterwards.
        if (null != onImageItemClickListener) {
            // The position is read when the tap happens, so it stays correct after inserts or
            // removals shift the row.
            holder.getConvertView()
                    .setOnClickListener(view ->
                            onImageItemClickListener.onItemClick(data, imageBean, holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
