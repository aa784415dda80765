package com.quarotec.easyloan.weight.banner.adapter;

import android.annotation.TargetApi;
import android.database.DataSetObserver;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.banner.BannerView;
import com.quarotec.easyloan.weight.banner.HintView;
import com.quarotec.easyloan.weight.banner.HintViewDelegate;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 该类处理循环轮播的逻辑
 **/
public abstract class AbsLoopPagerAdapter extends PagerAdapter {
    private ArrayList<View> viewCache = new ArrayList<>();
    private BannerView bannerView;

    /**
     * Installs the looping hint delegate at construction, so the hint view shows the real item
     * count rather than the pager count.
     */
    public AbsLoopPagerAdapter(BannerView bannerView) {
        this.bannerView = bannerView;
        bannerView.setHintViewDelegate(new LoopHintDelegate());
    }

    @Override
    public void notifyDataSetChanged() {
        // Cached views were built from the old data and tagged with old indices. Clearing them
        // first lets the update below create fresh views.
        viewCache.clear();
        // Recenters before the pager re-reads the count. Empty data keeps the current position.
        recenterPager();
        super.notifyDataSetChanged();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        // Runs when a pager starts observing this adapter, so the first page shown sits in the
        // middle of the virtual range.
        recenterPager();
    }

    /**
     * 居中
     */
    private void recenterPager() {
        // Only moves a pager still at 0, so a refresh never snaps back after scrolling. Zero or one
        // real item is skipped: getCount gives no virtual range then, and zero would divide by
        // zero below.
        if (bannerView.getViewPager().getCurrentItem() == 0 && getRealCount() > 1) {
            // Middle of the range, rounded down to a multiple of the real count so the start index
            // maps to item 0. With 5 items: 1073741823 - 3 = 1073741820.
            setViewPagerCurrentItem(Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % getRealCount());
        }
    }

    /**
     * 利用反射机制去设置ViewPager#mCurItem
     *
     * @param to 位置
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setViewPagerCurrentItem(int to) {
        // Writes the field directly rather than calling setCurrentItem. If the field is missing,
        // the trace is printed and the pager stays where it is.
        try {
            Field field = ViewPager.class.getDeclaredField("mCurItem");
            field.setAccessible(true);
            field.set(bannerView.getViewPager(), to);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the virtual position to a real index. Not reached with zero items, because getCount
        // then returns 0.
        View item = obtainView(container, position % getRealCount());
        container.addView(item);
        return item;
    }

    /**
     * 在缓存里获取一个新的对象，或者创建一个新的
     *
     * @param container 容器
     * @param position  position
     * @return View
     */
    private View obtainView(ViewGroup container, int position) {
        //在视图缓存里找可以用的View
        for (View view : viewCache) {
            // Reuses only a detached view built for the same real index. Tags are always Integer
            // because every cached view is tagged below, under a key of its own: the plain tag
            // belongs to the image loader (Glide) that fills the view.
            if ((Integer) view.getTag(R.id.banner_inner) == position && view.getParent() == null) {
                return view;
            }
        }
        //没有则创建
        View view = createItemView(container, position);
        view.setTag(R.id.banner_inner, position);
        viewCache.add(view);
        return view;
    }

    @Override
    @Deprecated
    public final int getCount() {
        // Zero or one item is shown as is, with no looping. Two or more get a virtual range of
        // Integer.MAX_VALUE. Subclasses report size through getRealCount.
        return getRealCount() <= 1 ? getRealCount() : Integer.MAX_VALUE;
    }

    /**
     * 获取真实的个数
     *
     * @return int
     */
    public abstract int getRealCount();

    /**
     * 创建PagerView
     *
     * @param container ViewGroup容器
     * @param position  位置
     * @return View
     */
    public abstract View createItemView(ViewGroup container, int position);

    @Override
    public int getItemPosition(Object object) {
        // Forces every page to be recreated on each notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    //指示器的循环效果的代理
    private class LoopHintDelegate implements HintViewDelegate {
        @Override
        public void onPageSelected(int index, HintView hintView) {
            // Guards the modulo against zero or negative counts.
            if (hintView == null || getRealCount() <= 0) {
                return;
            }
            hintView.setCurrent(index % getRealCount());
        }

        @Override
        public void onPagesUpdated(int lastCount, int currentCount, HintView hintView) {
            if (hintView == null) {
                return;
            }
            // Passes the real count instead of the pager's virtual count; lastCount is not used.
            hintView.initView(getRealCount(), currentCount);
        }
    }
}
