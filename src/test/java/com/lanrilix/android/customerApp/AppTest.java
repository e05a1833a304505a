/*
 * Base for the app's Robolectric tests. Before each test it starts a BackendServer, signs the
 * passenger in and registers itself on the bus. After each test it stops the server. Subclasses
 * drive a screen with type and click and wait with idleUntil. They read the results through
 * answer, dialogText, the events list and the server's stored data.
 */
package com.lanrilix.android.customerApp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.lanrilix.android.customerApp.eventbus.GreenBusProvider;
import com.lanrilix.android.customerApp.events.BaseNetworkEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.BackendServer;

/** Runs the app with the backend stand-in and its passenger signed in, and records the bus. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Subclasses inspect what the server stored through it, such as cards, addresses and
     * passenger.
     */
    protected BackendServer backend;
    /**
     * Holds every event delivered to record, in arrival order; nothing here clears it during a
     * test.
     */
    protected final List<Object> events = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = Host.startBackendAndSignIn(RuntimeEnvironment.getApplication());
        // Registering makes record start receiving the bus's events for this test.
        GreenBusProvider.register(this);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Subscribe
    public void record(Object event) {
        events.add(event);
    }

    /** Runs the main looper, where the network callbacks arrive, until the condition holds. */
    protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds from now; the assertion fails the test if the condition still does not hold
        // after that.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Runs whatever is queued on the main looper, such as callbacks posted by background
            // work.
            shadowOf(Looper.getMainLooper()).idle();
            // A short pause lets background threads, such as a network call, make progress before
            // the next check.
            Thread.sleep(5);
        }
    }

    /** Posts a Start event and returns the first Done or Error answer, which must be of the type. */
    protected <T> T answer(Object start, Class<T> type) throws InterruptedException {
        // For example, if the call fails, an OnFailed comes back, and asking for a Done type then
        // fails with "answered" plus its error text.
        GreenBusProvider.post(start);
        idleUntil(() -> firstAnswer() != null);
        Object answer = firstAnswer();
        // For a failure, the assertion message shows the error text instead of the object's
        // toString.
        String description = answer instanceof BaseNetworkEvent.OnFailed
                ? ((BaseNetworkEvent.OnFailed) answer).getErrorMessage() : String.valueOf(answer);
        assertTrue("answered " + description, type.isInstance(answer));
        return type.cast(answer);
    }

    /**
     * Done and Error events both count, and the earliest recorded one wins, so a second answer
     * call in the same test sees the first call's answer again.
     */
    private Object firstAnswer() {
        for (Object event : events) {
            if (event instanceof BaseNetworkEvent.OnDone || event instanceof BaseNetworkEvent.OnFailed) {
                return event;
            }
        }
        return null;
    }

    /** Waits for a dialog to show and returns its title and message. */
    protected static String dialogText() throws InterruptedException {
        // Both checks matter: a dialog dismissed by an earlier click stays the latest until a new
        // one appears, so waiting for isShowing means waiting for the next dialog.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // For example, title "Success" and message "Email Updated Successfully" give "Success:
        // Email Updated Successfully"; the title's colour span is lost in the concatenation.
        return shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }

    protected static void clickDialogButton(int which) {
        // which is a constant such as AlertDialog.BUTTON_POSITIVE; if no dialog exists this throws
        // NullPointerException.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // Idling runs the click's Closure and any work it queues before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Does not idle the looper, so posted work waits for a later click or idleUntil.
     */
    protected static void type(Activity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    protected static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
