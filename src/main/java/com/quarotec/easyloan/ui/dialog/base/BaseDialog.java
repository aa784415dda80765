/*
 * Base for fragment dialogs whose subclasses name a layout and fill it in two steps.
 * onCreateDialog makes a dialog without a title that uses the current outside-touch setting.
 * onCreateView inflates the layout, then runs initViews and after it initData. setCancelOutside
 * keeps the stored flag and the live dialog in step.
 */
package com.quarotec.easyloan.ui.dialog.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A DialogFragment whose content comes from getLayoutId(). initViews binds the inflated views, then
 * initData receives the fragment arguments.
 */
public abstract class BaseDialog extends DialogFragment {

    /**
     * Whether a touch outside the dialog closes it. Applied to the dialog when it is made and
     * whenever it is changed later.
     */
    private boolean cancelOutside = true;

    protected abstract int getLayoutId();

    protected abstract void initViews(View rootView);

    protected abstract void initData(Bundle args);

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the flag's value at creation reaches the dialog here; later changes go through
        // setCancelOutside.
        dialog.setCanceledOnTouchOutside(cancelOutside);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, because the fragment framework attaches the
        // returned view itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);
        Bundle args = getArguments();
        // initData never receives null: a fragment without arguments gets an empty Bundle.
        initData(args != null ? args : new Bundle());
        return rootView;
    }

    public void setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
        // Before the dialog exists, the flag is only stored, and onCreateDialog applies it later.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancelOutside);
        }
    }

    /**
     * Shows this dialog in the activity's support fragment manager under the given tag.
     */
    public void showDialog(FragmentActivity activity, String tag) {
        show(activity.getSupportFragmentManager(), tag);
    }
}
