// Stand-in for the card_form_ui library (not served here): Braintree's CardForm, with the card type
// listener taking this library's CardType.
package io.github.ynagarjuna1995.card_form_ui.view;

import android.content.Context;
import android.util.AttributeSet;

import io.github.ynagarjuna1995.card_form_ui.utils.CardType;

public class CardForm extends com.braintreepayments.cardform.view.CardForm {

    public CardForm(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCardTypeChangedListener(final CardEditText.OnCardTypeChangedListener listener) {
        super.setOnCardTypeChangedListener(cardType -> listener.onCardTypeChanged(CardType.from(cardType)));
    }
}
