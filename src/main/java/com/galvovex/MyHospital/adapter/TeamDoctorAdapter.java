/*
 * Shows team doctors in a RecyclerView. Each row from item_team_doctor_list gets the doctor's
 * name, the certificates text, and a photo loaded asynchronously by Glide with rounded corners.
 * Holders are bound with ButterKnife, and the binding class assigns their fields.
 */
package com.galvovex.MyHospital.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.entity.TeamDoctor;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class TeamDoctorAdapter extends BaseRecyclerAdapter<TeamDoctor, TeamDoctorAdapter.ViewHolder> {
    public TeamDoctorAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, TeamDoctor item) {
        ViewHolder vh = (ViewHolder) holder;
        vh.hospitalItemName.setText(item.getDoctorName());
        vh.hospitalItemPosition.setText(item.getCertificates());
        // The doctor_icon drawable shows while loading and again if loading fails. dontAnimate
        // skips the fade-in, so recycled rows switch images instantly. The transformation rounds
        // all corners with radius 10 and margin 0. Loading into a recycled ImageView cancels that
        // view's earlier Glide request.
        Glide.with(context)
                .load(item.getDoctorImage())
                .placeholder(R.drawable.doctor_icon)
                .error(R.drawable.doctor_icon)
                .dontAnimate()
                .bitmapTransform(new RoundedCornersTransformation(context, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(vh.hospitalItemIcon);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_team_doctor_list;
    }

    /**
     * The fields are package-private so that the generated binding class can fill them when
     * ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.hospital_item_icon)
        ImageView hospitalItemIcon;
        @BindView(R.id.hospital_item_name)
        TextView hospitalItemName;
        @BindView(R.id.hospital_item_position)
        TextView hospitalItemPosition;
        @BindView(R.id.content)
        ViewGroup content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
