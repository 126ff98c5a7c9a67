/*
 * Each row's type comes from its SchemeInfo: getItemViewType asks isHeader, onCreateViewHolder
 * picks scheme_title_item or scheme_item by that type, and onBindViewHolder fills the matching
 * views. setData swaps the whole list and redraws every row, and the click listener is read only
 * when a row is tapped.
 */
package im.lepu.stardecor.home;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.home.model.SchemeInfo;
import im.lepu.stardecor.utils.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * The scheme grid of MoreSchemeActivity: header rows (schemeId -1, from SchemeInfo.getTitleInstance)
 * show a house type across the row; the other rows show a scheme's thumbnail and title, and a tap
 * hands the scheme to the listener.
 */
public class SchemeAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SCHEME = 1;

    /**
     * Starts empty so counts and lookups work before setData; setData may still store null, and
     * getItemCount then reports 0.
     */
    private List<SchemeInfo> data = new ArrayList<>();
    private OnSchemeClickListener onSchemeClickListener;

    @FunctionalInterface
    public interface OnSchemeClickListener {
        void onSchemeClick(SchemeInfo scheme);
    }

    public void setData(List<SchemeInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnSchemeClickListener(OnSchemeClickListener onSchemeClickListener) {
        this.onSchemeClickListener = onSchemeClickListener;
    }

    /**
     * A row is a header exactly when its schemeId is -1; an item with schemeId 12, for example, is
     * a scheme row. The position must lie inside the list.
     */
    public boolean isHeader(int position) {
        return data.get(position).getSchemeId() == -1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? TYPE_HEADER : TYPE_SCHEME;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = viewType == TYPE_HEADER ? R.layout.scheme_title_item : R.layout.scheme_item;
        return CommonViewHolder.createViewHolder(parent.getContext(), layoutId, parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        SchemeInfo scheme = data.get(position);
        // Headers get only their title; holders are created per view type, so a header holder is
        // never reused for a scheme row and needs no click listener.
        if (isHeader(position)) {
            holder.setText(R.id.houseTypeTitle, scheme.getTitle());
            return;
        }
        holder.setText(R.id.schemeTitle, scheme.getTitle());
        Glide.with(holder.getContext())
                .load(scheme.getThumbnail())
                .transform(new GlideRoundTransform(holder.getContext(), 8))
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_p_img)
                .into(holder.getImageView(R.id.schemeThumbnail));
        // Rebound on every bind so a recycled scheme row reports the scheme it shows now.
        holder.getConvertView().setOnClickListener(v -> {
            if (onSchemeClickListener != null) onSchemeClickListener.onSchemeClick(scheme);
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
}
