/*
 * Abstract PagerAdapter base that adds only a private list of item views.
 */
package com.quarotec.easyloan.weight.banner.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.ArrayList;

public abstract class AbsStaticPagerAdapter extends PagerAdapter {
    private ArrayList<View> itemViews = new ArrayList<View>();
}
