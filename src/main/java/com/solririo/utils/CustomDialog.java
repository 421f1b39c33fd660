/*
 * Builds a themed dialog from a fixed layout and wires its confirm and cancel views to
 * DialogInterface listeners supplied through a builder. Callers set the listeners first and then
 * call create(), which inflates the layout and hooks up only the buttons that have a listener. The
 * dialog is returned unshown.
 */
package com.solririo.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.solririo.fourthvs.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each setter returns the builder so calls can be chained before create().
     */
    public static class Builder {


        private Context context;
        private DialogInterface.OnClickListener
                positiveButtonClickListener, negativeButtonClickListener;

        public Builder(Context context) {

            this.context = context;
        }

        public Builder setPositiveButton(
                DialogInterface.OnClickListener listener) {
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(
                DialogInterface.OnClickListener listener) {
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Needs a context that supplies a LayoutInflater; each call inflates a fresh layout and
         * returns a new dialog.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.layout_nomoney_dialog, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            // set the confirm button
            if (positiveButtonClickListener != null) {
                // Whether a button is wired is decided at create() time, but the listener itself
                // is read from the builder at click time. Replacing a listener later takes effect,
                // while setting one only after create() does not. The dialog is passed to the
                // callback and is not dismissed here.
                layout.findViewById(R.id.tv_recharg_sure)
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                positiveButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_POSITIVE);
                            }
                        });
            }
            // set the cancel button
            if (negativeButtonClickListener != null) {
                // Same rule as the confirm button, with BUTTON_NEGATIVE as the button code.
                layout.findViewById(R.id.tv_recharge_cancel)
                        .setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                negativeButtonClickListener.onClick(dialog,
                                        DialogInterface.BUTTON_NEGATIVE);
                            }
                        });
            }
            dialog.setContentView(layout);
            return dialog;
        }

    }

}
