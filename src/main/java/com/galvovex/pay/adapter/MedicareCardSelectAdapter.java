/*
 * Binds each MedicareInfo to one CheckedTextView row, showing idName and idNo two spaces apart. A
 * parallel Boolean list decides whether each row is ticked. setDataList swaps both lists together
 * and redraws.
 */
package com.galvovex.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.galvovex.entity.MedicareCardResult;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Bound medicare cards (holder and id number), the chosen one checked.
 */
public class MedicareCardSelectAdapter extends BaseListAdapter<MedicareCardResult.MedicareInfo> {
    /**
     * Index-aligned with list; it may be shorter, and rows beyond its end show unchecked.
     */
    private List<Boolean> checked;

    public MedicareCardSelectAdapter(Context context) {
        super(context);
    }

    public void setDataList(List<MedicareCardResult.MedicareInfo> list, List<Boolean> checked) {
        this.list = list;
        this.checked = checked;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused and rebound below; new ones are inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_record_patient, parent, false);
        }
        CheckedTextView tvName = (CheckedTextView) convertView.findViewById(R.id.tv_name);
        MedicareCardResult.MedicareInfo info = list.get(position);
        tvName.setText(info.getIdName() + "  " + info.getIdNo());
        // The bounds check keeps a shorter list from throwing: 3 cards with checked [true] tick
        // row 0 only.
        tvName.setChecked(position < checked.size() && checked.get(position));
        return convertView;
    }
}
