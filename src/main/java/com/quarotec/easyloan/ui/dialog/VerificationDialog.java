/*
 * Shows a name and a NIK value in a dialog fragment with cancel and confirm controls; confirm
 * stays locked while an RxJava countdown runs. newInstance packs the values into fragment
 * arguments. initViews looks up the views, and initData reads the arguments back, fills in the
 * text, starts the countdown and binds the clicks. The countdown subscription is kept in a field
 * so that both click handlers and onDestroyView can dispose of it.
 */
package com.quarotec.easyloan.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.ui.dialog.base.BaseDialog;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class VerificationDialog extends BaseDialog {
    private AppCompatTextView nameView;
    private AppCompatTextView nikView;
    private AppCompatTextView cancelView;
    private AppCompatTextView countdownView;
    private LinearLayout confirmLayout;
    private AppCompatTextView confirmView;
    private long countdownSeconds;
    private Disposable countdownDisposable;
    private OnVerificationListener listener;
    private String name;
    private String nik;

    public void setListener(OnVerificationListener listener) {
        this.listener = listener;
    }

    /**
     * The keys written here must match the ones initData reads; period becomes the starting number
     * of the countdown label.
     */
    public static VerificationDialog newInstance(String name, String nik, int period) {
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("nik", nik);
        args.putInt("time", period);
        VerificationDialog fragment = new VerificationDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews(View rootView) {
        this.setCancelOutside(false);
        this.nameView = rootView.findViewById(R.id.name);
        this.nikView = rootView.findViewById(R.id.nik);
        this.cancelView = rootView.findViewById(R.id.cancel);
        this.countdownView = rootView.findViewById(R.id.couton_down);
        this.confirmLayout = rootView.findViewById(R.id.ll_confirmation);
        this.confirmView = rootView.findViewById(R.id.confirmation);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData(Bundle args) {
        this.name = args.getString("name");
        this.nik = args.getString("nik");
        // This depends on initViews having already stored the views, since every line after it
        // writes to them.
        this.countdownSeconds = args.getInt("time");
        this.nameView.setText(this.name);
        this.nikView.setText(this.nik);
        // This label has no s suffix, unlike the tick labels; the first tick has no initial delay,
        // so it replaces this label almost at once.
        this.countdownView.setText("(" + this.countdownSeconds + ")");
        this.startCountdown();
        this.bindClickListeners();
    }

    private void bindClickListeners() {
        // With no listener set, a tap does nothing and the countdown keeps running; with one, the
        // listener is told first and the countdown is stopped afterwards.
        this.cancelView.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onCancel();
                if (this.countdownDisposable != null) {
                    this.countdownDisposable.dispose();
                }
            }

        });
        this.confirmLayout.setOnClickListener(v -> {
            if (this.listener != null) {
                this.listener.onConfirm();
                if (this.countdownDisposable != null) {
                    this.countdownDisposable.dispose();
                }
            }

        });
    }

    // Emits 11 ticks, one per second; confirmation stays disabled until the last tick
    private void startCountdown() {
        // Ticks run from 0 to 10. With a period of 10, the label reads (10s), (9s) and so on down
        // to (0s), and completion, about ten seconds after the start, unlocks the confirm layout
        // and hides the label. Each tick reapplies the locked state.
        this.countdownDisposable = Flowable.intervalRange(0L, 11L, 0L, 1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext((i) -> {
            this.countdownView.setVisibility(View.VISIBLE);
            this.countdownView.setText("(" + (this.countdownSeconds - i) + "s)");
            this.confirmView.setTextColor(Color.parseColor("#999999"));
            this.confirmLayout.setEnabled(false);
            this.confirmLayout.setClickable(false);
        }).doOnComplete(() -> {
            this.confirmLayout.setEnabled(true);
            this.confirmLayout.setClickable(true);
            this.confirmView.setTextColor(Color.parseColor("#1F5EB7"));
            this.countdownView.setVisibility(View.GONE);
        }).subscribe();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops later ticks from writing to views of a destroyed view hierarchy.
        if (this.countdownDisposable != null) {
            this.countdownDisposable.dispose();
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_verification;
    }

    public interface OnVerificationListener {
        void onCancel();

        void onConfirm();
    }
}
