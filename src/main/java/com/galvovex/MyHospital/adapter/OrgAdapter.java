/*
 * Fills one item_org row per OrgList in the inherited list, showing the name and level separated
 * by two spaces and a follow or unfollow label. setList replaces the whole list and redraws. A tap
 * on the label passes only the row index to the CallBack; the adapter keeps no follow state of its
 * own. The label therefore changes only when the row is bound again after followFlag changes.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.entity.OrgList;
import com.galvovex.zyb.BaseListAdapter;
import com.galvovex.zyb.R;

import java.util.List;

/**
 * Hospitals of an area: name, level and a follow / unfollow button that reports its row to the CallBack.
 */
public class OrgAdapter extends BaseListAdapter<OrgList> {
    /**
     * Must be non-null before the first tap on a follow label, because onClick calls it without a
     * check.
     */
    private CallBack callBack;

    public interface CallBack {
        void submit(int position);
    }

    public OrgAdapter(Context context, CallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    public void setList(List<OrgList> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_org, parent, false);
        }
        OrgList org = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_org_name)).setText(org.getOrgName() + "  " + org.getOrgLevel());
        TextView follow = (TextView) convertView.findViewById(R.id.tv_follow);
        // Only the exact string "1" counts as followed; null or any other flag shows the follow
        // text.
        follow.setText("1".equals(org.getFollowFlag()) ? "取消关注" : "关注");
        // A new listener is set on every bind because a recycled view still holds the listener of
        // the row it showed before. The captured position ties the tap to this row.
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.submit(position);
            }
        });
        return convertView;
    }
}
