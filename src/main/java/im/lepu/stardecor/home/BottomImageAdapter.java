/*
 * Lists BottomImage pictures in a RecyclerView, loading each with Glide into the item's image view
 * and reporting taps through an optional listener. The list is kept by reference and its size is
 * the item count, so changes to it need a notify call before they show.
 */
package im.lepu.stardecor.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.home.model.BottomImage;

import java.util.List;

class BottomImageAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    private List<BottomImage> data;
    private OnBottomImageClickListener onBottomImageClickListener;

    /**
     * Set this before rows are bound, because rows bound earlier get no click handler until they
     * are bound again.
     */
    public void setOnBottomImageClickListener(OnBottomImageClickListener onBottomImageClickListener) {
        this.onBottomImageClickListener = onBottomImageClickListener;
    }

    public interface OnBottomImageClickListener {
        void onImageClick(BottomImage bottomImage);
    }

    public BottomImageAdapter(List<BottomImage> data) {
        this.data = data;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.home_bottom_image_item, parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // The item is captured at each bind, so a recycled row reports the item it currently
        // shows.
        final BottomImage bottomImage = data.get(position);
        Glide.with(holder.getContext())
                .load(bottomImage.getImage())
                .into(holder.getImageView(R.id.image));
        if (null != onBottomImageClickListener) {
            holder.getConvertView().setOnClickListener(v -> {
                onBottomImageClickListener.onImageClick(bottomImage);
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
