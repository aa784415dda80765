/*
 * Inflates its layout into itself and finds the back, title, menu and border views by ID, so the
 * layout must supply all four. The back image calls the OnBackListener if one is set; otherwise it
 * unwraps the context to the hosting Activity and finishes it. The menu image only reports clicks,
 * and it keeps the visibility the layout gives it until an image or a listener is set.
 */
package com.quarotec.easyloan.weight.common;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarotec.easyloan.th3.R;

/**
 * The screens' top bar: back image on the left, title, optional menu image on the right and a
 * bottom border. Back finishes the hosting activity unless an OnBackListener is set.
 */
public class TitleBar extends RelativeLayout {

    private ImageView backView;
    private TextView titleView;
    private ImageView menuView;
    private View borderView;
    private OnBackListener onBackListener;
    private OnMenuListener onMenuListener;

    public interface OnBackListener {
        void onBack();
    }

    public interface OnMenuListener {
        void onMenu();
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true places the layout's views inside this bar, so the findViewById calls
        // below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        backView = findViewById(R.id.title_bar_back);
        titleView = findViewById(R.id.title_bar_title);
        menuView = findViewById(R.id.title_bar_menu);
        borderView = findViewById(R.id.title_bar_border);
        backView.setOnClickListener(v -> {
            // The listener is read at click time, so one set after construction still replaces the
            // default back action.
            if (onBackListener != null) {
                onBackListener.onBack();
            } else {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        menuView.setOnClickListener(v -> {
            if (onMenuListener != null) {
                onMenuListener.onMenu();
            }
        });
    }

    private static Activity findActivity(Context context) {
        // A view's context may wrap the Activity, for example a themed one, and unwrapping each
        // layer finds it; a chain that ends without an Activity gives null, and back then does
        // nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * true centres the title in the bar; false puts it right after the back image.
     */
    public void setCenterTitle(boolean center) {
        // The cast needs the layout to give the title RelativeLayout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        if (center) {
            // The opposite rule is removed first, because RIGHT_OF and CENTER_HORIZONTAL would
            // otherwise both apply.
            params.removeRule(RelativeLayout.RIGHT_OF);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            params.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            params.addRule(RelativeLayout.RIGHT_OF, R.id.title_bar_back);
        }
        // Setting the params again requests a new layout, so the change shows.
        titleView.setLayoutParams(params);
    }

    public void setShowBorder(boolean show) {
        borderView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setBackImageResource(int resId) {
        backView.setImageResource(resId);
    }

    /**
     * Sets the menu image and shows the menu.
     */
    public void setMenuImageResource(int resId) {
        menuView.setImageResource(resId);
        menuView.setVisibility(View.VISIBLE);
    }

    public void setOnBackListener(OnBackListener listener) {
        this.onBackListener = listener;
    }

    /**
     * Shows the menu; with no image set it shows the help image.
     */
    public void setOnMenuListener(OnMenuListener listener) {
        this.onMenuListener = listener;
        // A menu image set earlier is kept; the help image only fills an empty menu.
        if (menuView.getDrawable() == null) {
            menuView.setImageResource(R.mipmap.icon_help);
        }
        menuView.setVisibility(View.VISIBLE);
    }
}
