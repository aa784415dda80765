/*
 * Renders a vertical progress timeline in a RecyclerView, with one row per item string. Each row
 * has a dot, a line above it and a line below it. The status string given at construction decides
 * which of the first three rows look finished (larger confirm dot, blue lines) and which look
 * pending (smaller processing dot, grey lines). Dot sizes are computed once in the constructor
 * from the screen density. Statuses OD, FP, BD and WO leave rows as inflated, and an unrecognised
 * status styles only the first row, as an error.
 */
package com.quarotec.easyloan.ui.pay_day;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarotec.easyloan.th3.R;
import com.quarotec.easyloan.utils.device.DeviceUtils;

import java.util.List;

class ProcessAdapter extends RecyclerView.Adapter<ProcessAdapter.ProcessViewHolder> {

    /**
     * Step titles. Only positions 0 to 2 read from this list during binding, and any further rows
     * are counted but not styled.
     */
    private List<String> items;
    /**
     * Status matched by the string switch in onBindViewHolder. A null value would make that switch
     * throw a NullPointerException.
     */
    private String status;
    private Context context;
    private int completedSize;
    private int processingSize;

    public ProcessAdapter(List<String> items, String status, Context context) {
        this.items = items;
        this.status = status;
        this.context = context;
        DeviceUtils.getScreenDensity(context);
        // dot sizes for finished and pending steps, scaled by the density
        completedSize = (int) (Double.parseDouble(DeviceUtils.getScreenDensity(context)) * 30);
        // Worked example: a density string of "2.0" gives 60 px finished dots and 40 px pending
        // dots, and "1.5" gives 45 and 30. A density string that is not a number makes parseDouble
        // throw in the constructor.
        processingSize = (int) (Double.parseDouble(DeviceUtils.getScreenDensity(context)) * 20);
    }

