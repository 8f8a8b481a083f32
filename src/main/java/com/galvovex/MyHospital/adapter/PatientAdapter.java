/*
 * Serves patients to two kinds of list. A RecyclerView gets item_patient rows through the
 * inherited bind hooks, and a ListView gets person_msg_item rows through getView. setDatas feeds
 * both sides: it keeps its own reference in rows for the ListView and hands the same list to the
 * superclass for the RecyclerView. In recycler use, taps on a row, its default label or its delete
 * label go to OnItemClickListener. In list use, the record button goes to CallBack3. Each use
 * needs its own listener, since neither is checked for null before it is called.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.Frame.CallBack3;
import com.galvovex.entity.Patient;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Rows of the account's patients: name, "default" mark or a set-default button, and a delete button in delete mode.
 * The old screens (PersonMsgActivity) use it as a ListView adapter whose record button reports (view id, position).
 */
public class PatientAdapter extends RecyclerListAdapter<Patient, PatientAdapter.ViewHolder> {
    private OnItemClickListener listener;
    private boolean deleteMode;
    /**
     * Set only by the second constructor, and getView's button calls it without a check.
     */
    private CallBack3 recordListener;
    /**
     * The ListView side reads only this reference, so getCount reports 0 until setDatas has stored
     * a list.
     */
    private List<Patient> rows;

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onDefaultClick(int position);

        void onDeleteClick(int position);
    }

    public PatientAdapter(Context context) {
        super(context);
    }

    public PatientAdapter(Context context, CallBack3 recordListener) {
        super(context);
        this.recordListener = recordListener;
    }

    @Override
    public void setDatas(List<Patient> datas) {
        // Stored before notifyListChanged, so ListView observers that call getCount after the
        // notice see the new rows.
        rows = datas;
        super.setDatas(datas);
        // ListView observers live in RecyclerListAdapter's own observable, so they must be told
        // here in addition to the superclass update.
        notifyListChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Every row is rebound, so each delete label shows or hides to match the new mode.
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_patient;
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final int position, Patient data) {
        ViewHolder h = (ViewHolder) holder;
        boolean isDefault = "1".equals(data.getDefaultFlag());
        h.name.setText(data.getPname());
        h.isDefault.setText(isDefault ? "默认就诊人" : "设为默认");
        // GONE rather than INVISIBLE, so the delete label takes no space outside delete mode.
        h.delete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires setOnItemClickListener to have been called first; the first constructor
                // leaves listener null.
                listener.onItemClick(position);
            }
        });
        // A default patient gets a null listener, so tapping its "default" label does nothing. The
        // null also clears a listener left on a recycled view.
        h.isDefault.setOnClickListener(isDefault ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDefaultClick(position);
            }
        });
        h.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeleteClick(position);
            }
        });
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.person_msg_item, parent, false);
        }
        // Reads rows rather than the superclass's data, so it shows whatever setDatas stored last.
        Patient p = rows.get(position);
        ((TextView) convertView.findViewById(R.id.person_name)).setText(p.getPname());
        ((TextView) convertView.findViewById(R.id.person_idNo)).setText(p.getIdNo());
        ((TextView) convertView.findViewById(R.id.person_sex)).setText(p.getGenderName());
        ((TextView) convertView.findViewById(R.id.person_mobile)).setText(p.getMobile());
        convertView.findViewById(R.id.patient_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view id lets a CallBack3 shared by several views tell this button apart, and
                // position names the patient.
                recordListener.callBack(v.getId(), position);
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        return rows == null ? 0 : rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    /**
     * Caches the three text views once per holder, so binding does not search the view tree again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, isDefault, delete;

        ViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.tv_name);
            isDefault = (TextView) view.findViewById(R.id.tv_default);
            delete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }
}
