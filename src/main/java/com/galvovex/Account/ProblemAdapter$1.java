package com.galvovex.Account;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.zyb.R;

    /**
     * Toggles one FAQ item between showing the full answer and a two-line ellipsized preview.
     */
    class ProblemAdapter$1 implements View.OnClickListener {
        final ProblemHolder item;

        ProblemAdapter$1(ProblemHolder holder) {
            this.item = holder;
        }

        @Override
        public void onClick(View view) {
            // Expects the clicked view to sit two levels below a LinearLayout. Any other layout
            // gives a ClassCastException.
            LinearLayout parent = (LinearLayout) view.getParent().getParent();
            this.item.viewHolder.answerText = ((TextView) parent.findViewById(R.id.item_answer));
            this.item.viewHolder.arrowImage = ((ImageView) parent.findViewById(R.id.iv_set));
            this.item.viewHolder.arrowText = ((TextView) parent.findViewById(R.id.tv_set));
            // When the flag is set, the click clears it and shows the whole answer
            // (setSingleLine(false), no ellipsis). Otherwise the click sets it and clamps the
            // answer to two lines.
            if (this.item.expanded) {
                this.item.expanded = false;
                this.item.viewHolder.answerText.setEllipsize(null);
                this.item.viewHolder.answerText.setSingleLine(this.item.expanded);
                this.item.viewHolder.arrowImage.setImageResource(R.drawable.ic_collapse);
                this.item.viewHolder.arrowText.setText("\u5173\u95ed");
                return;
            }
            this.item.expanded = true;
            this.item.viewHolder.answerText.setEllipsize(TextUtils.TruncateAt.END);
            this.item.viewHolder.answerText.setLines(2);
            this.item.viewHolder.arrowImage.setImageResource(R.drawable.ic_expand);
            this.item.viewHolder.arrowText.setText("\u5c55\u5f00");
        }
    }