    @NonNull
    @Override
    public ProcessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_process, parent, false);
        return new ProcessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProcessViewHolder holder, int position) {
        // A row's look depends on both status and position. Within each known status, position 0
        // is the top of the timeline and position 2 is the bottom.
        switch (status) {
            // APR, AP and APS draw the same timeline, with steps 0 and 1 finished and step 2
            // pending.
            case "APR":
                // Top row: no line above, a blue line below leading to the next finished step, and
                // the large confirm dot.
                if (position == 0) {
                    holder.upLine.setVisibility(View.INVISIBLE);
                    holder.downLine.setBackgroundColor(Color.parseColor("#1F5EB7"));
                    ViewGroup.LayoutParams layoutParams = holder.dot.getLayoutParams();
                    layoutParams.width = completedSize;
                    layoutParams.height = completedSize;
                    holder.dot.setLayoutParams(layoutParams);
                    holder.dot.setImageResource(R.mipmap.process_comfir);
                    holder.title.setText(items.get(0));
                } else if (position == 1) {
                    holder.downLine.setBackgroundColor(Color.parseColor("#1F5EB7"));
                    holder.upLine.setBackgroundColor(Color.parseColor("#1F5EB7"));
                    ViewGroup.LayoutParams layoutParams = holder.dot.getLayoutParams();
                    layoutParams.width = completedSize;
                    layoutParams.height = completedSize;
                    holder.dot.setLayoutParams(layoutParams);
                    holder.dot.setImageResource(R.mipmap.process_comfir);
                    holder.title.setText(items.get(1));
                } else if (position == 2) {
                    holder.upLine.setBackgroundColor(Color.parseColor("#7F7F7F"));
                    holder.downLine.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = holder.dot.getLayoutParams();
                    // Pending steps use the smaller dot, 20 density units against 30 for finished
                    // steps.
                    layoutParams.width = processingSize;
                    layoutParams.height = processingSize;
                    holder.dot.setLayoutParams(layoutParams);
                    holder.dot.setImageResource(R.mipmap.processing);
                    holder.title.setText(items.get(2));
                }
                break;
            // Rendered exactly as APR.
            case "AP":
                if (position == 0) {
                    holder.upLine.setVisibility(View.INVISIBLE);
                    holder.downLine.setBackgroundColor(Color.parseColor("#1F5EB7"));
                    ViewGroup.LayoutParams layoutParams = holder.dot.getLayoutParams();
                    layoutParams.width = completedSize;
                    layoutParams.height = completedSize;
                    holder.dot.setLayoutParams(layoutParams);
                    holder.dot.setImageResource(R.mipmap.process_comfir);
                    holder.title.setText(items.get(0));
                } else if (position == 1) {
                    holder.downLine.setBackgroundColor(Color.parseColor("#1F5EB7"));
                    holder.upLine.setBackgroundColor(Color.parseColor("#1F5EB7"));
                    ViewGroup.LayoutParams layoutParams = holder.dot.getLayoutParams();
                    layoutParams.width = completedSize;
                    layoutParams.height = completedSize;
                    holder.dot.setLayoutParams(layoutParams);
                    holder.dot.setImageResource(R.mipmap.process_comfir);
                    holder.title.setText(items.get(1));
                } else if (position == 2) {
                    holder.upLine.setBackgroundColor(Color.parseColor("#7F7F7F"));
                    holder.downLine.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = holder.dot.getLayoutParams();
                    layoutParams.width = processingSize;
                    layoutParams.height = processingSize;
                    holder.dot.setLayoutParams(layoutParams);
                    holder.dot.setImageResource(R.mipmap.processing);
                    holder.title.setText(items.get(2));
                }
                break;
            // Only the first step is finished here. Steps 1 and 2 both get grey lines and the
            // small processing dot.
            case "undifine":
                if (position == 0) {
                    holder.upLine.setVisibility(View.INVISIBLE);
                    holder.downLine.setBackgroundColor(Color.parseColor("#1F5EB7"));
                    ViewGroup.LayoutParams layoutParams = holder.dot.getLayoutParams();
                    layoutParams.width = completedSize;
                    layoutParams.height = completedSize;
                    holder.dot.setLayoutParams(layoutParams);
                    holder.dot.setImageResource(R.mipmap.process_comfir);
                    holder.title.setText(items.get(0));
                } else if (position == 1) {
                    // Grey on both sides, so the blue line below row 0 meets a grey line above row
                    // 1.
                    holder.downLine.setBackgroundColor(Color.parseColor("#7F7F7F"));
                    holder.upLine.setBackgroundColor(Color.parseColor("#7F7F7F"));
                    ViewGroup.LayoutParams layoutParams = holder.dot.getLayoutParams();
                    layoutParams.width = processingSize;
                    layoutParams.height = processingSize;
                    holder.dot.setLayoutParams(layoutParams);
                    holder.dot.setImageResource(R.mipmap.processing);
                    holder.title.setText(items.get(1));
                } else if (position == 2) {
                    holder.upLine.setBackgroundColor(Color.parseColor("#7F7F7F"));
                    holder.downLine.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = holder.dot.getLayoutParams();
                    layoutParams.width = processingSize;
                    layoutParams.height = processingSize;
                    holder.dot.setLayoutParams(layoutParams);
                    holder.dot.setImageResource(R.mipmap.processing);
                    holder.title.setText(items.get(2));
                }
                break;
            // Rendered exactly as APR and AP.
            case "APS":
                if (position == 0) {
                    holder.upLine.setVisibility(View.INVISIBLE);
                    holder.downLine.setBackgroundColor(Color.parseColor("#1F5EB7"));
                    ViewGroup.LayoutParams layoutParams = holder.dot.getLayoutParams();
                    layoutParams.width = completedSize;
                    layoutParams.height = completedSize;
                    holder.dot.setLayoutParams(layoutParams);
                    holder.dot.setImageResource(R.mipmap.process_comfir);
                    holder.title.setText(items.get(0));
                } else if (position == 1) {
                    holder.downLine.setBackgroundColor(Color.parseColor("#1F5EB7"));
                    holder.upLine.setBackgroundColor(Color.parseColor("#1F5EB7"));
                    ViewGroup.LayoutParams layoutParams = holder.dot.getLayoutParams();
                    layoutParams.width = completedSize;
                    layoutParams.height = completedSize;
                    holder.dot.setLayoutParams(layoutParams);
                    holder.dot.setImageResource(R.mipmap.process_comfir);
                    holder.title.setText(items.get(1));
                } else if (position == 2) {
                    holder.upLine.setBackgroundColor(Color.parseColor("#7F7F7F"));
                    holder.downLine.setVisibility(View.GONE);
                    ViewGroup.LayoutParams layoutParams = holder.dot.getLayoutParams();
                    layoutParams.width = processingSize;
                    layoutParams.height = processingSize;
                    holder.dot.setLayoutParams(layoutParams);
                    holder.dot.setImageResource(R.mipmap.processing);
                    holder.title.setText(items.get(2));
                }
                break;
            // These four statuses bind nothing, so their rows keep the inflated layout's default
            // dot, lines and title.
            case "OD":
                break;
            case "FP":
                break;
            case "BD":
                break;
            case "WO":
                break;
            default:
                // unrecognised status: first row shows the error entry
                if (position == 0) {
                    // Both lines are INVISIBLE, which keeps their space, leaving a lone error dot
                    // at the finished size.
                    holder.upLine.setVisibility(View.INVISIBLE);
                    holder.downLine.setVisibility(View.INVISIBLE);
                    ViewGroup.LayoutParams layoutParams = holder.dot.getLayoutParams();
                    layoutParams.width = completedSize;
                    layoutParams.height = completedSize;
                    holder.dot.setLayoutParams(layoutParams);
                    holder.dot.setImageResource(R.mipmap.error);
                    // The title comes from a string resource rather than from items. Positions
                    // other than 0 are left exactly as inflated.
                    holder.title.setText(R.string.error_info);
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list, not the status, so an unrecognised status still creates
        // one row per item, with only the first row styled.
        return items.size();
    }

    /**
     * Holds the title, the two connector lines and the dot of one row, found once when the row is
     * created so that binding reuses them.
     */
    class ProcessViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View upLine;
        View downLine;
        ImageView dot;

        ProcessViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.mText);
            upLine = itemView.findViewById(R.id.v_up);
            downLine = itemView.findViewById(R.id.v_down);
            dot = itemView.findViewById(R.id.iv_dot);
        }
    }
}
