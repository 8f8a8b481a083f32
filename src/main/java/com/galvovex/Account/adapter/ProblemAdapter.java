/*
 * Binds FAQ entries to rows whose answer starts clamped to two ellipsized lines. Each bind wraps
 * the row's ViewHolder in a fresh ProblemHolder and puts that holder's AnswerToggleListener on the
 * arrow label. Each tap then flips the holder's expanded flag, which is true while the answer is
 * clamped.
 */
package com.galvovex.Account.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.Account.ProblemHolder;
import com.galvovex.entity.ProblemList;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

/**
 * FAQ rows: the question, and the answer shown on two lines until "展开" is tapped.
 */
public class ProblemAdapter extends BaseRecyclerAdapter<ProblemList.ProblemPage.MyPageEntity, ProblemAdapter.ViewHolder> {

    public ProblemAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_problem;
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, int position, ProblemList.ProblemPage.MyPageEntity data) {
        ViewHolder h = (ViewHolder) holder;
        h.questionText.setText(data.getQuestion());
        h.answerText.setText(data.getAnswer());
        // Every bind resets the clamped look, so a recycled row that was opened shows clamped
        // again. The new ProblemHolder at the end starts with expanded true to match.
        h.answerText.setEllipsize(TextUtils.TruncateAt.END);
        h.answerText.setLines(2);
        h.arrowImage.setImageResource(R.drawable.ic_expand);
        h.arrowText.setText("展开");
        h.arrowText.setOnClickListener(new ProblemHolder(h).toggle());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView questionText, answerText, arrowText;
        public ImageView arrowImage;

        ViewHolder(View view) {
            super(view);
            questionText = (TextView) view.findViewById(R.id.item_question);
            answerText = (TextView) view.findViewById(R.id.item_answer);
            arrowImage = (ImageView) view.findViewById(R.id.iv_set);
            arrowText = (TextView) view.findViewById(R.id.tv_set);
        }
    }

    public static class AnswerToggleListener implements View.OnClickListener {
        /**
         * The row's only state is the expanded flag of this shared ProblemHolder.
         */
        final ProblemHolder item;

        public AnswerToggleListener(ProblemHolder holder) {
            this.item = holder;
        }

        @Override
        public void onClick(View view) {
            // The views are looked up again under the tapped label's grandparent, and the holder's
            // fields are overwritten with what is found. That grandparent must be a LinearLayout
            // holding item_answer and iv_set, or the cast or lookups fail.
            LinearLayout parent = (LinearLayout) view.getParent().getParent();
            this.item.viewHolder.answerText = ((TextView) parent.findViewById(R.id.item_answer));
            this.item.viewHolder.arrowImage = ((ImageView) parent.findViewById(R.id.iv_set));
            this.item.viewHolder.arrowText = ((TextView) parent.findViewById(R.id.tv_set));
            // True means clamped, so the first tap opens the full answer.
            if (this.item.expanded) {
                this.item.expanded = false;
                this.item.viewHolder.answerText.setEllipsize(null);
                // The flag is false here, so this turns single-line mode off, which lifts the
                // two-line limit set at binding.
                this.item.viewHolder.answerText.setSingleLine(this.item.expanded);
                this.item.viewHolder.arrowImage.setImageResource(R.drawable.ic_collapse);
                this.item.viewHolder.arrowText.setText("\u5173\u95ed");
                return;
            }
            // A second tap restores the same clamped state that binding gives.
            this.item.expanded = true;
            this.item.viewHolder.answerText.setEllipsize(TextUtils.TruncateAt.END);
            this.item.viewHolder.answerText.setLines(2);
            this.item.viewHolder.arrowImage.setImageResource(R.drawable.ic_expand);
            this.item.viewHolder.arrowText.setText("\u5c55\u5f00");
        }
    }
}
