/*
 * Sets the text's typeface to font family 0 of ApplicationClass when the view is inflated, so the
 * app instance must already exist.
 */
package com.lanrilix.android.customerApp.common;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.lanrilix.android.customerApp.ApplicationClass;

/** A text view in the app's typeface. */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(ApplicationClass.getInstance().getTypeFace(0));
    }
}
