/*
 * Turns card-related start events from the event bus into authenticated Retrofit calls, and
 * answers each with a done or error event. Each subscriber builds a bearer header from the token
 * held in ApplicationClass.loginSuccess, so a login must have stored that token before any start
 * event arrives. The calls run asynchronously. In onResponse, a successful status posts the done
 * event with the body, while any other status has its error body parsed with Gson for a Message.
 * Transport failures in onFailure post an error with code -1, or the shared predefined error event
 * when the throwable carries no message.
 */
package com.lanrilix.android.customerApp.network.networkhandlers;

import com.google.gson.Gson;
import com.lanrilix.android.customerApp.ApplicationClass;
import com.lanrilix.android.customerApp.api.CardApi;
import com.lanrilix.android.customerApp.eventbus.GreenBusHandler;
import com.lanrilix.android.customerApp.eventbus.GreenBusProvider;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnAddNewCardDone;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnAddNewCardError;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnAddNewCardStart;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnDeleteCardDone;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnDeleteCardError;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnDeleteCardStart;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnMakeCardDefaultDone;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnMakeCardDefaultError;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnMakeCardDefaultStart;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnSavedCardDone;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnSavedCardError;
import com.lanrilix.android.customerApp.events.PaymentNetworkEvents.OnSavedCardStart;
import com.lanrilix.android.customerApp.models.AddCard;
import com.lanrilix.android.customerApp.models.GenericResponse;
import com.lanrilix.android.customerApp.models.PaymentCard;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RetrofitPaymentHandler extends GreenBusHandler {
	/**
	 * Retrofit service for the card endpoints, obtained once in the constructor and used by all
	 * four subscribers.
	 */
	private CardApi mCardApi;

	public RetrofitPaymentHandler() {
		if (mCardApi == null) {
			mCardApi = ApplicationClass.getApi(CardApi.class);
		}
	}

	@Subscribe
	public void OnAddNewCardStart(final OnAddNewCardStart event) {
		// Sends the event's request object with a JSON content type; the result arrives later on
		// the callback, so this method returns before any event is posted.
		mCardApi.addNewCard("Bearer " + ApplicationClass.loginSuccess.access_token, "application/json", event.getRequest()).enqueue(
				new Callback<AddCard>() {
					@Override
					public void onResponse(Call<AddCard> call, Response<AddCard> response) {
						if (response.isSuccessful()) {
							// Add-card success is posted through GreenBusProvider directly, while
							// every other outcome in this class uses the inherited post.
							GreenBusProvider.post(new OnAddNewCardDone(response.body()));
						} else {
							// The status is captured before parsing, so the error event carries it
							// even when the server body holds no usable message.
							int responseCode = response.code();
							Gson gson = new Gson();
							AddCard errorResponse;
							try {
								errorResponse = gson.fromJson(response.errorBody().string(), AddCard.class);
								// Gson returns null for an empty error body, so a 500 with no
								// content becomes the generic text paired with status 500.
								if (errorResponse != null) {
									post(new OnAddNewCardError(errorResponse.Message, responseCode));
								} else {
									post(new OnAddNewCardError("Something went wrong", responseCode));
								}
							} catch (Exception e) {
								// If the error body can't be read or isn't JSON, the predefined error
								// event is posted, which carries no server message or status.
								post(PaymentNetworkEvents.ADD_CARD_ERROR);
								ApplicationClass.handleException(e);
							}
						}
					}

					@Override
					public void onFailure(Call<AddCard> call, Throwable t) {
						Timber.e(t);
						// A timeout or an offline device lands here; the throwable's message is
						// passed on, and -1 marks that no HTTP status exists.
						if (t != null && t.getMessage() != null) {
							post(new OnAddNewCardError(t.getMessage(), -1));
						} else {
							post(PaymentNetworkEvents.ADD_CARD_ERROR);
						}
					}
				});
	}

	@Subscribe
	public void OnSavedCardStart(final OnSavedCardStart event) {
		// The list request sends no body, so the saved cards are selected by the bearer token
		// alone.
		mCardApi.getSavedCard("Bearer " + ApplicationClass.loginSuccess.access_token, "application/json").enqueue(
				new Callback<ArrayList<PaymentCard>>() {
					@Override
					public void onResponse(Call<ArrayList<PaymentCard>> call, Response<ArrayList<PaymentCard>> response) {
						if (response.isSuccessful()) {
							// Carries the parsed card list; Retrofit gives a null body for a
							// successful response with no content, such as a 204.
							post(new OnSavedCardDone(response.body()));
						} else {
							int responseCode = response.code();
							Gson gson = new Gson();
							GenericResponse errorResponse;
							try {
								// Unlike the add-card call, the error body is parsed as
								// GenericResponse. Any exception, including malformed JSON, ends in
								// the fallback event.
								errorResponse = gson.fromJson(response.errorBody().string(), GenericResponse.class);
								if (errorResponse != null) {
									post(new OnSavedCardError(errorResponse.Message, responseCode));
								} else {
									post(new OnSavedCardError("Something went wrong", responseCode));
								}

							} catch (Exception e) {
								post(PaymentNetworkEvents.SAVED_CARD_ERROR);
								ApplicationClass.handleException(e);
							}
						}
					}

					@Override
					public void onFailure(Call<ArrayList<PaymentCard>> call, Throwable t) {
						Timber.e(t);
						if (t != null && t.getMessage() != null) {
							post(new OnSavedCardError(t.getMessage(), -1));
						} else {
							post(PaymentNetworkEvents.SAVED_CARD_ERROR);
						}
					}
				});
	}

	@Subscribe
	public void OnDeleteCardStart(final OnDeleteCardStart event) {
		// Unlike the add and list calls, delete passes no content-type argument, only the token
		// and the event's request.
		mCardApi.deleteCard("Bearer " + ApplicationClass.loginSuccess.access_token, event.getRequest()).enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				if (response.isSuccessful()) {
					// A Void response type has no body, so the done event is built with an
					// explicit null.
					post(new OnDeleteCardDone(null));
				} else {
					int responseCode = response.code();
					Gson gson = new Gson();
					GenericResponse errorResponse;
					try {
						errorResponse = gson.fromJson(response.errorBody().string(), GenericResponse.class);
						if (errorResponse != null) {
							post(new OnDeleteCardError(errorResponse.Message, responseCode));
						} else {
							post(new OnDeleteCardError("Something went wrong", responseCode));
						}

					} catch (Exception e) {
						post(PaymentNetworkEvents.DELETE_CARD_ERROR);
						ApplicationClass.handleException(e);
					}
				}
			}

			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				Timber.e(t);
				if (t != null && t.getMessage() != null) {
					post(new OnDeleteCardError(t.getMessage(), -1));
				} else {
					post(PaymentNetworkEvents.DELETE_CARD_ERROR);
				}
			}
		});
	}

	@Subscribe
	public void OnMakeCardDefaultStart(final OnMakeCardDefaultStart event) {
		mCardApi.makedefault("Bearer " + ApplicationClass.loginSuccess.access_token, event.getRequest()).enqueue(new Callback<Void>() {
			@Override
			public void onResponse(Call<Void> call, Response<Void> response) {
				if (response.isSuccessful()) {
					// For a Void call, response.body() is null, so this done event also carries
					// null.
					post(new OnMakeCardDefaultDone(response.body()));
				} else {
					int responseCode = response.code();
					Gson gson = new Gson();
					GenericResponse errorResponse;
					try {
						errorResponse = gson.fromJson(response.errorBody().string(), GenericResponse.class);
						if (errorResponse != null) {
							post(new OnMakeCardDefaultError(errorResponse.Message, responseCode));
						} else {
							post(new OnMakeCardDefaultError("Something went wrong", responseCode));
						}

					} catch (Exception e) {
						// Any failure while reading or parsing the error body posts only the
						// predefined make-default error, without a message or status.
						post(PaymentNetworkEvents.MAKE_CARD_DEFAULT_ERROR);
					}
				}
			}

			@Override
			public void onFailure(Call<Void> call, Throwable t) {
				Timber.e(t);
				if (t != null && t.getMessage() != null) {
					// Follows the same failure mapping as the other calls: the throwable's message
					// with -1, or else the predefined make-default error.
					post(new OnMakeCardDefaultError(t.getMessage(), -1));
				} else {
					post(PaymentNetworkEvents.MAKE_CARD_DEFAULT_ERROR);
				}
			}
		});
	}

}
