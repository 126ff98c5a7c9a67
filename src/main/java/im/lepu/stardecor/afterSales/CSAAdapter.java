/*
 * Binds a list of CSA records to RecyclerView rows inflated from csa_item, showing each record's
 * name and address. It forwards two kinds of tap to optional callbacks: a tap on the whole row,
 * and a tap on the call1 button. The adapter keeps the list reference it was given, so code that
 * edits that list through getData must call the matching notify method afterwards. Listeners must
 * be set before rows are bound, because a row bound while a listener is null gets no click handler
 * for it.
 */
package im.lepu.stardecor.afterSales;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;

import java.util.List;

class CSAAdapter extends RecyclerView.Adapter<CommonViewHolder> {
    private List<CSA> data;
    private OnItemClickListener onItemClickListener;
    private OnCallButtonClick onCallButtonClick;

    @FunctionalInterface
    interface OnItemClickListener {
        void onItemClick(CSA csa, int position);
    }

    public void setOnCallButtonClick(OnCallButtonClick onCallButtonClick) {
        this.onCallButtonClick = onCallButtonClick;
    }

    @FunctionalInterface
    interface OnCallButtonClick {
        void onCallButtonClick(CSA csa);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CSAAdapter(List<CSA> data) {
        this.data = data;
    }

    /**
     * Returns the backing list itself, so changes made by the caller show up in the rows once the
     * adapter is notified.
     */
    public List<CSA> getData() {
        return data;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.csa_item, parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        final CSA csa = data.get(position);
        holder.setText(R.id.name, csa.getName());
        holder.setText(R.id.addressTV, csa.getAddress());
        if (onItemClickListener != null) {
            holder.getConvertView().setOnClickListener(v -> onItemClickListener.onItemClick(csa, position));
        }
        if (onCallButtonClick != null) {
            holder.setOnClickListener(R.id.call1, v -> onCallButtonClick.onCallButtonClick(csa));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
