/*
 * builder() must run before anything else. It creates the Dialog and looks up the views, and every
 * other method uses those fields, so calling any of them first throws a NullPointerException.
 * After builder(), callers chain setTitle, setMessage and the button setters, then call show(). A
 * button becomes visible only once it is bound.
 */
package com.galvovex.populardialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.zyb.R;

/**
 * A dialog with a title, a message and one or two buttons; a button closes it and then runs its listener.
 */
public class PopularDialog {
    private final Context context;
    private Dialog dialog;
    private TextView title;
    private TextView message;
    private Button positive;
    private Button negative;

    public PopularDialog(Context context) {
        this.context = context;
    }

    public PopularDialog builder() {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.view_popular_dialog);
        title = (TextView) dialog.findViewById(R.id.popular_title);
        message = (TextView) dialog.findViewById(R.id.popular_message);
        positive = (Button) dialog.findViewById(R.id.popular_positive);
        negative = (Button) dialog.findViewById(R.id.popular_negative);
        // The negative button starts hidden, so the dialog shows a single button unless
        // setNegativeButton is called.
        negative.setVisibility(View.GONE);
        // Binds a default positive button labelled 确定 that only closes the dialog. A later
        // setPositiveButton replaces both its text and its listener, because bind sets a fresh
        // click listener each time.
        setPositiveButton("确定", null);
        return this;
    }

    public PopularDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public PopularDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    public PopularDialog setPositiveButton(String text, View.OnClickListener listener) {
        bind(positive, text, listener);
        return this;
    }

    public PopularDialog setNegativeButton(String text, View.OnClickListener listener) {
        bind(negative, text, listener);
        return this;
    }

    private void bind(Button button, String text, final View.OnClickListener listener) {
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null listener leaves the button close-only, which is how builder()'s default
                // positive button behaves.
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }

    /**
     * Calling this before builder() throws, because dialog is still null.
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
