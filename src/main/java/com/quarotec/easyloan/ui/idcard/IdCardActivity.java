/*
 * Sets up a title-bar screen for an ID card step and opens the crop camera for a card photo.
 * handleIntent copies the node, flow and progress values from a CommitBean extra, plus type and
 * applNo, into fields, and initViews styles the title bar. takePhoto starts CropActivity for
 * request code 1002, passing frame proportions, colours, a hint and the file path the cropped
 * image should be written to. The presenter comes from IdCardPresenterFactory, and showError shows
 * messages as toasts.
 */
package com.quarotec.easyloan.ui.idcard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.widget.Button;

import butterknife.BindView;

import com.quarotec.easyloan.entry.bean.CommitBean;
import com.quarotec.easyloan.mvp.base.BasePresenter;
import com.quarotec.easyloan.mvp.base.activity.BaseMvpActivity;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.face.camer.CropActivity;
import com.quarotec.easyloan.utils.common.DialogUtils;
import com.quarotec.easyloan.weight.common.TitleBar;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Implements the contract's View, so the presenter can reach this activity as a Context and report
 * errors through showError.
 */
public class IdCardActivity extends BaseMvpActivity implements IdCardContract.View {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.btn_continue)
    Button mBtnContinue;
    @BindView(R.id.id_card_image)
    AppCompatImageView mIdCardImage;
    @BindView(R.id.seekbar)
    IndicatorSeekBar mSeekBar;
    /**
     * type and applNo keep 0 and the empty string when the launch intent lacks them, while the
     * four flow fields stay null.
     */
    int type = 0;
    private String applNo = "";
    private String nodeNo;
    private String nodeCode;
    private String flowNo;
    private String applProgress;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenterFactory();
    }

    /**
     * Protected so a subclass can override it and return another presenter without touching
     * createPresenter.
     */
    protected IdCardPresenterFactory createPresenterFactory() {
        return new IdCardPresenterFactory();
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Each extra is read only if its key is present, so an intent without extras leaves all
        // fields at their defaults. A commit_bean that unparcels to null is skipped the same way.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            if (bundle.containsKey("commit_bean")) {
                CommitBean bean = bundle.getParcelable("commit_bean");
                if (bean != null) {
                    nodeNo = bean.getNodeNo();
                    nodeCode = bean.getNodeCode();
                    flowNo = bean.getFlowNo();
                    applProgress = bean.getApplProgress();
                }
            }
            if (bundle.containsKey("nodeCodes")) {
            }
            if (bundle.containsKey("type")) {
                type = bundle.getInt("type");
            }
            if (bundle.containsKey("applNo")) {
                applNo = bundle.getString("applNo");
            }
        }
    }

    @Override
    protected void initViews() {
        setupTitleBar();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initPresenterAndViews(Bundle savedInstanceState) {

    }

    private void setupTitleBar() {
        mTitleBar.setTitleText(R.string.id_card_title);
        mTitleBar.setCenterTitle(true);
        mTitleBar.setShowBorder(true);
        mTitleBar.setBackImageResource(R.mipmap.icon_back);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showError(String msg) {
        DialogUtils.showToast(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    public void takePhoto() {
        // The crop screen gets the frame's width-to-height ratio, its share of the screen width,
        // the mask, corner and text colours, and a hint text. Request code 1002 is what
        // onActivityResult sees for this capture.
        Intent intent = new Intent(this, CropActivity.class);
        intent.putExtra("ratio_width", 856);
        intent.putExtra("ratio_height", 540);
        intent.putExtra("percent_width", 0.6f);
        intent.putExtra("mask_color", 0x2f000000);
        intent.putExtra("rect_corner_color", 0xff00ff00);
        intent.putExtra("text_color", 0xffffffff);
        intent.putExtra("hint_text", "โปรดวางบัตรประชาชนของคุณในกรอบการตรวจสอบ");

        // A millisecond timestamp in the file name gives each capture its own file under
        // CameraCardCrop in the app's own cache.
        intent.putExtra("IMAGE_PATH", getCacheDir().getAbsolutePath()
                + "/CameraCardCrop/"
                + System.currentTimeMillis() + ".jpg");
        startActivityForResult(intent, 1002);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_id_card;
    }

    @Override
    protected boolean logEventOnDestroy() {
        return true;
    }

    @Override
    protected String getAppName() {
        return "Id";
    }
}
