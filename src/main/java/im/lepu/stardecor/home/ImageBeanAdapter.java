/*
 * Shows ImageBean pictures loaded with Glide. When a listener is set, it reports each tap along
 * with the whole list, the tapped item and its position.
 */
package im.lepu.stardecor.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.imagePreview.ImageBean;
import im.lepu.stardecor.imagePreview.OnImageItemClickListener;

import java.util.ArrayList;

class ImageBeanAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    private OnImageItemClickListener imageItemClickListener;
    private ArrayList<ImageBean> data;

    /**
     * Rows bound before this call get no click handler until they are bound again.
     */
    public void setImageItemClickListener(OnImageItemClickListener imageItemClickListener) {
        this.imageItemClickListener = imageItemClickListener;
    }

    public ImageBeanAdapter(ArrayList<ImageBean> data) {
        this.data = data;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.cert_item, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        ImageBean item = data.get(position);
        // The default_img drawable shows while the picture loads, and default_p_img replaces it if
        // the load fails.
        Glide.with(holder.getContext()).load(item.getUrl()).placeholder(R.drawable.default_img).error(R.drawable.default_p_img).into(holder.getImageView(R.id.image));
        if (imageItemClickListener != null) {
            // The position is read at click time through getAdapterPosition, so it reflects moves
            // since binding; it can be RecyclerView.NO_POSITION if the row is being removed.
            holder.getConvertView().setOnClickListener(v ->
                    imageItemClickListener.onItemClick(data, item, holder.getAdapterPosition())
            );
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
