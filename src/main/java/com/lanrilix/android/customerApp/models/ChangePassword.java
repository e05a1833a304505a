/*
 * Carries the four values of a password change as public fields.
 */
package com.lanrilix.android.customerApp.models;

/** The body of a password change. */
public class ChangePassword {
    public String UserName;
    public String OldPassword;
    public String NewPassword;
    public String ConfirmPassword;

    /**
     * Stores the four values exactly as passed and checks nothing, so a NewPassword that differs
     * from ConfirmPassword is kept as given.
     */
    public ChangePassword(String userName, String oldPassword, String newPassword, String confirmPassword) {
        UserName = userName;
        OldPassword = oldPassword;
        NewPassword = newPassword;
        ConfirmPassword = confirmPassword;
    }
}
