/*
 * Sets the input's typeface to font family 2 of ApplicationClass when the input is inflated, so
 * the app instance must already exist.
 */
package com.lanrilix.android.customerApp.common;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.lanrilix.android.customerApp.ApplicationClass;

/** A input view in the app's typeface. */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ApplicationClass.getInstance().getTypeFace(2));
    }
}
