/*
 * Sets up the app process. onCreate keeps a static instance, builds two Retrofit clients that
 * share Gson conversion and a main-thread callback executor, replaces the event bus and registers
 * the profile and rating handlers on it. Screens then reach the clients through getApi and
 * getGoogleMapsApi, or post Start events that those handlers answer. The static loginSuccess is
 * shared app-wide. Every static accessor here depends on onCreate having run first.
 */
package com.lanrilix.android.customerApp;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import com.lanrilix.android.customerApp.eventbus.GreenBusProvider;
import com.lanrilix.android.customerApp.events.ProfileNetworkEvents;
import com.lanrilix.android.customerApp.models.LoginSuccess;
import com.lanrilix.android.customerApp.network.networkhandlers.RetrofitProfileHandler;
import com.lanrilix.android.customerApp.network.networkhandlers.RetrofitRatingHandler;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

/**
 * The app: builds the Retrofit clients from the base URLs in res/values, starts the event bus with
 * the profile and rating handlers on it, and holds the signed-in passenger's login.
 */
public class ApplicationClass extends Application {
    /** Font families of getTypeFace: 0 text, 1 buttons, 2 input fields. */
    private static final String[] FONT_FAMILIES = {"sans-serif", "sans-serif-medium", "sans-serif-light"};
    /**
     * Set in onCreate. getApi, getGoogleMapsApi and the three custom views dereference it, so
     * calling them before Application.onCreate throws NullPointerException.
     */
    private static ApplicationClass sInstance;
    /** Left by the login; every backend call sends its access token. */
    public static LoginSuccess loginSuccess;

    private Retrofit mApiRetrofit;
    private Retrofit mGoogleMapsRetrofit;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Timber.plant(new Timber.DebugTree());
        // As on a device, Retrofit's callbacks run on the main thread.
        Handler mainThread = new Handler(Looper.getMainLooper());
        mApiRetrofit = buildRetrofit(getString(R.string.api_base_url), mainThread::post);
        mGoogleMapsRetrofit = buildRetrofit(getString(R.string.google_maps_base_url), mainThread::post);
        // Must run before the two registerToBus calls. start swaps in a new bus, so handlers
        // registered earlier would stay on the old bus and never see posts.
        GreenBusProvider.start();
        // The bus registration is the only reference kept to each handler object, so it stays
        // alive for the life of the bus.
        new RetrofitProfileHandler().registerToBus();
        new RetrofitRatingHandler().registerToBus();
    }

    private static Retrofit buildRetrofit(String baseUrl, Executor callbackExecutor) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(callbackExecutor)
                .build();
    }

    public static ApplicationClass getInstance() {
        return sInstance;
    }

    /**
     * Retrofit.create builds a new proxy on every call, so repeated calls return separate but
     * equivalent instances.
     */
    public static <T> T getApi(Class<T> service) {
        return sInstance.mApiRetrofit.create(service);
    }

    public static <T> T getGoogleMapsApi(Class<T> service) {
        return sInstance.mGoogleMapsRetrofit.create(service);
    }

    /**
     * type indexes FONT_FAMILIES, so only 0 to 2 are valid; getTypeFace(3) throws
     * ArrayIndexOutOfBoundsException.
     */
    public Typeface getTypeFace(int type) {
        return Typeface.create(FONT_FAMILIES[type], Typeface.NORMAL);
    }

    /**
     * Logs at error level, and sendLogs at warn level, through the trees planted in onCreate.
     */
    public static void handleException(Exception e) {
        Timber.e(e);
    }

    public static void sendLogs(Exception e) {
        Timber.w(e);
    }

    /** Reloads the saved addresses; subscribers receive OnProfileAddressesLoadingDone. */
    public static void getSavedAddressesInBackground() {
        GreenBusProvider.post(new ProfileNetworkEvents.OnProfileAddressesLoadingStart());
    }
}
