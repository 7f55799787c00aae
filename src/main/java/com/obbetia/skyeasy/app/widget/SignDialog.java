/*
 * Builds a dialog from two strings: the Builder collects a subject and a date through chained
 * setters, and create turns them into two stacked text rows, sets that layout as the builder's
 * content and hands a new SignDialog to the inherited build step. Because create reads the fields
 * only when it runs, setSubject and setDate must be called before it.
 */
package com.obbetia.skyeasy.app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sign-in dialog: a MyDialog whose content shows the meeting's subject and time.
 */
public class SignDialog extends MyDialog {

    public SignDialog(Context context) {
        super(context);
    }

    public static class Builder extends MyDialog.Builder {
        private String subject;
        private String date;

        public Builder(Context context) {
            super(context);
        }

        public Builder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder setDate(String date) {
            this.date = date;
            return this;
        }

        /**
         * Resolves the string resource with the builder's context and passes the text to the
         * inherited String overload, returning this builder so calls can keep chaining.
         */
        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            setNegativeButton(context.getString(textId), listener);
            return this;
        }

        @Override
        public SignDialog create() {
            // Each create call makes fresh views, so a builder used twice gives each dialog its
            // own rows.
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            TextView subjectView = new TextView(context);
            subjectView.setText(subject);
            content.addView(subjectView);
            TextView dateView = new TextView(context);
            dateView.setText(date);
            content.addView(dateView);
            // The content is set on the builder before build is called with the new dialog.
            setContentView(content);
            return build(new SignDialog(context));
        }
    }
}
