/*
 * LinearLayout subclass with the two standard constructors, adding nothing but a stored Context.
 */
package com.quarotec.easyloan.weight.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ReptileLineView extends LinearLayout {

    /**
     * Both constructors pass this same object to super.
     */
    private Context context;
    public ReptileLineView(Context context) {
        super(context);
        this.context = context;
    }

    public ReptileLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
}
