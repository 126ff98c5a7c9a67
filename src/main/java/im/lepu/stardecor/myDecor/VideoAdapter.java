/*
 * Shows a list of videos in a RecyclerView, one video_item row each with the video's creation date
 * and name. Tapping a row opens WebViewActivity with the video's URL and name as extras. The
 * constructor keeps a reference to the list, and that list is read on every bind and every count.
 */
package im.lepu.stardecor.myDecor;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.ViewGroup;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.home.WebViewActivity;
import im.lepu.stardecor.myDecor.model.VideoInfo;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    private List<VideoInfo> data;

    public VideoAdapter(List<VideoInfo> data) {
        this.data = data;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.video_item, parent);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        VideoInfo info = data.get(position);
        // DateFormat.format turns the creation time into a four-digit year, month and day joined
        // by hyphens.
        holder.setText(R.id.createTime, DateFormat.format("yyyy-MM-dd",info.getCreateTime()));
        holder.setText(R.id.videoName, info.getName());

        // A new listener is set on each bind and captures that bind's info, so a recycled row
        // always opens the entry it is currently showing.
        holder.itemView.setOnClickListener(v -> {
            holder.getContext().startActivity(new Intent(holder.getContext(), WebViewActivity.class)
                    .putExtra("Url",info.getUrl())
                    .putExtra("ActionTitle",info.getName()));
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
