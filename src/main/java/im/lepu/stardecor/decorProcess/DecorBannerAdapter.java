/*
 * Feeds an image carousel: each page inflates a banner layout, loads its cover's image with Glide
 * and, when tapped, opens LongImageActivity with the cover's big image and title. The page view
 * itself is the key object, so instantiateItem, isViewFromObject and destroyItem match pages by
 * identity.
 */
package im.lepu.stardecor.decorProcess;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import im.lepu.stardecor.R;
import im.lepu.stardecor.decorProcess.model.ShufflingCover;
import im.lepu.stardecor.home.LongImageActivity;

import java.util.List;

class DecorBannerAdapter extends PagerAdapter {
    private Context context;
    private List<ShufflingCover> shufflingCovers;
    public DecorBannerAdapter(Context context, List<ShufflingCover> shufflingCovers){
        this.context = context;
        this.shufflingCovers = shufflingCovers;
    }
    // Pages loop endlessly unless there is at most one cover
    @Override
    public int getCount() {
        // With zero or one cover the real count is returned, so there is no endless paging, and an
        // empty list never reaches the modulo in instantiateItem.
        if(shufflingCovers.size() <= 1) return shufflingCovers.size();
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem( ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.decor_banner_item, container, false);
        ImageView bannerImage =  view.findViewById(R.id.bannerImage);
        // The virtual position wraps onto the list: with 3 covers, position 7 gives 7 % 3 = 1, the
        // second cover.
        ShufflingCover cover = shufflingCovers.get(position % shufflingCovers.size());
        Glide.with(context).load(cover.getImage()).into(bannerImage);
        view.setOnClickListener(v->{
            Intent intent = new Intent(context, LongImageActivity.class).putExtra("Image", cover.getBigImage()).putExtra("Name", cover.getTitle());
            context.startActivity(intent);
        });
        // The page was inflated with attachToRoot false, so it is added here by hand, and
        // destroyItem removes the same view.
        container.addView(view);

        return view;
    }
    @Override
    public void destroyItem( ViewGroup container, int position,  Object object) {
        container.removeView((View) object);
    }
}
