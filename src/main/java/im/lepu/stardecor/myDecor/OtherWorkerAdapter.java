/*
 * Shows the other workers as rows of role, name and phone. The call icon opens the dialer, and a
 * tap on the row passes the worker to an optional callback. The public data list is read directly
 * for position and count, so code that replaces or edits it must notify the adapter.
 */
package im.lepu.stardecor.myDecor;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.myDecor.model.OtherWorker;
import im.lepu.stardecor.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class OtherWorkerAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    public List<OtherWorker> data = new ArrayList<>();

    private OnItemClickCallback onItemClickCallback;

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.other_worker_adapter_item, parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        OtherWorker worker = data.get(position);
        holder.setText(R.id.role, worker.getWorkType());
        // The name and phone are joined by five spaces, so name "A" and tel "123" show as "A
        // 123". A null tel prints as "null".
        holder.setText(R.id.info, String.format("%s     %s", worker.getName(), worker.getTel()));
        holder.setOnClickListener(R.id.call, view -> {
            // With no phone set, the dialer is not opened and a toast names the role instead.
            if (TextUtils.isEmpty(worker.getTel())) {
                CommonUtil.showToast("没有设置 " + worker.getWorkType() + " 的联系电话");
                return;
            }
            // ACTION_DIAL only fills the number into the dialer, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL).setData(Uri.parse("tel:" + worker.getTel()));
            holder.getContext().startActivity(intent);
        });

        holder.itemView.setOnClickListener(view -> {
            // The callback is optional; with none set, taps on a row are ignored.
            if (onItemClickCallback != null) {
                onItemClickCallback.invoke(worker);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @FunctionalInterface
    interface OnItemClickCallback {
        void invoke(OtherWorker worker);
    }

}
