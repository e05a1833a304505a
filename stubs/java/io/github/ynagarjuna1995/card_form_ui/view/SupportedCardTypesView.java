// Stand-in for the card_form_ui library (not served here): Braintree's supported card types view.
package io.github.ynagarjuna1995.card_form_ui.view;

import android.content.Context;
import android.util.AttributeSet;

public class SupportedCardTypesView extends com.braintreepayments.cardform.view.SupportedCardTypesView {

    public SupportedCardTypesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
