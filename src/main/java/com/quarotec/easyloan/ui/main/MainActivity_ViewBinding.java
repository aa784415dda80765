/*
 * Binds MainActivity's annotated view fields to views in a source hierarchy, then clears them
 * again. The constructor resolves each field from its layout id and casts it to the declared
 * widget type. unbind releases the activity and nulls every bound field. The constructor must run
 * first, and unbind may run only once per instance.
 */
package com.quarotec.easyloan.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.banner.BannerView;
import com.quarotec.easyloan.weight.pull.BezierDropView;
import com.quarotec.easyloan.weight.pull.PullToRefreshLayout;
import com.quarotec.easyloan.weight.text.MarqueeTextView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; set by the constructor and reset to null by unbind, which is
   * what marks the bindings as cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The target is stored before any lookup so unbind can later reach the same activity.
    this.target = target;

    // Each lookup fails if the id is missing from the source or the view is not of the requested
    // class. The quoted field name is used only in that error message. Lookups run in this order,
    // so the first missing view stops all later assignments.
    target.mMarquee = Utils.findRequiredViewAsType(source, R.id.marquee, "field 'mMarquee'", LinearLayout.class);
    target.mToolbarMine = Utils.findRequiredViewAsType(source, R.id.toolbar_mine, "field 'mToolbarMine'", ImageView.class);
    target.mNotifi = Utils.findRequiredViewAsType(source, R.id.notifi, "field 'mNotifi'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mTipsText = Utils.findRequiredViewAsType(source, R.id.tips_text, "field 'mTipsText'", AppCompatTextView.class);
    target.mMainRaise = Utils.findRequiredViewAsType(source, R.id.main_raise, "field 'mMainRaise'", AppCompatTextView.class);
    target.btnBorrowSupplement = Utils.findRequiredViewAsType(source, R.id.btn_borrow_supplement, "field 'btnBorrowSupplement'", Button.class);
    target.llSupplement = Utils.findRequiredViewAsType(source, R.id.ll_supplement, "field 'llSupplement'", LinearLayout.class);
    target.mViewBz = Utils.findRequiredViewAsType(source, R.id.view_bz, "field 'mViewBz'", BezierDropView.class);
    target.mRefreshingIcon = Utils.findRequiredViewAsType(source, R.id.refreshing_icon, "field 'mRefreshingIcon'", ImageView.class);
    target.mStateTv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'mStateTv'", TextView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", RelativeLayout.class);
    target.mPullRefresh = Utils.findRequiredViewAsType(source, R.id.pull_refresh, "field 'mPullRefresh'", PullToRefreshLayout.class);
    target.mImgCertified = Utils.findRequiredViewAsType(source, R.id.img_certified, "field 'mImgCertified'", ImageView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'mTextTitle'", AppCompatTextView.class);
    target.mTextInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'mTextInfo'", AppCompatTextView.class);
    // The id ll_pone_number is bound to mLlPhoneNumber, and the id banner to mBannerView; the ids
    // differ from the field names and must stay in step with the layout.
    target.mLlPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_pone_number, "field 'mLlPhoneNumber'", LinearLayout.class);
    target.mEditPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'mEditPhoneNumber'", AppCompatEditText.class);
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", BannerView.class);
    target.mMarqueeTextView = Utils.findRequiredViewAsType(source, R.id.marquee_text, "field 'mMarqueeTextView'", MarqueeTextView.class);
    target.mMainMoney = Utils.findRequiredViewAsType(source, R.id.main_money, "field 'mMainMoney'", AppCompatTextView.class);
    target.mBtnBorrow = Utils.findRequiredViewAsType(source, R.id.btn_borrow, "field 'mBtnBorrow'", Button.class);
    target.mLlCertified = Utils.findRequiredViewAsType(source, R.id.ll_certified, "field 'mLlCertified'", LinearLayout.class);
    target.mRepayNow = Utils.findRequiredViewAsType(source, R.id.repay_now, "field 'mRepayNow'", Button.class);
    target.mLlBorrowNow = Utils.findRequiredViewAsType(source, R.id.ll_borrow_now, "field 'mLlBorrowNow'", LinearLayout.class);
    target.mVerticeText = Utils.findRequiredViewAsType(source, R.id.vertice_text, "field 'mVerticeText'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the views are released.
    MainActivity target = this.target;
    // A second call finds the target already null and throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so this binder no longer references the activity even while the
    // field resets below run.
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no view references
    // after unbinding; a field added to one list must be added to the other.
    target.mMarquee = null;
    target.mToolbarMine = null;
    target.mNotifi = null;
    target.mTitle = null;
    target.mTipsText = null;
    target.mMainRaise = null;
    target.btnBorrowSupplement = null;
    target.llSupplement = null;
    target.mViewBz = null;
    target.mRefreshingIcon = null;
    target.mStateTv = null;
    target.mHeadView = null;
    target.mPullRefresh = null;
    target.mImgCertified = null;
    target.mTextTitle = null;
    target.mTextInfo = null;
    target.mLlPhoneNumber = null;
    target.mEditPhoneNumber = null;
    target.mBannerView = null;
    target.mMarqueeTextView = null;
    target.mMainMoney = null;
    target.mBtnBorrow = null;
    target.mLlCertified = null;
    target.mRepayNow = null;
    target.mLlBorrowNow = null;
    target.mVerticeText = null;
  }
}
