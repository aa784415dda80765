/*
 * Builds a version-update dialog with a title, a message, a main action button and optional close
 * and next controls, and reports taps to an UpdateDialogListener. The builder collects the title,
 * message, listener and a force flag; build() wires the views and returns the dialog without
 * showing it. In forced mode the close and next controls are hidden and back cannot cancel, so the
 * main button is the only one of the three left visible.
 */
package com.quarotec.easyloan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarotec.easyloan.th3.R;

public class UpdateDialog extends Dialog {
    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public interface UpdateDialogListener {
        void onClose();

        void onBorrow();

        void onNext();
    }

    public static class UpdateDialogBuilder {
        private Context context;
        private String title;
        private String message;
        private UpdateDialogListener listener;
        private boolean forceUpdate = false;

        public UpdateDialogBuilder(Context context) {
            this.context = context;
        }

        public UpdateDialogBuilder setListener(UpdateDialogListener listener) {
            this.listener = listener;
            return this;
        }

        public UpdateDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public UpdateDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public UpdateDialogBuilder setForceUpdate(boolean isForce) {
            this.forceUpdate = isForce;
            return this;
        }

        public UpdateDialog build() {
            View layout = LayoutInflater.from(this.context).inflate(R.layout.dialog_update_version, null);
            UpdateDialog updateDialog = new UpdateDialog(this.context, R.style.LoadingDialogStyle);
            TextView titleText = layout.findViewById(R.id.update_title);
            TextView msgText = layout.findViewById(R.id.update_msg);
            Button borrowBtn = layout.findViewById(R.id.btn_borrow);
            TextView nextBtn = layout.findViewById(R.id.update_next);
            ImageView closeBtn = layout.findViewById(R.id.update_close);
            // Outside touches never close this dialog, in either mode.
            updateDialog.setCanceledOnTouchOutside(false);
            if (this.forceUpdate) {
                nextBtn.setVisibility(View.GONE);
                closeBtn.setVisibility(View.GONE);
                updateDialog.setCancelable(false);
            } else {
                nextBtn.setVisibility(View.VISIBLE);
                closeBtn.setVisibility(View.VISIBLE);
                updateDialog.setCancelable(true);
            }

            msgText.setText(this.message);
            titleText.setText(this.title);
            updateDialog.setContentView(layout);
            // Unlike close and next, the main button does not dismiss the dialog, so the dialog
            // stays up after onBorrow unless the listener closes it.
            borrowBtn.setOnClickListener(view -> this.listener.onBorrow());
            // Each lambda reads the builder's listener field at click time, so a listener set on
            // the builder after build() still receives the taps; one must be set before any tap.
            closeBtn.setOnClickListener(view -> {
                updateDialog.dismiss();
                this.listener.onClose();
            });
            nextBtn.setOnClickListener(view -> {
                updateDialog.dismiss();
                this.listener.onNext();
            });
            return updateDialog;
        }
    }
}
