/*
 * Test screen that, when created, builds and shows a non-cancelable MessageDialog with HTML
 * message text and two buttons. Each button's listener shows a toast and dismisses the dialog.
 */
package com.quarotec.easyloan.ui.splash;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.weight.dialog.MessageDialog;

public class TestSplashActivity extends Activity {
    /**
     * Package-private so both button listeners can reach and dismiss it.
     */
    MessageDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abouu);
        dialog = new MessageDialog.Builder(this)
                // 消息框消失时候是否可以用back键关闭
                .setCancelable(false)
                // 设置对话框标题
                .setTitle("Wrong password")
                // 设置对话框内容
                .setHtmlEnabled(true)
                .setMessage("you can only try <font color='#1F5EB7'>1</font> times")
                // 添加一个确定按钮
                .setPositiveButton("try again", new TryAgainClickListener(this))
                // 添加一个取消按钮
                .setNegativeButton("cancel", new CancelClickListener(this))
                .create();
        // Because the back key cannot close it, only one of the two buttons dismisses this dialog.
        dialog.show();

    }

}
