/*
 * Shows one cell per date string and draws it from a per-position flag in checkMap. Each cell
 * shows the month-day and weekday split out of its string. The flag picks the background, the text
 * color and which side images show, marking a chosen date or the left, right or both edges of a
 * range. The adapter keeps the caller's list and map, so changes to them appear after a notify.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.zyb.R;

import java.util.List;
import java.util.Map;

public class DatePickerAdapter extends RecyclerView.Adapter<DatePickerAdapter.ViewHolder> {

    /**
     * Flag values stored in checkMap by position. Positions with no entry read as 0, which matches
     * none of these and is drawn as unchecked.
     */
    public static final int CHECK_FLAG_UNCHECKED = 1;
    public static final int CHECK_FLAG_BORDER_BOTH = 2;
    public static final int CHECK_FLAG_BORDER_LEFT = 3;
    public static final int CHECK_FLAG_BORDER_RIGHT = 4;
    public static final int CHECK_FLAG_CHECK = 5;

    private Context context;
    /**
     * Keyed by adapter position; positions without an entry need no flag.
     */
    private Map<Integer, Integer> checkMap;
    private List<String> list;

    public DatePickerAdapter(Context context, List<String> list, Map<Integer, Integer> checkMap) {
        this.context = context;
        this.list = list;
        this.checkMap = checkMap;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_date_picker, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String str = list.get(position);//格式："yyyy-MM-dd EEE"
        // A string without a space leaves array with one element, so reading array[1] throws.
        String[] array = str.split(" ");

        // substring(5) drops the four-digit year and its dash, leaving month-day. A date part
        // shorter than five characters throws.
        String date = array[0].substring(5);
        String week = array[1];

        holder.tvDate.setText(date);
        holder.tvWeek.setText(week);

        Integer check = checkMap.get(position);
        // Maps a missing entry to 0 before the switch, since unboxing null would throw.
        int checkFlag = check != null ? check : 0;

        // Every case sets background, both images and both text colors, because recycled cells
        // would otherwise keep the last cell's look.
        switch (checkFlag) {
            case CHECK_FLAG_UNCHECKED:
            // Any other value, a missing entry included, is drawn the same as an unchecked date.
            default:
                holder.content.setBackgroundResource(R.color.bg_doctor_date_unselected);
                holder.ivLeft.setVisibility(View.INVISIBLE);
                holder.ivRight.setVisibility(View.INVISIBLE);
                holder.tvDate.setTextColor(Color.BLACK);
                holder.tvWeek.setTextColor(Color.BLACK);
                break;

            // Both side images show, marking a cell that is both the start and end edge.
            case CHECK_FLAG_BORDER_BOTH:
                holder.content.setBackgroundResource(R.color.bg_doctor_date_border);
                holder.ivLeft.setVisibility(View.VISIBLE);
                holder.ivRight.setVisibility(View.VISIBLE);
                holder.tvDate.setTextColor(Color.WHITE);
                holder.tvWeek.setTextColor(Color.WHITE);
                break;

            // Only the left image shows, on the border background with white text.
            case CHECK_FLAG_BORDER_LEFT:
                holder.content.setBackgroundResource(R.color.bg_doctor_date_border);
                holder.ivLeft.setVisibility(View.VISIBLE);
                holder.ivRight.setVisibility(View.INVISIBLE);
                holder.tvDate.setTextColor(Color.WHITE);
                holder.tvWeek.setTextColor(Color.WHITE);
                break;

            // Only the right image shows; otherwise it is drawn like the left-edge case.
            case CHECK_FLAG_BORDER_RIGHT:
                holder.content.setBackgroundResource(R.color.bg_doctor_date_border);
                holder.ivLeft.setVisibility(View.INVISIBLE);
                holder.ivRight.setVisibility(View.VISIBLE);
                holder.tvDate.setTextColor(Color.WHITE);
                holder.tvWeek.setTextColor(Color.WHITE);
                break;

            // A plainly selected cell uses the select background and black text with no side
            // images.
            case CHECK_FLAG_CHECK:
                holder.content.setBackgroundResource(R.color.bg_doctor_date_select);
                holder.ivLeft.setVisibility(View.INVISIBLE);
                holder.ivRight.setVisibility(View.INVISIBLE);
                holder.tvDate.setTextColor(Color.BLACK);
                holder.tvWeek.setTextColor(Color.BLACK);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no cells rather than a crash.
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_week)
        TextView tvWeek;
        @BindView(R.id.content)
        LinearLayout content;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
