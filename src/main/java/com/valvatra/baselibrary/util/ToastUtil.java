/*
 * Shows short, centered toasts with a custom layout through one shared Toast built on
 * App.getInstance(). Each call inflates a fresh view from R.layout.toast, sets its message text
 * and swaps it into the shared toast before show.
 */
package com.valvatra.baselibrary.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valvatra.baselibrary.R;
import com.valvatra.baselibrary.common.App;

public class ToastUtil {
    private static Toast toast;
    private static TextView messageView;

    public static void showToast(String message) {
        // A null message is ignored, as showToastRes likewise ignores resource id 0.
        if (message == null) {
            return;
        }
        if (toast == null) {
            toast = new Toast(App.getInstance());
        }
        toast.setView(createToastView(App.getInstance(), message));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        show();
    }

    public static void showToastRes(int messageId) {
        if (messageId == 0) {
            return;
        }
        if (toast == null) {
            toast = new Toast(App.getInstance());
        }
        toast.setView(createToastView(App.getInstance(), App.getInstance().getString(messageId)));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        show();
    }

    public static void show() {
        if (toast != null) {
            toast.show();
        }
    }

    /**
     * Inflates with a null parent, so the root's layout parameters from the XML are not applied.
     * messageView keeps pointing at the text field of the last view created.
     */
    public static View createToastView(Context context, String message) {
        View toastView = LayoutInflater.from(context).inflate(R.layout.toast, null);
        messageView = toastView.findViewById(R.id.message);
        messageView.setText(message);
        return toastView;
    }
}
