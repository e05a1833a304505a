/*
 * A no-argument callback, usually a lambda; () -> {} means a click does nothing more.
 */
package com.lanrilix.android.customerApp.common.libs.awesome_dialog.interfaces;

/** What a dialog button runs when it is clicked. */
public interface Closure {
    void exec();
}
