/*
 * Shows each PatientListEntity in an item_patient_type row as the type name, two spaces, and the
 * card number, and reports taps on that text. Each constructor sets one callback and leaves the
 * other null. onClick tries CallBack3 first and falls back to ItemClickCallBack. setList and
 * setData both replace the list and redraw.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.Frame.CallBack3;
import com.galvovex.Frame.ItemClickCallBack;
import com.galvovex.entity.PatientListEntity;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Rows of a patient's visit records (type name and card number). A tap on a row's type_info
 * reports (view id, position) to CallBack3, or (position, view) to the older ItemClickCallBack.
 */
public class PatientTypeListAdapter extends BaseListAdapter<PatientListEntity> {
    private CallBack3 callBack;
    private ItemClickCallBack itemClickCallBack;

    public PatientTypeListAdapter(Context context, CallBack3 callBack) {
        super(context);
        this.callBack = callBack;
    }

    public PatientTypeListAdapter(Context context, ItemClickCallBack itemClickCallBack) {
        super(context);
        this.itemClickCallBack = itemClickCallBack;
    }

    public void setList(List<PatientListEntity> list) {
        setData(list);
    }

    /**
     * The wildcard accepts a list of any PatientListEntity subtype. The unchecked cast lets that
     * list be stored in the inherited field.
     */
    public void setData(List<? extends PatientListEntity> list) {
        this.list = (List<PatientListEntity>) list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_patient_type, parent, false);
        }
        PatientListEntity entity = list.get(position);
        TextView typeInfo = (TextView) convertView.findViewById(R.id.type_info);
        String name = entity.getPatientTypeName(), card = entity.getUserJKK();
        // Each missing part is dropped. Name "A" with card "12" gives "A  12", a null name gives
        // "12", and a null card gives "A  " with its trailing spaces.
        typeInfo.setText((name == null ? "" : name + "  ") + (card == null ? "" : card));
        typeInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If neither callback is set, the tap does nothing.
                if (callBack != null) {
                    callBack.callBack(v.getId(), position);
                } else if (itemClickCallBack != null) {
                    itemClickCallBack.click(position, v);
                }
            }
        });
        return convertView;
    }
}
