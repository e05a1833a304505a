// Stand-in for the card_form_ui library (not served here): hands on to Braintree's card-form.
package io.github.ynagarjuna1995.card_form_ui;

public interface OnCardFormSubmitListener extends com.braintreepayments.cardform.OnCardFormSubmitListener {
}
