/*
 * Collects a payment card from the card-form library plus custom holder name, address and postal
 * code fields, checks both, and after the user confirms posts an add-card start event on the
 * GreenBus event bus. The result comes back as done or error events handled by the subscriber
 * methods here. Those either close the screen or show a warning dialog. Bus registration for this
 * activity and its RetrofitPaymentHandler follows onResume and onPause. The progress HUD is built
 * once in onCreate and shown and hidden around the request.
 */
package com.lanrilix.android.customerApp.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lanrilix.android.customerApp.ApplicationClass;
import com.lanrilix.android.customerApp.R;
import com.lanrilix.android.customerApp.common.libs.awesome_dialog.interfaces.Closure;
import com.lanrilix.android.customerApp.common.recyclerview.StringUtils;
import com.lanrilix.android.customerApp.eventbus.GreenBusProvider;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents;
import com.lanrilix.android.customerApp.models.PaymentCard;
import com.lanrilix.android.customerApp.network.networkhandlers.RetrofitPaymentHandler;
import com.lanrilix.android.customerApp.utils.NotificationUtils;
import com.lanrilix.android.customerApp.utils.UIUtils;

import io.github.ynagarjuna1995.card_form_ui.OnCardFormSubmitListener;
import io.github.ynagarjuna1995.card_form_ui.utils.CardType;
import io.github.ynagarjuna1995.card_form_ui.view.CardEditText;
import io.github.ynagarjuna1995.card_form_ui.view.CardForm;
import io.github.ynagarjuna1995.card_form_ui.view.SupportedCardTypesView;

import org.greenrobot.eventbus.Subscribe;

