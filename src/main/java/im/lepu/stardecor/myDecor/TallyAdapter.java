/*
 * List adapter for account entries. Each row shows the entry's update time as yyyy-MM-dd and its
 * content. Income, spending and balance are each passed through AmountUtils.changeF2Y and shown
 * with a label and a unit suffix. An optional listener receives the tapped entry and its position.
 */
package im.lepu.stardecor.myDecor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.myDecor.model.TallyModel;
import im.lepu.stardecor.utils.AmountUtils;

import java.util.List;

class TallyAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * setData replaces this list without notifying, so the caller must call a notify method
     * afterwards.
     */
    private List<TallyModel> data;
    private OnItemClickListener onItemClickListener;

    public TallyAdapter(List<TallyModel> data) {
        this.data = data;
    }

    public List<TallyModel> getData() {
        return data;
    }

    public void setData(List<TallyModel> data) {
        this.data = data;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        return CommonViewHolder.createViewHolder(context,
                LayoutInflater.from(context).inflate(R.layout.tally_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        TallyModel tallyModel = data.get(position);
        // Each setText returns the holder, which lets the five fields be set in one chain.
        holder.setText(R.id.date, DateFormat.format("yyyy-MM-dd", tallyModel.getUpdateTime()))
                .setText(R.id.content, tallyModel.getContent())
                .setText(R.id.inComeTV, "收入: " + AmountUtils.changeF2Y(tallyModel.getInCome()) + "元")
                .setText(R.id.spendingTV, "支出: " + AmountUtils.changeF2Y(tallyModel.getSpending()) + "元")
                .setText(R.id.balanceTV, "结存: " + AmountUtils.changeF2Y(tallyModel.getBalance()) + "元");

        // Rows bound before a listener is set have no click handler until they are rebound.
        if (null != onItemClickListener) {
            holder.getConvertView().setOnClickListener(view -> onItemClickListener.onItemClick(tallyModel, position));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Receives the entry and the position it had when its row was bound.
     */
    @FunctionalInterface
    interface OnItemClickListener {
        void onItemClick(TallyModel tallyModel, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
