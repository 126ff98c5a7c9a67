/*
 * Shows a full-screen, swipeable gallery of the ImageBean list passed in the intent, opening at
 * the given index and titled "current/total". PhotoPreviewAdapter builds one zoomable PhotoView
 * per page from the shared imageData list. The page listener and the delete dialog keep the title
 * in step with that list. Deleting posts an ImageBeanRemoveEvent on RxBus so the opener can drop
 * the same item, then removes it locally and rebuilds the pages, closing the screen once no page
 * remains.
 */
package im.lepu.stardecor.imagePreview;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseActivity;
import im.lepu.stardecor.appCore.rxEvent.ImageBeanRemoveEvent;
import im.lepu.stardecor.appCore.rxEvent.RxBus;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPreviewActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.actionBar)
    RelativeLayout actionBar;
    @BindView(R.id.rightAction)
    ImageView rightAction;
    @BindView(R.id.actionTitle)
    TextView actionTitle;
    @BindView(R.id.confirmTv)
    TextView confirmTv;
    /**
     * Shared by the adapter and the delete handler; when hasAddButton is set, its last entry is
     * never shown as a page (see getCount).
     */
    private ArrayList<ImageBean> imageData;
    private PhotoPreviewAdapter adapter;
    /**
     * Changes both the page count and the point at which deleting closes the screen.
     */
    private boolean hasAddButton;
    private boolean hasRemoveButton;
    private boolean hasConfirmTv;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_preview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        inflater = getLayoutInflater();
        // Every flag defaults to false, so an opener that sets none gets a plain viewer with no
        // delete or confirm control.
        imageData = getIntent().getParcelableArrayListExtra("Images");
        int currentIndex = getIntent().getIntExtra("CurrentIndex", 0);
        hasAddButton = getIntent().getBooleanExtra("HashAddButton", false);
        hasRemoveButton = getIntent().getBooleanExtra("HasRemoveButton", false);
        hasConfirmTv = getIntent().getBooleanExtra("showConfirmTv", false);
        if (!hasRemoveButton) rightAction.setVisibility(View.GONE);
        else rightAction.setVisibility(View.VISIBLE);
        if (!hasConfirmTv) confirmTv.setVisibility(View.GONE);
        else {
            confirmTv.setVisibility(View.VISIBLE);
            // The confirm text only closes the preview; it returns no result.
            confirmTv.setOnClickListener(v -> finish());
        }
        adapter = new PhotoPreviewAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        // Set by hand because the page listener is added afterwards, so it never fires for this
        // first page; e.g. CurrentIndex 2 with 5 pages shows "3/5".
        actionTitle.setText((currentIndex + 1) + "/" + adapter.getCount());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                actionTitle.setText((position + 1) + "/" + adapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.rightAction)
    public void onClick() {
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage("确定要删除吗?")
                .setNegativeButton("取消", (dialogInterface, i) -> dialogInterface.dismiss())
                .setPositiveButton("确定", (dialogInterface, i) -> {
                    // Deletion acts only when the remove button was requested, matching the
                    // visibility chosen in onCreate.
                    if (hasRemoveButton) {
                        ImageBeanRemoveEvent event = new ImageBeanRemoveEvent();
                        // Bean and index are read before the removal, so the event still points at
                        // the item being deleted.
                        event.setImageBean(imageData.get(viewPager.getCurrentItem()));
                        event.setPosition(viewPager.getCurrentItem());
                        RxBus.get().send(event);
                        imageData.remove(viewPager.getCurrentItem());
                        if (hasAddButton) {
                            // With an add button one entry is never a page, so a size of 1 means
                            // no page remains; e.g. 3 entries (2 pages) minus one leaves 2
                            // entries, still one page, so the screen stays open.
                            if (imageData.size() <= 1) {
                                this.finish();
                                return;
                            }
                        } else {
                            if (imageData.isEmpty()) {
                                this.finish();
                                return;
                            }
                        }
                        // Because getItemPosition returns POSITION_NONE, this rebuilds every page,
                        // so the current index now shows the item that followed the deleted one.
                        adapter.notifyDataSetChanged();
                        actionTitle.setText(
                                (viewPager.getCurrentItem() + 1) + "/" + adapter.getCount());
                    }
                }).create().show();
    }

    /**
     * Creates pages on demand from imageData, using each page's view as its own key object.
     */
    private class PhotoPreviewAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = (PhotoView) inflater
                    .inflate(R.layout.image_preview_item, container, false);
            // Glide shows default_img while loading and default_p_img if the load fails.
            Glide.with(PhotoPreviewActivity.this).load(imageData.get(position).getUrl())
                    .placeholder(R.drawable.default_img).error(R.drawable.default_p_img)
                    .into(photoView);
            container.addView(photoView);
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // A tap on the photo toggles the action bar, giving an uncluttered view.
                    if (actionBar.getVisibility() == View.VISIBLE) {
                        actionBar.setVisibility(View.GONE);
                    } else {
                        actionBar.setVisibility(View.VISIBLE);
                    }
                }

                public void onOutsidePhotoTap() {
                }
            });
            return photoView;
        }

        @Override
        public int getCount() {
            // Example: 4 entries with hasAddButton give 3 pages, leaving the last entry out.
            if (hasAddButton) return imageData.size() - 1;
            return imageData.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager destroy and re-create all pages on
            // notifyDataSetChanged; otherwise pages could keep showing images of removed entries.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Holds because instantiateItem returns the PhotoView itself as the key.
            return view == object;
        }
    }
}
