/*
 * Lists SicknessList items by their detail's name and keeps its own reference to the data so a row
 * tap can look the item up by position. A row tap starts SicknessActivity with positionId from the
 * item's id, and name and keshi from its SicknessParticular's getName() and getRecommendDoc(). The
 * tv_symptom tap touches no data; it only forwards the position.
 */
package com.galvovex.symptom.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvovex.entity.Sickness;
import com.galvovex.symptom.examine.SicknessActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * The possible diseases (SicknessListActivity): a row opens the disease detail, its "常见症状" text
 * reports the position through OnTextClickListener.
 */
public class DiseaseAdapter extends BaseRecyclerAdapter<Sickness.SicknessList, RecyclerView.ViewHolder> {
    /**
     * The same list reference that was passed to setDatas; setDatas must run before any row is
     * clicked.
     */
    private List<Sickness.SicknessList> list;
    private OnTextClickListener onTextClickListener;

    public DiseaseAdapter(final Context context) {
        super(context);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the list last given to setDatas, which is the one the base
                // adapter shows.
                Sickness.SicknessList item = list.get(position);
                Intent intent = new Intent(context, SicknessActivity.class);
                intent.putExtra("positionId", item.getId());
                // getSicknessDetail() must be non-null for every item, both here and when binding.
                intent.putExtra("name", item.getSicknessDetail().getName());
                intent.putExtra("keshi", item.getSicknessDetail().getRecommendDoc());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void setDatas(List<Sickness.SicknessList> datas) {
        // Stored before super is called, so that the click handler and the base adapter share one
        // list.
        list = datas;
        super.setDatas(datas);
    }

    public void setOnTextClickListener(OnTextClickListener onTextClickListener) {
        this.onTextClickListener = onTextClickListener;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_disease;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final int position, Sickness.SicknessList data) {
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(data.getSicknessDetail().getName());
        // The listener is reset on every bind, so a recycled row reports its new position; with no
        // OnTextClickListener set, the tap does nothing.
        holder.itemView.findViewById(R.id.tv_symptom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTextClickListener != null) {
                    onTextClickListener.onTextClick(position);
                }
            }
        });
    }

    public interface OnTextClickListener {
        void onTextClick(int position);
    }
}
