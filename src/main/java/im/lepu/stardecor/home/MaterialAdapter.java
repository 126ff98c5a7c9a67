/*
 * Binds a list of Material objects into a RecyclerView, one material_item row per entry. Each row
 * shows the name, the explanation, a rating and a rounded image loaded through Glide. The list is
 * held by reference and setData can replace it. If a click listener is set before binding, it
 * receives the tapped row's Material.
 */
package im.lepu.stardecor.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.home.model.Material;
import im.lepu.stardecor.utils.GlideRoundTransform;

import java.util.List;

class MaterialAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @FunctionalInterface
    interface OnItemClickListener {
        void onItemClick(Material material);
    }

    /**
     * Binding and getItemCount read this reference directly, so it must not be null. setData swaps
     * the reference and makes no change-notification call of its own.
     */
    private List<Material> data;

    public MaterialAdapter(List<Material> data) {
        this.data = data;
    }

    public List<Material> getData() {
        return data;
    }

    public void setData(List<Material> data) {
        this.data = data;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.material_item, parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        final Material material = data.get(position);
        holder.setText(R.id.nameTV, material.getName());
        holder.setText(R.id.explainTV, material.getMaterialsExplain());
        // The rating is the brand-type string parsed as a float, so "4.5" gives 4.5. A string that
        // is not numeric throws NumberFormatException while the row is being bound.
        holder.setRating(R.id.ratingBar, Float.parseFloat(material.getMaterialsBrandType()), 5);
        // Corners are rounded with radius 8. default_img shows while the image loads and
        // default_p_img shows if loading fails.
        Glide.with(holder.getContext())
                .load(material.getImage())
                .transform(new GlideRoundTransform(holder.getContext(), 8))
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_p_img)
                .into(holder.getImageView(R.id.imageIV));
        // The listener is read at bind time, so rows bound before setOnItemClickListener get no
        // click handler until they are bound again. The lambda captures this position's material,
        // and a recycled view gets a new handler each time it is rebound.
        if (onItemClickListener != null) {
            holder.getConvertView().setOnClickListener(v -> {
                onItemClickListener.onItemClick(material);
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
