/*
 * Builds a loading dialog from an inflated layout with a message line. A fluent builder collects
 * the message and cancel flags and applies them in build(). By default the dialog can be closed
 * neither by back nor by an outside touch.
 */
package com.quarotec.easyloan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quarotec.easyloan.th3.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class LoadingDialogBuilder {
        private Context context;
        private String message;
        private boolean showMessage = true;
        private boolean cancelable = false;
        private boolean canceledOnTouchOutside = false;

        public LoadingDialogBuilder(Context context) {
            this.context = context;
        }

        public LoadingDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public LoadingDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        /**
         * Each call inflates a fresh layout and creates a new dialog, so one builder can produce
         * several independent dialogs. Values are read at build time, so setters called afterwards
         * do not change dialogs already built.
         */
        public LoadingDialog build() {
            View layout = LayoutInflater.from(this.context).inflate(R.layout.dialog_loading, null);
            LoadingDialog loadingDialog = new LoadingDialog(this.context, R.style.LoadingDialogStyle);
            TextView msgText = layout.findViewById(R.id.tipTextView);
            if (this.showMessage) {
                msgText.setText(this.message);
            } else {
                msgText.setVisibility(View.GONE);
            }

            loadingDialog.setContentView(layout);
            loadingDialog.setCancelable(this.cancelable);
            loadingDialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
            return loadingDialog;
        }
    }
}
