/*
 * Shows the title and message together in one toast.
 */
package com.lanrilix.android.customerApp.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/** Short notices to the user. */
public final class NotificationUtils {

    private NotificationUtils() {
    }

    /** A toast with the title over the message; a duration over two seconds shows it long. */
    public static void showToast(Context context, Activity activity, String title, String message, int durationMillis) {
        // For example, 2000 ms gives LENGTH_SHORT and 2001 gives LENGTH_LONG, since a Toast offers
        // only those two lengths.
        Toast.makeText(context, title + "\n" + message,
                durationMillis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
