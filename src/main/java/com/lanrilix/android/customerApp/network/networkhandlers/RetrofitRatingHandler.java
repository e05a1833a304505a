/*
 * Turns a driver-rating request event into an authenticated Retrofit call and answers it with a
 * Done or Error event through the inherited post method. Unlike the profile handler, it sends the
 * raw error body as the message and does not separate connection failures.
 */
package com.lanrilix.android.customerApp.network.networkhandlers;

import com.lanrilix.android.customerApp.ApplicationClass;
import com.lanrilix.android.customerApp.api.RatingApi;
import com.lanrilix.android.customerApp.eventbus.GreenBusHandler;
import com.lanrilix.android.customerApp.events.RatingNetworkEvents;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RetrofitRatingHandler extends GreenBusHandler {
    private RatingApi mRateApi ;

    public RetrofitRatingHandler() {
        mRateApi = ApplicationClass.getApi(RatingApi.class);
    }

    @Subscribe
    public void OnRateDriverStart(RatingNetworkEvents.OnRateDriverStart event) {
        // Requires ApplicationClass.loginSuccess to be set, and forwards the event's request
        // unchanged.
        mRateApi.rateDriver("Bearer "+ApplicationClass.loginSuccess.access_token, event.getRequest()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    post(new RatingNetworkEvents.OnRateDriverDone(response.body()));
                } else {
                    int code = response.code();
                    // A null error body is checked explicitly, so it leads to the fixed text with
                    // the HTTP code.
                    ResponseBody body = response.errorBody();
                    if(body != null) {
                        try {
                            // The error body is sent as raw text, unparsed.
                            post(new RatingNetworkEvents.OnRateDriverError(body.string(), code));
                        } catch (Exception e) {
                            ApplicationClass.sendLogs(e);
                            post(RatingNetworkEvents.RATE_DRIVER_ERROR);
                        }
                    } else {
                        post(new RatingNetworkEvents.OnRateDriverError("Something went wrong", code));
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Timber.e(t);
                // There is no -22 branch, so connection failures also arrive as code -1.
                if (t != null && t.getMessage() != null) {
                    post(new RatingNetworkEvents.OnRateDriverError(t.getMessage(), -1));
                } else {
                    post(RatingNetworkEvents.RATE_DRIVER_ERROR);
                }
            }
        });
    }
}
