/*
 * Shows notes in a RecyclerView, one note_item row per NoteModel with its content and a formatted
 * date. The adapter keeps the caller's list by reference, so any code that edits the list from
 * getData() must also call the matching notify method. An optional click listener receives the
 * row's model and position.
 */
package im.lepu.stardecor.note;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.note.model.NoteModel;

import java.util.List;

class NoteAdapter extends RecyclerView.Adapter<CommonViewHolder> {

  private List<NoteModel> data;
  private NoteAdapter.OnItemClickListener onItemClickListener;

  public NoteAdapter(List<NoteModel> data) {
    this.data = data;
  }

  public List<NoteModel> getData() {
    return data;
  }

  public void setData(List<NoteModel> data) {
    this.data = data;
  }

  @Override
  public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    View view = LayoutInflater.from(context)
        .inflate(R.layout.note_item, parent, false);
    return CommonViewHolder.createViewHolder(context, view);
  }

  @Override
  public void onBindViewHolder(CommonViewHolder holder, final int position) {
    final NoteModel model = data.get(position);
    holder.setText(R.id.content, model.getContent());
    // An updateTime of 0 means none is set, so the date falls back to createTime; for example,
    // updateTime 0 shows createTime formatted as yyyy-MM-dd HH:mm.
    if(model.getUpdateTime() != 0){
      holder.setText(R.id.date, DateFormat.format("yyyy-MM-dd HH:mm",model.getUpdateTime()));
    }else {
      holder.setText(R.id.date, DateFormat.format("yyyy-MM-dd HH:mm",model.getCreateTime()));
    }

    // The listener is read at bind time, so it must be set before rows are bound; rows bound
    // earlier get no click handler until they are rebound.
    if(onItemClickListener != null){
      holder.getConvertView().setOnClickListener(v -> {
        onItemClickListener.onItemClick(model,position);
      });
    }
  }

  @Override
  public int getItemCount() {
    return data.size();
  }


  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  @FunctionalInterface
  interface OnItemClickListener{
    void onItemClick(NoteModel model, int position);
  }
}
