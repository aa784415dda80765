/*
 * Lets BannerView hand page and page-count changes to an interchangeable strategy, which draws the
 * result on the HintView it is given.
 */
package com.quarotec.easyloan.weight.banner;

/**
 * Decides what the hint view shows when the banner's page or page count changes. BannerView's own
 * delegate passes the pager's numbers straight through; a looping adapter installs one that maps
 * them onto the real items.
 */
public interface HintViewDelegate {

    void onPageSelected(int index, HintView hintView);

    void onPagesUpdated(int lastCount, int currentCount, HintView hintView);
}
