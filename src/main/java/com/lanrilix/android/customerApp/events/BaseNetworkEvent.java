/*
 * Generic holders for a request, a response, or an error message and code. Each call's subclasses
 * fix the type parameter and give the event a class of its own, and EventBus uses that class to
 * route the event to subscribers.
 */
package com.lanrilix.android.customerApp.events;

/**
 * The three kinds of network event: a Start asks a handler to run a call with its request, and the
 * handler answers with a Done carrying the result or an Error carrying a message and a code.
 */
public class BaseNetworkEvent {
    /** Message and code of the predefined error events, which carry no server message or status. */
    protected static final String UNKNOWN_ERROR = "Unable to complete the request";
    protected static final int NO_CODE = 0;

    public static class OnStart<T> {
        private final T mRequest;

        /**
         * The request may be null, as it is for Start events typed Void.
         */
        public OnStart(T request) {
            mRequest = request;
        }

        public T getRequest() {
            return mRequest;
        }
    }

    public static class OnDone<T> {
        private final T mResponse;

        public OnDone(T response) {
            mResponse = response;
        }

        public T getResponse() {
            return mResponse;
        }
    }

    /**
     * Subscribers should take a concrete Error subclass. With EventBus's default event
     * inheritance, a method taking OnFailed itself would receive the errors of every call.
     */
    public static class OnFailed {
        private final String mErrorMessage;
        private final int mCode;

        public OnFailed(String errorMessage, int code) {
            mErrorMessage = errorMessage;
            mCode = code;
        }

        public String getErrorMessage() {
            return mErrorMessage;
        }

        public int getCode() {
            return mCode;
        }
    }
}
