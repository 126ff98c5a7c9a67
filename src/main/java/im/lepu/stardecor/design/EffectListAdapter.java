/*
 * Binds each effect record to a cell of a two-column staggered grid. Each cell shows a cover image
 * whose height alternates by position, plus Chinese and English style labels. The adapter keeps
 * the list reference it is given, so the fragment's setEffects and getEffects().addAll calls
 * change what it shows, and the fragment must then call a notify method. Tapping a cell opens the
 * photo preview with that record's big images.
 */
package im.lepu.stardecor.design;

import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.widget.CommonViewHolder;
import im.lepu.stardecor.design.model.BigImage;
import im.lepu.stardecor.design.model.GetEffectList;
import im.lepu.stardecor.imagePreview.ImageBean;
import im.lepu.stardecor.imagePreview.PhotoPreviewActivity;
import im.lepu.stardecor.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class EffectListAdapter extends RecyclerView.Adapter<CommonViewHolder> {

    private List<GetEffectList> effects;

    public List<GetEffectList> getEffects() {
        return effects;
    }

    public void setEffects(List<GetEffectList> effects) {
        this.effects = effects;
    }

    public EffectListAdapter(List<GetEffectList> effects) {
        this.effects = effects;
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return CommonViewHolder.createViewHolder(parent.getContext(), R.layout.design_list_item, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        GetEffectList effect = effects.get(position);
        List<BigImage> bigImages = effect.getBigImage();
        //点击图片跳转
        List<ImageBean> sceneImages = new ArrayList<>();
        // The loop index i is passed with each image, so the images are numbered 0, 1, 2 in list
        // order.
        for (int i = 0; i < bigImages.size(); i++) {
            sceneImages.add(new ImageBean(i, bigImages.get(i).getImage()));
        }
        //2列
        int imgWidth = (CommonUtil.getScreenWidth(holder.getContext()) - CommonUtil.dip2px(holder.getContext(), 30)) / 2;
        //设置图片布局
        ImageView imageView = holder.getImageView(R.id.designImg);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = imgWidth;
        // Positions 1, 4, 7, 10 and so on (where position+1 leaves 2 or 5 mod 6) are shorter.
        // Example: a 1080 px screen with a 90 px margin gives a width of 495, so the height is
        // 495*228/254 = 444 here and 495*258/254 = 502 elsewhere. Multiplying before dividing
        // keeps the integer result close.
        if ((position+1)%6==2 || (position+1)%6==5) {
            layoutParams.height = imgWidth * 228 / 254;
        } else {
            layoutParams.height = imgWidth * 258 / 254;
        }
        imageView.setLayoutParams(layoutParams);
        Glide.with(holder.getContext()).load(effect.getImage()).into(imageView);
        //中文风格
        holder.setText(R.id.cnStyle, effect.getCnstyle());
        //英文风格
        holder.setText(R.id.enStyle, effect.getEnstyle());
        //点击图片查看
        holder.getConvertView().setOnClickListener(v -> {

            // A record with no big images ignores the tap.
            if (sceneImages.size() < 1)
                return;
            Intent intent = new Intent(holder.getContext(), PhotoPreviewActivity.class);
            intent.putParcelableArrayListExtra("Images", (ArrayList<? extends Parcelable>) sceneImages);
            intent.putExtra("showConfirmTv", true);
            holder.getContext().startActivity(intent);

        });
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }
}
