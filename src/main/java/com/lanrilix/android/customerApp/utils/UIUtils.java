/*
 * Builds every dialog through one private builder. The builder colours the title by a LightSwitch
 * and makes the dialog non-cancelable. The public methods add one or two buttons that run a
 * Closure, then show the dialog. The progress wheel is handed back unshown.
 */
package com.lanrilix.android.customerApp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.lanrilix.android.customerApp.common.libs.awesome_dialog.interfaces.Closure;

/** The app's dialogs and progress wheel. */
public final class UIUtils {

    /** The kind of a dialog, shown as the colour of its title. */
    public enum LightSwitch {
        /**
         * Each constant packs its colour with Color.rgb, and dialog uses that colour for the title
         * text.
         */
        SUCCESS(Color.rgb(46, 125, 50)), WARN(Color.rgb(230, 81, 0)), FAIL(Color.rgb(198, 40, 40));

        final int mColor;

        LightSwitch(int color) {
            mColor = color;
        }
    }

    private UIUtils() {
    }

    /** A progress wheel for the activity, ready to show. */
    public static KProgressHUD showProgressWheel(Activity activity, boolean cancellable) {
        // Only creates and configures the HUD; the caller must show it and later dismiss it.
        return KProgressHUD.create(activity).setCancellable(cancellable);
    }

    public static void showAwesomeDialog(Activity activity, String title, String message, String buttonText,
                                         Closure closure, LightSwitch lightSwitch) {
        // The button runs closure.exec() when clicked, so a null closure throws only at that
        // moment.
        dialog(activity, title, message, lightSwitch)
                .setPositiveButton(buttonText, (dialog, which) -> closure.exec())
                .show();
    }

    public static void showActionableDialog(Activity activity, String title, String message, String positiveText,
                                            Closure positive, String negativeText, Closure negative,
                                            LightSwitch lightSwitch) {
        // Each button runs its own Closure; because the dialog is non-cancelable, pressing one of
        // them is the way to close it.
        dialog(activity, title, message, lightSwitch)
                .setPositiveButton(positiveText, (dialog, which) -> positive.exec())
                .setNegativeButton(negativeText, (dialog, which) -> negative.exec())
                .show();
    }

    private static AlertDialog.Builder dialog(Activity activity, String title, String message, LightSwitch lightSwitch) {
        SpannableString colouredTitle = new SpannableString(title);
        // The span runs from 0 to title.length(), so every character is coloured, for example all
        // seven letters of "Success".
        colouredTitle.setSpan(new ForegroundColorSpan(lightSwitch.mColor), 0, title.length(), 0);
        // setCancelable(false) stops Back and outside taps from dismissing the dialog.
        return new AlertDialog.Builder(activity).setTitle(colouredTitle).setMessage(message).setCancelable(false);
    }
}
