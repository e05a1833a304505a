/*
 * Sets the button's typeface to font family 1 of ApplicationClass when the button is inflated, so
 * the app instance must already exist.
 */
package com.lanrilix.android.customerApp.common;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import com.lanrilix.android.customerApp.ApplicationClass;

/** A button view in the app's typeface. */
public class CButton extends AppCompatButton {

    public CButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ApplicationClass.getInstance().getTypeFace(1));
    }
}
