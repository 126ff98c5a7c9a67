/*
 * Dialog that lists twelve fixed repair areas in a three-column grid. Tapping one passes its name
 * and index to the callback set by the owner. The previously chosen index is read from default
 * shared preferences under "areaSelect", and that tile gets a highlighted background.
 */
package im.lepu.stardecor.afterSales2;

import android.app.DialogFragment;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AreaBottomSheet extends DialogFragment {

    /**
     * Receives the tapped area name and its index in the list built in onViewCreated.
     */
    interface OnItemClickCallback {
        void invoke(String area, int position);
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    Unbinder unbinder;

    private OnItemClickCallback onItemClickCallback;

    /**
     * The callback is read when the view is created, so it must be set before the dialog is shown.
     */
    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.area_bottom_sheet, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        // -1 when nothing is stored, which matches no index, so no tile is highlighted.
        int areaSelect = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("areaSelect", -1);
        // Order matters: the index passed back and stored for highlighting refers to this list, so
        // inserting or reordering names shifts the meaning of past selections.
        List<String> data = new ArrayList<>();
        data.add("玄关");
        data.add("客厅");
        data.add("餐厅");
        data.add("卧室");
        data.add("厨房");
        data.add("书房");
        data.add("儿童房");
        data.add("卫生间");
        data.add("阳台");
        data.add("花园");
        data.add("走廊");
        data.add("衣帽间");
        AreaAdapter adapter = new AreaAdapter(data,areaSelect);
        adapter.setOnItemClickCallback(onItemClickCallback);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the bound view field when the dialog's view goes away; a later onCreateView binds
        // it again.
        unbinder.unbind();
    }

    static class AreaAdapter extends RecyclerView.Adapter<CommonViewHolder> {

        private List<String> data;

        /**
         * Index to highlight, fixed for the adapter's lifetime.
         */
        private int areaSelect;
        private OnItemClickCallback onItemClickCallback;


        public AreaAdapter(List<String> data,int areaSelect) {
            this.data = data;
            this.areaSelect = areaSelect;
        }

        public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
            this.onItemClickCallback = onItemClickCallback;
        }

        @Override
        public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.area_item, parent, false);
            return CommonViewHolder.createViewHolder(parent.getContext(), itemView);
        }

        @Override
        public void onBindViewHolder(CommonViewHolder holder, int position) {
            holder.setText(R.id.areaTV, data.get(position));
            // Only the matching position sets the highlight drawable; this code leaves the other
            // positions' backgrounds unchanged.
            if (position==areaSelect) {
                holder.itemView.setBackground(holder.getContext().getResources().getDrawable(R.drawable.area_select_item_bg));
            }
            holder.itemView.setOnClickListener(v -> {
                if (onItemClickCallback != null) {
                    // The bound position is captured here, and since the list never changes it
                    // stays valid.
                    onItemClickCallback.invoke(data.get(position),position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
