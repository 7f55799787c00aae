/*
 * Builds a titled dialog in code. The Builder gathers a title, button texts, listeners and an
 * optional content view. build lays these out in a padded vertical column with a row of
 * equal-width buttons, then sets that as the dialog's content. Subclasses can pass their own
 * MyDialog subtype through build. A button is added only when its text was set.
 */
package com.obbetia.skyeasy.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Dialog with a title, a caller's content view and two buttons side by side (positive on the
 * left). The buttons only call their listeners; the listeners dismiss the dialog when they want.
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView. The window title is dropped here
        // because the builder draws its own title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        protected final Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        /**
         * Each call builds a fresh dialog and adds contentView to that dialog's layout. A view can
         * belong to only one parent at a time.
         */
        public MyDialog create() {
            return build(new MyDialog(context));
        }

        /**
         * Generic so that a subclass builder can pass in its own dialog and get it back with its
         * own type. The padding is 16dp in pixels, for example 32 px at density 2.0.
         */
        protected <D extends MyDialog> D build(D dialog) {
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding);
            TextView titleView = new TextView(context);
            // A null title shows an empty text view; the title row is still added.
            titleView.setText(title);
            // 18 is in scaled pixels, the default unit of setTextSize(float).
            titleView.setTextSize(18);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
            if (contentView != null) {
                root.addView(contentView);
            }
            LinearLayout buttons = new LinearLayout(context);
            // Either call may add nothing, so with no button texts set the button row stays empty.
            addButton(buttons, dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            addButton(buttons, dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private void addButton(LinearLayout buttons, final Dialog dialog, String text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // With a null text there is no button at all, even when a listener was given.
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A button that has text but no listener does nothing when tapped.
                    if (listener != null) {
                        // which is BUTTON_POSITIVE or BUTTON_NEGATIVE, so one listener can serve
                        // both buttons.
                        listener.onClick(dialog, which);
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly: a single button takes the full width,
            // two take half each.
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
