/*
 * Looping pager adapter for a banner view that builds one full-size image per banner. getRealCount
 * reports the size of the banner list. createItemView makes a stretched ImageView for the given
 * position and loads that banner's noticeContent into it through the image loader.
 */
package com.quarotec.easyloan.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quarotec.easyloan.entry.bean.BannerBean;
import com.quarotec.easyloan.image.ImageLoader;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.banner.BannerView;
import com.quarotec.easyloan.weight.banner.adapter.AbsLoopPagerAdapter;

import java.util.List;

public class ImageNormalAdapter extends AbsLoopPagerAdapter {

    /**
     * Stays null when the constructor receives null, in which case getRealCount reports zero.
     */
    private List<BannerBean> banners;
    private Context context;

    public ImageNormalAdapter(BannerView parent, List<BannerBean> banners, Context paramContext) {
        super(parent);
	    // A null list is not stored, so the field keeps its default null.
	    if (banners!=null){
		    this.banners=banners;

	    }
        this.context = paramContext;
    }

    @Override
    public int getRealCount() {
        // A null list counts as zero banners; a list of three gives three.
        return banners == null ? 0 : banners.size();
    }

    @Override
    public View createItemView(ViewGroup container, int position) {
        ImageView mImageView = new ImageView(container.getContext());
        // Every item view gets the same id, banner_inner.
        mImageView.setId(R.id.banner_inner);
        // FIT_XY stretches the image to fill both width and height, ignoring its aspect ratio.
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // position indexes banners directly, so it must lie in 0 to getRealCount() - 1; each
        // banner's noticeContent is used as the image source.
        ImageLoader.loadImage(this.context, banners.get(position).getNoticeContent(), mImageView);
        return mImageView;
    }
}
