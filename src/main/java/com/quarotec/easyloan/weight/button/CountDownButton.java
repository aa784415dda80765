/*
 * Button that starts a countdown when tapped while idle; ButtonCountDownTimer then locks it each
 * tick and restores its normal text and colour at the end. Durations and both background colours
 * are read from XML attributes once, in the constructor, and the single timer is built from those
 * values.
 */
package com.quarotec.easyloan.weight.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

import com.quarotec.easyloan.th3.R;

public class CountDownButton extends AppCompatButton {

    private long totalMillis;
    private long tickMillis;
    private int normalBackgroundColor;
    int disabledBackgroundColor;
    boolean canSend;
    private String normalText = "获取验证码";
    private CountDownTimer timer;


    @SuppressLint("ResourceAsColor")
    public CountDownButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CountDownButton, defStyle, 0);
        //获取设置的属性
        totalMillis = a.getInt(R.styleable.CountDownButton_countDownMillis, 60 * 1000);
        // Without these attributes the countdown lasts 60,000 ms in total, ticking every 1,000 ms.
        tickMillis = a.getInt(R.styleable.CountDownButton_countDownInterval, 1 * 1000);
        normalBackgroundColor = a.getColor(R.styleable.CountDownButton_countDownNormalBackground, ContextCompat.getColor(context, R.color.color_ffffffff));
        disabledBackgroundColor = a.getColor(R.styleable.CountDownButton_countDownDisabledBackground, ContextCompat.getColor(context, R.color.color_ffffffff));
        a.recycle();

        canSend = true;
        setGravity(Gravity.CENTER);

        //初始化默认状态
        resetNormalState();
        // Built after the attributes are read because the timer takes totalMillis and tickMillis
        // when it is constructed.
        timer = new ButtonCountDownTimer(this, totalMillis, tickMillis);
    }

    public CountDownButton(Context context) {
        // A null AttributeSet makes every attribute fall back to its default.
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setNormalText(String normalText) {
        // Null is ignored; the new text only appears at the next reset, which happens when a
        // countdown finishes.
        if (normalText != null) {
            this.normalText = normalText;
        }
    }

    final void resetNormalState() {
        this.setText(normalText);
        this.setBackgroundColor(normalBackgroundColor);
    }

    /**
     * A tap starts the countdown, unless one is running.
     */
    @Override
    public boolean performClick() {
        // canSend is false while ticking, so taps during a countdown don't restart it; the click
        // listener still runs either way.
        if (canSend) {
            timer.start();
        }
        return super.performClick();
    }

}
