// Stand-in for the card_form_ui library (not served here): Braintree's card number field.
package io.github.ynagarjuna1995.card_form_ui.view;

import android.content.Context;
import android.util.AttributeSet;

import io.github.ynagarjuna1995.card_form_ui.utils.CardType;

public class CardEditText extends com.braintreepayments.cardform.view.CardEditText {

    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnCardTypeChangedListener {
        void onCardTypeChanged(CardType cardType);
    }
}
