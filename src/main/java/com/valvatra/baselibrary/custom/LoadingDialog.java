/*
 * The dialog always uses the LoadingDialog style and the dialog_loading layout; only the message
 * text varies.
 */
package com.valvatra.baselibrary.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valvatra.baselibrary.R;

/**
 * A spinner with an optional message below it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        // Without a message, the text view keeps whatever visibility the layout gives it.
        this(context, null);
    }

    public LoadingDialog(Context context, String message) {
        super(context, R.style.LoadingDialog);
        setContentView(R.layout.dialog_loading);
        TextView tvMessage = findViewById(R.id.tv_loading_message);
        // A message, even an empty one, makes the text view visible.
        if (message != null) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }
    }
}
