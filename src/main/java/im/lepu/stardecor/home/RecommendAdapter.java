/*
 * Binds a list of Recommend items to recommend_item rows: onCreateViewHolder inflates a row,
 * onBindViewHolder fills its title and image and attaches the tap, and getItemCount sizes the
 * list. The list given to the constructor is kept by reference.
 */
package im.lepu.stardecor.home;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.home.model.Recommend;
import im.lepu.stardecor.utils.GlideRoundTransform;

import java.util.List;

/**
 * The home page's recommendations: each row shows the recommendation's rounded image and title; a
 * tap hands the recommendation to the listener.
 */
public class RecommendAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    /**
     * Null until setOnItemClickListener is called, and read only when a row is tapped, so setting
     * it after rows are bound still works.
     */
    private OnItemClickListener onItemClickListener;
    private List<Recommend> data;

    @FunctionalInterface
    public interface OnItemClickListener {
        void onItemClick(Recommend recommend);
    }

    public RecommendAdapter(List<Recommend> data) {
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.recommend_item, parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        Recommend recommend = data.get(position);
        holder.setText(R.id.recommendTitle, recommend.getTitle());
        // The row shows default_img while the image loads and default_p_img if the load fails; 8
        // is passed to GlideRoundTransform for the rounded corners.
        Glide.with(holder.getContext())
                .load(recommend.getImage())
                .transform(new GlideRoundTransform(holder.getContext(), 8))
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_p_img)
                .into(holder.getImageView(R.id.recommendImage));
        // Set again on every bind, so a recycled row reports the recommendation it shows now, not
        // the one it showed before.
        holder.getConvertView().setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(recommend);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return data == null ? 0 : data.size();
    }
}
