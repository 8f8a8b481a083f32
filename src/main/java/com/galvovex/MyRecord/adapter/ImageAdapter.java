/*
 * Shows one image row per URL string held in dList. setList replaces the whole list in place and
 * refreshes the view. getView then builds a fresh PhotoView for each row, full width and 200dp
 * high. Glide loads the URL into that view, with the doctor icon shown both while loading and on
 * failure.
 */
package com.galvovex.MyRecord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvovex.Frame.PlatformTool;
import com.galvovex.View.PhotoView;
import com.galvovex.zyb.R;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {


    /**
     * setList copies entries into this list, so later changes to the caller's list do not show
     * here until setList is called again.
     */
    public List<String> dList = new ArrayList<>();

    Context context;

    LayoutInflater infater = null;

    public ImageAdapter(Context ctx) {
        this.context = ctx;
        infater = LayoutInflater.from(ctx);
    }

    public void setList(List<String> dList) {
        this.dList.clear();
        this.dList.addAll(dList);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return dList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the row index itself rather than the URL string.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The recycled view argument is not reused, so every call creates a new view. Width fills
        // the list, and height is 200 converted through dip2px.
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, PlatformTool.dip2px(context, 200));
        PhotoView photoView = new PhotoView(context);
        photoView.setLayoutParams(param);
        // CENTER_INSIDE scales a large image down to fit the 200dp box but never enlarges a
        // smaller one, and it keeps the aspect ratio.
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Glide.with(context).load(dList.get(i))
                .placeholder(R.drawable.doctor_icon)
                .error(R.drawable.doctor_icon)
                .into(photoView);


        return photoView;
    }
}
