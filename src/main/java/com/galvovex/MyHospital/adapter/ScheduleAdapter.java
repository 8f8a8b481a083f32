/*
 * Backs a ListView of schedule entries with the holder pattern. setList swaps the list and calls
 * notifyDataSetChanged so the list redraws. getCount treats a null list as empty, while getItem
 * and getView index the list directly. Each row shows the registration date, a fee-and-count line,
 * and the trimmed time name as the button text.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.entity.RegList;
import com.galvovex.zyb.R;

import java.util.List;

public class ScheduleAdapter extends BaseAdapter{
    /**
     * Stays null until setList runs. Until then getCount reports zero, so getView is not asked for
     * rows.
     */
    List<RegList> list;
    Context context;

    public ScheduleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the caller's list reference. Later edits to that list show after the next
     * notifyDataSetChanged.
     */
    public void setList(List<RegList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // Rows are inflated only when there is no recycled view. The holder is stored as the
        // view's tag, so reused rows skip findViewById.
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.visit_time_item,null);
            holder=new ViewHolder();
            holder.nameView= (TextView) convertView.findViewById(R.id.hospital_item_name);
            holder.level= (TextView) convertView.findViewById(R.id.feeandnum);
            holder.btn= (Button) convertView.findViewById(R.id.visite_time_done);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(list.get(position).getRegDate());
        // For example, fee 5 and count 12 give "费用 : ￥ 5    数量 :12", with the fixed spaces between
        // the two parts.
        holder.level.setText("费用 : ￥ "+ list.get(position).getRegFee()+"    数量 :"+ list.get(position).getRegLeaveCount());
        holder.btn.setText(list.get(position).getTimeName().trim());
        return convertView;
    }

    class ViewHolder{
        public TextView nameView;
        public TextView level;
        public Button btn;
    }
}
