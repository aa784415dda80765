/*
 * Builds and shows a dialog with a title, a message and one or two buttons. Builder writes
 * straight into a new dialog's fields. onCreate inflates the layout and looks up the views. show()
 * then copies the stored title, text, HTML flag and listeners into those views. Fields are applied
 * only when show() runs, not when they are set.
 */
package com.quarotec.easyloan.weight.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarotec.easyloan.th3.R;

public class MessageDialog extends TransparentDialog {

  private TextView titleView;
  private TextView messageView;
  private Button negativeButton;
  private Button positiveButton;
  private String title;
  private String message;
  private String negativeText;
  private String positiveText;
  private boolean htmlEnabled;
  private boolean showNegative = true;
  private FrameLayout contentFrame;
  private View customView;

  /**
   * Field initializers run in textual order, so this must stay above the two listeners that copy
   * it; without a custom listener, each button just cancels the dialog.
   */
  private View.OnClickListener defaultListener = new DismissListener(this);
  private View.OnClickListener negativeListener = this.defaultListener;
  private View.OnClickListener positiveListener = this.defaultListener;

  public static class Builder {

    private MessageDialog dialog;

    /**
     * Each Builder owns exactly one dialog, and create() returns that same instance every time it
     * is called.
     */
    public Builder(Context context) {
      dialog = new MessageDialog(context);
    }

    public Builder setTitle(String title) {
      dialog.title = title;
      return this;
    }

    public Builder setMessage(String message) {
      dialog.message = message;
      return this;
    }

    public Builder setPositiveButton(String text, View.OnClickListener listener) {
      dialog.positiveText = text;
      dialog.positiveListener = listener;
      return this;
    }

    public Builder setNegativeButton(String text, View.OnClickListener listener) {
      dialog.negativeText = text;
      dialog.negativeListener = listener;
      return this;
    }

    public Builder setHtmlEnabled(boolean htmlEnabled) {
      dialog.htmlEnabled = htmlEnabled;
      return this;
    }

    public Builder setNegativeVisible(boolean show) {
      dialog.showNegative = show;
      return this;
    }

    public Builder setCancelable(boolean cancelable) {
      dialog.setCancelable(cancelable);
      return this;
    }

    public MessageDialog create() {
      return dialog;
    }
  }

  public MessageDialog(Context context) {
    super(context);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs during the first show(); the views found here are the ones populate() fills.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_base);
    contentFrame = findViewById(R.id.fl_dialog_content);
    titleView = findViewById(R.id.tv_title);
    messageView = findViewById(R.id.tv_msg);
    positiveButton = findViewById(R.id.btn_positive);
    negativeButton = findViewById(R.id.btn_negative);
  }

  @Override
  public void show() {
    // super.show() comes first because it triggers onCreate on the first show; populating earlier
    // would reach views that are still null.
    super.show();
    populate(this);
  }

  private void populate(MessageDialog dialog) {
    // An empty or null title removes the title row entirely.
    if (!TextUtils.isEmpty(dialog.title)) {
      dialog.titleView.setText(dialog.title);
    } else {
      dialog.titleView.setVisibility(View.GONE);
    }
    // A custom view takes the place of the message text; with neither a custom view nor a message,
    // the message view keeps its layout defaults.
    if (dialog.customView != null) {
      dialog.contentFrame.addView(dialog.customView);
      dialog.messageView.setVisibility(View.GONE);
    } else if (!TextUtils.isEmpty(dialog.message)) {
      // With HTML enabled, markup in the message is rendered through Html.fromHtml, so
      // "<b>Due</b>" shows in bold.
      if (MessageDialog.this.htmlEnabled) {
        dialog.messageView.setText(Html.fromHtml(dialog.message));
        dialog.messageView.setVisibility(View.VISIBLE);
      } else {
        dialog.messageView.setText(dialog.message);
        dialog.messageView.setVisibility(View.VISIBLE);
      }
    }
    // With the negative button hidden, the positive button gets 150-pixel left and right margins
    // so it sits centred on its own; the cast requires the button's parent to be a LinearLayout.
    if(!dialog.showNegative){
      dialog.negativeButton.setVisibility(View.GONE);
      LinearLayout.LayoutParams positiveParam = (LinearLayout.LayoutParams) dialog.positiveButton
          .getLayoutParams();
      positiveParam.setMargins(150, positiveParam.topMargin, 150, positiveParam.bottomMargin);
      dialog.positiveButton.setLayoutParams(positiveParam);
    }else {
      dialog.negativeButton.setOnClickListener(dialog.negativeListener);
      // Empty text keeps the label the layout already gives the button.
      if (!TextUtils.isEmpty(dialog.negativeText)) {
        dialog.negativeButton.setText(dialog.negativeText);
      }
    }
    dialog.positiveButton.setOnClickListener(dialog.positiveListener);
    if (!TextUtils.isEmpty(dialog.positiveText)) {
      dialog.positiveButton.setText(dialog.positiveText);
    }

  }

}
