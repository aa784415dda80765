package com.quarotec.easyloan.weight.banner.adapter;

import android.support.v4.view.PagerAdapter;

/**
 * 动态的PagerAdapter
 */
public abstract class AbsDynamicPagerAdapter extends PagerAdapter {

}
