package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvovex.entity.Patient;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

/**
 * Rows of the account's patients: name, "default" mark or a set-default button, and a delete button in delete mode.
 */
public class PatientAdapter extends BaseRecyclerAdapter<Patient, PatientAdapter.ViewHolder> {
    private OnItemClickListener listener;
    private boolean deleteMode;

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onDefaultClick(int position);

        void onDeleteClick(int position);
    }

    public PatientAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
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
        h.delete.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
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
