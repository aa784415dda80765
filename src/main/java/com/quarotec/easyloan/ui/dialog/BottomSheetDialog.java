/*
 * Shows a caller-supplied layout as a dialog anchored to the bottom of the screen at full display
 * width, and sends clicks on listed view ids to a single listener. onCreate sets the content,
 * stretches the window and registers this dialog as the click handler of each listed view.
 */
package com.quarotec.easyloan.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.quarotec.easyloan.th3.R;

public class BottomSheetDialog extends Dialog implements View.OnClickListener {
    private OnBottomMenuItemClickListener listener;
    private Context context;
    private int layoutId;
    private int[] clickableIds;

    public BottomSheetDialog(Context context, int layoutId, int[] clickableIds) {
        super(context, R.style.dialog_custom_bottom);
        this.context = context;
        this.layoutId = layoutId;
        this.clickableIds = clickableIds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setGravity(Gravity.BOTTOM);
        this.setContentView(this.layoutId);
        // The constructor's context must be an Activity, because it is cast to reach the window
        // manager.
        Display display = ((Activity)this.context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = display.getWidth();
        this.getWindow().setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
        int[] ids = this.clickableIds;
        int count = ids.length;

        for(int index = 0; index < count; ++index) {
            int id = ids[index];
            // Each listed id must name a view in the layout, because the lookup result is used
            // directly.
            this.findViewById(id).setOnClickListener(this);
        }

    }

    public void setOnBottomMenuItemClickListener(OnBottomMenuItemClickListener l) {
        this.listener = l;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback means the listener sees the dialog already closing; a
        // listener must be set before any listed view is clicked.
        this.dismiss();
        this.listener.onBottomMenuItemClick(this, v);
    }

    public interface OnBottomMenuItemClickListener {
        void onBottomMenuItemClick(BottomSheetDialog dialog, View view);
    }
}
