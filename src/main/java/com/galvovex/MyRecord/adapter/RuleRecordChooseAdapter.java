/*
 * Shows a list of strings as plain rows, building one new TextView per row with 20sp black text.
 * The constructor copies the initial entries. setList replaces them in place but does not refresh
 * an attached list, so the caller must call notifyDataSetChanged afterwards.
 */
package com.galvovex.MyRecord.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RuleRecordChooseAdapter extends BaseAdapter {


    public List<String> dList = new ArrayList<>();;

    Context context;

    LayoutInflater infater =null;
    public RuleRecordChooseAdapter(Context ctx, List<String> list){
        this.context= ctx;
        dList.addAll(list);
        infater = LayoutInflater.from(ctx);
    }
    /**
     * Only swaps the contents. A visible list keeps showing its old rows until
     * notifyDataSetChanged is called.
     */
    public void setList(List<String> dList){
        this.dList.clear();
        this.dList.addAll(dList);
    }


    @Override
    public int getCount() {
        return dList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        TextView textView=new TextView(context);
        textView.setText(dList.get(i));
        // COMPLEX_UNIT_SP makes the text size follow the user's font scale setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        textView.setTextColor(Color.BLACK);


        return textView;
    }
}
