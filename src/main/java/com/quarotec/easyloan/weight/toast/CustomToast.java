/*
 * Shows short text messages in a window added directly through WindowManager, one at a time from a
 * shared queue. show() puts the toast in the queue and, if no pass is running, starts one on the
 * handler. Each pass through showNextInQueue posts the head toast's add and a delayed remove, then
 * schedules the next pass after the same duration. removeView takes the shown toast off the queue,
 * so the following pass sees the next one. When the queue is empty, the counter drops back to zero
 * so a later show() restarts the chain.
 */
package com.quarotec.easyloan.weight.toast;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.quarotec.easyloan.mvp.base.activity.BaseActivity;
import com.quarotec.easyloan.utils.common.Logger;
import com.quarotec.easyloan.utils.common.ResourceUtils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

public class CustomToast implements ToastApi {

  /**
   * Created with the no-argument constructor, so it binds to the looper of the thread that first
   * loads this class.
   */
  private static Handler handler = new Handler();
  private static BlockingQueue<CustomToast> queue = new LinkedBlockingDeque<>();
  private static final Runnable nextRunnable = new ShowNextRunnable();
  /**
   * Holds 0 or 1 and acts as a flag that is non-zero while a queue pass is scheduled.
   */
  private static AtomicInteger showingCount = new AtomicInteger(0);
  private final Runnable addViewRunnable = new AddViewRunnable(this);
  private final Runnable removeViewRunnable = new RemoveViewRunnable(this);
  private long duration;
  private WindowManager.LayoutParams params;
  private View view;
  private Context context;
  private WindowManager windowManager;
  /**
   * Maximum text width, three fifths of the screen width; on a screen 1080 pixels wide that is 648
   * pixels.
   */
  private final int width;

  static void advanceQueue() {
    CustomToast.showNextInQueue();
  }

  public static ToastApi make(Context context, String text, long duration) {
    CustomToast toast = new CustomToast(context);
    toast.setText(text).setDuration(duration);
    return toast;
  }

  public CustomToast(Context context) {
    this.context = context;
    DisplayMetrics dm = new DisplayMetrics();
    // The context must be an Activity; any other Context makes this cast throw.
    Activity activity = (Activity) context;
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    this.width = dm.widthPixels * 3 / 5;

    this.params = new WindowManager.LayoutParams();
    this.params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    this.params.width = WindowManager.LayoutParams.WRAP_CONTENT;
    this.params.format = PixelFormat.TRANSLUCENT;
    this.params.windowAnimations = android.R.style.Animation_Toast;
    this.params.setTitle("Toast");
    this.params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
    this.params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    // Reads the platform's internal toast-offset resource id by reflection; 0 means it was not
    // found, and y keeps its default of 0.
    int resId = getToastYOffset();
    if (resId != 0) {
      this.params.y = context.getResources().getDimensionPixelSize(resId);
    }
  }

  private int getToastYOffset() {
    try {
      Class params = Class.forName("com.android.internal.R$dimen");
      return params.getField("toast_y_offset").getInt(params);
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (IllegalArgumentException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }

    return 0;
  }

  @Override
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public ToastApi setGravity(int gravity, int xOffset, int yOffset) {
    // From API 17 on, relative gravity such as START is resolved to LEFT or RIGHT by the view's
    // layout direction, so a view must already be set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      gravity = Gravity.getAbsoluteGravity(gravity, view.getContext().getResources()
          .getConfiguration().getLayoutDirection());
    }
    this.params.gravity = gravity;
    // A fill gravity also needs a weight of 1 so that the window stretches along that axis.
    if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
      this.params.horizontalWeight = 1.0f;
    }
    if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
      this.params.verticalWeight = 1.0f;
    }
    this.params.y = yOffset;
    this.params.x = xOffset;
    return this;
  }

  @Override
  public ToastApi setDuration(long duration) {
    if (duration < 0L) {
      this.duration = 0L;
    }
    // Toast.LENGTH_SHORT (0) becomes 1500 ms and Toast.LENGTH_LONG (1) becomes 2500 ms; other
    // values are taken as milliseconds.
    if (duration == Toast.LENGTH_SHORT) {
      this.duration = 1500L;
    } else if (duration == Toast.LENGTH_LONG) {
      this.duration = 2500L;
    } else {
      this.duration = duration;
    }
    return this;
  }

  public ToastApi setView(View view) {
    this.view = view;
    return this;
  }

  public ToastApi setText(String text) {
    if (context == null) {
      return this;
    }
    // The layout is looked up by name at runtime; if inflation yields null, the previous view is
    // kept.
    View contentView = View.inflate(context, ResourceUtils.getResourceId(context
        , "layout", "loan_normal_tip"), null);
    if (contentView != null) {
      TextView textView = contentView.findViewById(android.R.id.message);
      textView.setText(text);
      textView.setMaxWidth(width);
      setView(contentView);
    }
    return this;
  }

  @Override
  public void show() {
    queue.offer(this);
    // Only the first show() while idle starts a pass; later calls just wait in the queue.
    if (showingCount.get() == 0) {
      showingCount.incrementAndGet();
      handler.post(nextRunnable);
    }
  }

  final void addView() {
    try {
      if (context == null) {
        return;
      }

      // Skips attaching while the hosting BaseActivity is not resumed.
      if (context instanceof BaseActivity) {
        if (!((BaseActivity) context).isResume()) {
          return;
        }
      }

      windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
      if (view != null) {
        // A view still attached from an earlier show is removed first, because adding a view that
        // already has a parent fails.
        if (view.getParent() != null) {
          windowManager.removeView(view);
        }
        windowManager.addView(view, params);
      }

    } catch (Exception e) {
      Logger.logObject("CustomToast AddView出错" + e.getMessage());
    }

  }

  final void removeView() {
    try {
      // The queue head is polled only when the view was actually attached; otherwise only view is
      // cleared, and the next pass drops the toast because its view is null.
      if (view != null) {
        if (view.getParent() != null) {
          if (windowManager != null) {
            windowManager.removeView(view);
            queue.poll();
          }
        }
        view = null;
      }
    } catch (Exception e) {
      Logger.logObject("CustomToast RemoveView出错" + e.getMessage());
    }

  }

  private static void showNextInQueue() {
    CustomToast toast = queue.peek();
    if (null == toast) {
      showingCount.decrementAndGet();
    } else {
      // A toast without a view is discarded at once, and the next pass still waits for that
      // toast's duration.
      if (toast.view == null) {
        queue.poll();
      } else {
        handler.post(toast.addViewRunnable);
        // The removal is posted before the next pass with the same delay, so it runs first and has
        // already polled the queue when the next pass looks at it.
        handler.postDelayed(toast.removeViewRunnable, toast.duration);
      }
      handler.postDelayed(nextRunnable, toast.duration);
    }

  }

}
