/*
 * Shows a three-page guide in a ViewPager and then opens the main screen. initViews inflates each
 * layout, gives each page's button a string tag and this listener, and hands the views to
 * GuideViewPagerAdapter. onClick reads the tag to go to the next page or to leave. enterMain is
 * reached from the last page's button or from btn_enter. It navigates to MainActivity, stores
 * first_open as true and finishes.
 */
package com.quarotec.easyloan.ui.welcome;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.quarotec.easyloan.mvp.base.activity.BaseActivity;
import com.quarotec.easyloan.navigation.Navigator;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 欢迎页面
 */
public class WelcomeGuideActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The array order sets the page order. initViews expects next1 on index 0, next2 on index 1
     * and enter on the last index.
     */
    private static final int[] GUIDE_LAYOUTS = {
            R.layout.guid_view1,
            R.layout.guid_view2,
            R.layout.guid_view3
    };
    @BindView(R.id.vp_guide)
    ViewPager mVpGuide;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    /**
     * Reassigned to each page's button in turn, so after initViews it holds the last page's enter
     * button.
     */
    Button nextButton;

    private List<View> pageViews;
    private GuideViewPagerAdapter pagerAdapter;

    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initViews() {

        pageViews = new ArrayList<>();

        for (int i = 0; i < GUIDE_LAYOUTS.length; i++) {
            // Inflated with a null parent because the adapter adds each view to the pager itself.
            View view = LayoutInflater.from(this).inflate(GUIDE_LAYOUTS[i], null);
            if (i == 0) {
                nextButton = view.findViewById(R.id.next1);
                nextButton.setTag("next1");
                nextButton.setOnClickListener(this);

            }
            if (i == 1) {
                nextButton = view.findViewById(R.id.next2);
                nextButton.setTag("next2");
                nextButton.setOnClickListener(this);
            }
            // If there were more than three layouts, the pages between index 1 and the last would
            // get no button wired.
            if (i == GUIDE_LAYOUTS.length - 1) {
                nextButton = view.findViewById(R.id.enter);
                nextButton.setTag("enter");
                nextButton.setOnClickListener(this);
            }

            pageViews.add(view);
        }

        pagerAdapter = new GuideViewPagerAdapter(pageViews);
        mVpGuide.setAdapter(pagerAdapter);

        mVpGuide.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    protected void initData() {
        mBtnEnter.setOnClickListener(view -> enterMain());
    }

    @Override
    public void onClick(View v) {
        // Only views registered in initViews reach this method, and each of them gets a tag before
        // it gets this listener.
        if (v.getTag().equals("next1")) {
            showPage(1);
        } else if (v.getTag().equals("next2")) {
            showPage(2);
        } else if (v.getTag().equals("enter")) {
            enterMain();
        }
    }

    private void showPage(int position) {
        // Out-of-range positions are ignored; for example, showPage(3) with three layouts does
        // nothing.
        if (position < 0 || position >= GUIDE_LAYOUTS.length) return;
        mVpGuide.setCurrentItem(position);
    }

    private void enterMain() {

        Navigator.getInstance().navigateTo(this, MainActivity.class);
        SPUtils.getInstance().put("first_open", true);

        // Finishing removes the guide, so pressing Back from the main screen does not return to
        // it.
        finish();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // empty
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // empty
        }
    }
}
