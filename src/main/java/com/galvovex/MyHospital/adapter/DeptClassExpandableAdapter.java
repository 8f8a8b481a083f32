/*
 * Feeds an ExpandableListView with area names as groups and department names as children. Each
 * child list sits in childDeptList at the same index as its group. Group and child views reuse
 * convertView and cache their TextView in a holder stored as the view's tag, so each lookup by id
 * happens once per inflated view.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.zyb.R;

import java.util.List;

public class DeptClassExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    private List<String> groupAreaList;
    /**
     * Must have one inner list per group at the same index; a missing or null inner list makes the
     * child methods throw.
     */
    private List<List<String>> childDeptList;
    private LayoutInflater inflater;

    public DeptClassExpandableAdapter(Context context, List<String> groupAreaList,
            List<List<String>> childDeptList) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.groupAreaList = groupAreaList;
        this.childDeptList = childDeptList;
    }

    @Override
    public int getGroupCount() {
        return groupAreaList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Throws if the group index has no inner list, or if that list is null.
        return childDeptList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groupAreaList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return childDeptList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {

        // Ids are positions. With hasStableIds false, the list does not rely on them to track
        // items across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        // Child ids repeat across groups, for example the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        GroupViewHolder groupViewHolder;

        // A fresh view gets a new holder stored as its tag; a recycled view reads that holder back
        // instead of searching by id again.
        if (convertView == null) {
            // With a null root the layout's own layout_ parameters are not applied to the inflated
            // view.
            convertView = inflater.inflate(R.layout.group_dept_item, null);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        String groupName = (String) groupAreaList.get(groupPosition);
        groupViewHolder.groupTv.setText(groupName);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;

        if (convertView == null) {
            // Child rows follow the same holder-in-tag reuse as group rows, with their own layout
            // and holder type.
            convertView = inflater.inflate(R.layout.chld_dept_item, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        String childName = (String) childDeptList.get(groupPosition).get(childPosition);
        childViewHolder.childTv.setText(childName);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        // Returning true lets child rows be clicked and selected.
        return true;
    }

    public class GroupViewHolder {

        private TextView groupTv;

        public GroupViewHolder(View view) {
            groupTv = (TextView) view.findViewById(R.id.group_dept_name);
            LinearLayout linLayout = (LinearLayout) view.findViewById(R.id.groupLinLayout);
            // The color is ARGB: alpha 0x83 makes the group background about half opaque. It is
            // set once per inflated view, and recycling keeps it.
            linLayout.setBackgroundColor(0x8300A8AB);
        }
    }

    public class ChildViewHolder {

        private TextView childTv;

        public ChildViewHolder(View view) {
            // Holds only the name TextView; getChildView sets its text on every call.
            childTv = (TextView) view.findViewById(R.id.child_dept_name);
        }
    }
}