public class BaseCardFormActivity extends AppCompatActivity implements OnCardFormSubmitListener,
        CardEditText.OnCardTypeChangedListener {

    protected CardForm mCardForm;
    private static final CardType[] SUPPORTED_CARD_TYPES =
            {CardType.VISA, CardType.MASTERCARD,
                    CardType.DISCOVER, CardType.AMEX,
                    CardType.DINERS_CLUB, CardType.JCB,
                    CardType.MAESTRO, CardType.UNIONPAY};
    private Toolbar mToolbar;
    private EditText mCHName;
    private EditText mCHAddress1;
    private EditText mCHCity;
    private EditText mCHPostalCode;
    private SupportedCardTypesView mSupportedCardTypesView;
    private KProgressHUD loadingalert;
    /**
     * Created in registerGreenBus and cleared in unregisterGreenBus; while it is non-null, both
     * this activity and the handler are registered on the bus.
     */
    private RetrofitPaymentHandler mRetrofitHandler;
    AwesomeValidation mAwesomeValidation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_form);
        // Must be created before setupCustomFormFields runs, because that method adds its rules to
        // this object; swapping the two calls would throw a NullPointerException.
        mAwesomeValidation = new AwesomeValidation(ValidationStyle.TEXT_INPUT_LAYOUT);
        // Built once here; it is only shown or dismissed later, through showloadingAlert and
        // hideLoadingAlert.
        loadingalert = UIUtils.showProgressWheel(BaseCardFormActivity.this, false);
        setupCustomFormFields();
        setupToolbar();
        mCardForm = findViewById(R.id.card_form);
        // Card number, expiry and CVV are mandatory in the library form. Its own postal code and
        // mobile fields are off because the postal code is collected by the custom field set up in
        // setupCustomFormFields.
        mCardForm.cardRequired(true)
                .expirationRequired(true)
                .cvvRequired(true)
                .postalCodeRequired(false)
                .mobileNumberRequired(false)
                .setup(BaseCardFormActivity.this);
        mCardForm.setOnCardFormSubmitListener(this);
        mCardForm.setOnCardTypeChangedListener(this);

        //################### Card Number Text
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mCardForm.getCardEditText().setTextAppearance(this, android.R.style.TextAppearance_Small);
        } else {
            mCardForm.getCardEditText().setTextAppearance(android.R.style.TextAppearance_Small);
        }
        mCardForm.getCardEditText().setTypeface(ApplicationClass.getInstance().getTypeFace(2));
        mCardForm.getCardEditText().setTextColor(Color.parseColor("#000000"));

        //################### CVV Text
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mCardForm.getCvvEditText().setTextAppearance(this, android.R.style.TextAppearance_Small);
        } else {
            mCardForm.getCvvEditText().setTextAppearance(android.R.style.TextAppearance_Small);
        }
        mCardForm.getCvvEditText().setTypeface(ApplicationClass.getInstance().getTypeFace(2));
        mCardForm.getCvvEditText().setTextColor(Color.parseColor("#000000"));

        //################# Date Text
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mCardForm.getExpirationDateEditText().setTextAppearance(this, android.R.style.TextAppearance_Small);
        } else {
            mCardForm.getExpirationDateEditText().setTextAppearance(android.R.style.TextAppearance_Small);
        }
        mCardForm.getExpirationDateEditText().setTypeface(ApplicationClass.getInstance().getTypeFace(2));
        mCardForm.getExpirationDateEditText().setTextColor(Color.parseColor("#000000"));
    }

    private void setupCustomFormFields() {
        mCHName = findViewById(R.id.card_holder_name);
        mCHAddress1 = findViewById(R.id.card_holder_address1);
        mCHPostalCode = findViewById(R.id.card_holder_postalcode);
        // The pattern ^.{3,}$ accepts any text of three or more characters, so "Al" fails and
        // "Ali" passes. The rules are bound to the layout's input-layout ids, matching the
        // TEXT_INPUT_LAYOUT style chosen in onCreate.
        mAwesomeValidation.addValidation(this,R.id.txt_in_name, "^.{3,}$",R.string.empty_field);
        mAwesomeValidation.addValidation(this,R.id.txt_in_add1, "^.{3,}$",R.string.empty_field);
        mAwesomeValidation.addValidation(this,R.id.txt_in_postal_code, "^.{3,}$",R.string.empty_field);
    }

    /**
     * Required by CardEditText.OnCardTypeChangedListener; card type changes are ignored.
     */
    @Override
    public void onCardTypeChanged(CardType cardType) {
    }

    @Override
    public void onCardFormSubmit() {
        // When the card part is complete, focus moves to the address field so the user can finish
        // the custom fields. Otherwise validate() marks the bad card fields before the toast
        // appears.
        if (mCardForm.isValid()) {
            mCHAddress1.requestFocus();
        } else {
            mCardForm.validate();
            NotificationUtils.showToast(getApplicationContext(), BaseCardFormActivity.this, "Invalid Details",
                    "Please fill valid details and try again", 3500);
        }
    }

    private void setupToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setBackgroundColor(Color.WHITE);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_keyboard_backspace_black_24dp);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Outcome of the add-card request started in submitCardDetails; it reaches this activity only
     * while it is registered, between onResume and onPause.
     */
    @Subscribe
    public void OnAddNewCardDone(PaymentNetworkEvents.OnAddNewCardDone done) {
        hideLoadingAlert();
        finish();
    }

    @Subscribe
    public void OnAddNewCardError(PaymentNetworkEvents.OnAddNewCardError e) {
        hideLoadingAlert();
        // The Close action does nothing, so the user stays on the form with the entered details
        // and can try again.
        UIUtils.showAwesomeDialog(BaseCardFormActivity.this, "Something went wrong", e.getErrorMessage(), "Close", new Closure() {
            @Override
            public void exec() {

            }
        }, UIUtils.LightSwitch.WARN);
    }

    public void submitCardDetails(View view) {
        // The && short-circuits, so when a custom field fails the card form is not checked. Both
        // must pass before a card is built.
        if (mAwesomeValidation.validate() && mCardForm.isValid()) {
           // Joins the address line and postal code with a comma, e.g. "12 High St" and "AB1 2CD"
           // give "12 High St,AB1 2CD"; the postal code is also passed on its own.
           String address = mCHAddress1.getText().toString() + "," + mCHPostalCode.getText().toString();
            // Declared final so the confirm closure can capture it. The card type string comes
            // from detecting the type from the number and mapping its name through
            // StringUtils.getCardType.
            final PaymentCard paymentCard = new PaymentCard(mCardForm.getCardNumber()
                    , mCardForm.getExpirationMonth(), mCardForm.getExpirationYear(), mCardForm.getCvv(), mCHName.getText().toString(),
                    address,mCHPostalCode.getText().toString(),false, StringUtils.getCardType(CardType.forCardNumber(mCardForm.getCardNumber()).toString()));
            UIUtils.showActionableDialog(BaseCardFormActivity.this, "Are you sure ?", "You can use this card to pay for your future bookings.Make sure you select this card if you have added more than one card.", "OK", new Closure() {
                @Override
                public void exec() {
                    // Nothing is posted until the user confirms; the HUD then stays up until
                    // OnAddNewCardDone or OnAddNewCardError dismisses it.
                    showloadingAlert();
                    GreenBusProvider.post(new PaymentNetworkEvents.OnAddNewCardStart(paymentCard));
                }
            }, "Close", new Closure() {
                @Override
                public void exec() {
                }
            }, UIUtils.LightSwitch.WARN);
        } else {
            NotificationUtils.showToast(getApplicationContext(), BaseCardFormActivity.this, "Not allowed",
                    "Please enter valid card details and try again.", 3500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration follows visibility, so events posted while the activity is paused are not
        // delivered to it.
        registerGreenBus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterGreenBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With the reference cleared, later show or hide calls become no-ops.
        loadingalert = null;
    }

    private void registerGreenBus(){
        // The null check stops a second registration if onResume runs again before onPause has
        // cleared the handler.
        if (mRetrofitHandler == null) {
            GreenBusProvider.register(this);
            mRetrofitHandler = new RetrofitPaymentHandler();
            mRetrofitHandler.registerToBus();
        }
    }
    private void unregisterGreenBus() {
        // Unregisters this activity unconditionally, then drops the handler so the next
        // registerGreenBus creates and registers a fresh one.
        GreenBusProvider.unregister(this);
        if (mRetrofitHandler != null) {
            mRetrofitHandler.unregisterFromBus();
            mRetrofitHandler = null;
        }
    }
    private void hideLoadingAlert(){
        if (loadingalert != null){
            loadingalert.dismiss();
        }
    }
    private void showloadingAlert() {
        if (loadingalert != null) {
            loadingalert.show();
        }
    }
}
