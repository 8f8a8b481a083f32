/*
 * Lists EnteryBena rows in a ListView and picks which field to show from the table name passed
 * with the list. setList(list, curDBName) stores both and refreshes. getView checks curDBName for
 * every row, so one adapter can show different tables in turn. The one-argument setList replaces
 * only the list.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.utils.EnteryBena;
import com.galvovex.zyb.R;

import java.util.List;

public class SelectListViewAdapter extends BaseAdapter {
    private List<EnteryBena> list;
    private Context context;
    /**
     * Selects the displayed field. It stays null until the two-argument setList runs, which leaves
     * every row blank.
     */
    private String curDBName;

    public List<EnteryBena> getList() {
        return list;
    }

    /**
     * No notifyDataSetChanged here, so the list on screen changes only when something else
     * triggers a refresh. The current table name is kept.
     */
    public void setList(List<EnteryBena> list) {
        this.list = list;
    }

    public SelectListViewAdapter(Context context) {
        this.context = context;
    }

    public void setList(List<EnteryBena> list, String curDBName) {
        this.curDBName = curDBName;
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.data_list_item, null);
            holder = new ViewHolder();
            holder.hospital_item_data = (TextView) convertView.findViewById(R.id.hospital_item_data);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Starting empty means an unmatched table name gives a blank row, not text left over from
        // a recycled view.
        String s = "";
        // tbNationality, tbRace and tbProfession all show getDescription, and tbDistrict shows
        // getDistrictName.
        if ("tbNationality".equals(curDBName) || "tbRace".equals(curDBName)) {
            s = list.get(position).getDescription();
        } else if ("tbDistrict".equals(curDBName)) {
            s = list.get(position).getDistrictName();
        } else if ("tbProfession".equals(curDBName)) {
            s = list.get(position).getDescription();
        }
        // Concatenating with an empty string turns a null getter result into the text "null".
        holder.hospital_item_data.setText(s + "");
        return convertView;
    }

    class ViewHolder {
        public TextView hospital_item_data;
    }

}
