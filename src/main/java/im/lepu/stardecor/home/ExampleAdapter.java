/*
 * RecyclerView adapter that shows ExecutionProcess items as rounded image tiles. Each tile is
 * sized to a third of the screen width, less a margin, at a 60:55 height-to-width ratio. Tapping a
 * tile opens PanoramViewActivity with that item's panorama URL and web title.
 */
package im.lepu.stardecor.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.decorProcess.model.ExecutionProcess;
import im.lepu.stardecor.utils.CommonUtil;
import im.lepu.stardecor.utils.GlideRoundTransform;

import java.util.List;

public class ExampleAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    private List<ExecutionProcess> data;
    private Context context;

    public ExampleAdapter(List<ExecutionProcess> data) {
        this.data = data;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent's context is stored here for Glide and for starting activities in
        // onBindViewHolder, which always runs after a holder has been created.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.example_item, parent, false);
        return CommonViewHolder.createViewHolder(view.getContext(), view);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        ExecutionProcess process = data.get(position);
        // Width is (screen − 10dp) / 3 and height is width × 60 / 55, using integer math. For
        // example, a 1080px screen where 10dp is 30px gives a width of 350 and a height of 350 ×
        // 60 / 55 = 381.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((CommonUtil.getScreenWidth(holder.getContext()) - CommonUtil.dip2px(holder.getContext(), 10)) / 3, (CommonUtil.getScreenWidth(holder.getContext()) - CommonUtil.dip2px(holder.getContext(), 10)) / 3 * 60 / 55);
        holder.itemView.setLayoutParams(params);
        // The placeholder shows while the image loads, and the other drawable replaces it if the
        // load fails; the corners are rounded through GlideRoundTransform with 8.
        Glide.with(context).load(process.getPanoramaImage()).transform(new GlideRoundTransform(holder.getContext(), 8)).placeholder(R.drawable.default_img).error(R.drawable.default_p_img).into(holder.getImageView(R.id.exampleImage));
        holder.getConvertView().setOnClickListener(v -> {
            // The process captured at bind time supplies the URL and title, so a recycled holder
            // opens the item it was last bound to.
            String panoramaUrl = process.getPanoramaUrl();
            Intent intent = new Intent(context, PanoramViewActivity.class);
            intent.putExtra("Url", panoramaUrl).putExtra("Title", process.getWebTitle());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // data must be non-null, since its size is read directly.
        return data.size();
    }
}
