/*
 * Shows one banner image in the home pager and opens BannerDetailActivity when tapped. newInstance
 * stores the Advert, icon URL and hotline in the argument Bundle, onCreate reads them back, and
 * onCreateView loads the image and passes the detail image, icon and hotline on as intent extras.
 */
package im.lepu.stardecor.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import im.lepu.stardecor.R;
import im.lepu.stardecor.appCore.base.BaseFragment;
import im.lepu.stardecor.home.model.Advert;

public class BannerFragment extends BaseFragment {
    // 图片对象
    @BindView(R.id.bannerImage)
    ImageView loopImage;
    // bundle设置参数的键
    private static final String ARG_BANNER = "Argument_Banner";
    private static final String ARG_ICON = "Argument_Icon";
    private static final String ARG_HOTLINE = "Argument_Hotline";
    // bannner对象
    private Advert advert;
    private String iconUrl;
    private String hotline;

    /**
     * Left empty because the framework recreates fragments through it and restores their data from
     * the arguments, not from constructor parameters.
     */
    public BannerFragment() {
    }

    /*根据所需传递的参数进行初始化,此处传递图片*/
    public static BannerFragment newInstance(Advert advert, String iconUrl, String hotline) {
        BannerFragment fragment = new BannerFragment();
        Bundle args = new Bundle();
        // The Advert goes in as a Parcelable so the arguments survive fragment recreation.
        args.putParcelable(ARG_BANNER, advert);
        args.putString(ARG_ICON, iconUrl);
        args.putString(ARG_HOTLINE, hotline);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null, so instances should come from newInstance.
        if (getArguments() != null) {
            advert = getArguments().getParcelable(ARG_BANNER);
            iconUrl = getArguments().getString(ARG_ICON);
            hotline = getArguments().getString(ARG_HOTLINE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // 加载布局
        View rootView = inflater.inflate(R.layout.fragment_banner, container, false);
        ButterKnife.bind(this, rootView);
        // default_img shows while loading, and default_p_img replaces it if the load fails.
        Glide.with(getActivity()).load(advert.getImage()).placeholder(R.drawable.default_img).error(R.drawable.default_p_img).into(loopImage);
        rootView.setOnClickListener(v -> {
            // The keys "Image", "IconUrl" and "HotLine" must match the ones BannerDetailActivity
            // reads.
            startActivity(new Intent(getActivity(), BannerDetailActivity.class)
                    .putExtra("Image", advert.getDetailImage())
                    .putExtra("IconUrl", iconUrl)
                    .putExtra("HotLine", hotline)
            );
        });
        return rootView;
    }
}
