/*
 * Screen that shows three AppEditTextLineView rows set up with different title, hint and flag
 * combinations and puts an error message on the third; it reads no intent and loads no data.
 */
package com.quarotec.easyloan.ui;

import android.content.Intent;

import com.quarotec.easyloan.mvp.base.activity.BaseActivity;
import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.edit.AppEditTextLineView;

public class TestActivity extends BaseActivity {
    @Override
    protected void handleIntent(Intent intent) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test;
    }
    private AppEditTextLineView line1;
    private AppEditTextLineView line2;
    private AppEditTextLineView line3;
    @Override
    protected void initViews() {
        line1 = findViewById(R.id.mLine1);
        line2=findViewById(R.id.mLine2);
        line3 = findViewById(R.id.mLine3);
        // The two boolean flags differ between rows; what they switch is defined by
        // AppEditTextLineView.setup.
        line1.setup("title1","提示文字1",true,false);
        line2.setup("title2","提示文字2",false,true);
        line3.setup("title3","提示文字2",true,false);
        line3.showError("我是错误信息");

    }

    @Override
    protected void initData() {

    }
}
