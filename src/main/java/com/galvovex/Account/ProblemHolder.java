package com.galvovex.Account;

import android.view.View;

import com.galvovex.Account.adapter.ProblemAdapter;

/**
 * One FAQ row's state: its views and whether the answer is clamped to two lines.
 */
public class ProblemHolder {
    public ProblemAdapter.ViewHolder viewHolder;
    public boolean expanded = true;

    public ProblemHolder(ProblemAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    /** The toggle between the full answer and two lines. */
    public View.OnClickListener toggle() {
        return new ProblemAdapter.AnswerToggleListener(this);
    }
}
