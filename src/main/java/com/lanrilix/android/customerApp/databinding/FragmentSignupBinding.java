/*
 * Declares the abstract signup binding. It holds final references to the signup layout's views and
 * keeps a Registration user as its bindable variable. Static inflate and bind factories build a
 * binding for R.layout.fragment_signup. The concrete subclass supplies setUser and the binding
 * logic. The factories that take no component pass DataBindingUtil's default component to the
 * deprecated variants.
 */
package com.lanrilix.android.customerApp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrilix.android.customerApp.R;
import com.lanrilix.android.customerApp.common.CButton;
import com.lanrilix.android.customerApp.common.CustomEditText;
import com.lanrilix.android.customerApp.common.CustomTextView;
import com.lanrilix.android.customerApp.models.Registration;

public abstract class FragmentSignupBinding extends ViewDataBinding {

    /**
     * Each view is assigned once in the constructor and never reassigned; subclasses pass them in
     * from their mapped bindings array.
     */
    @NonNull
    public final ImageView brandLogo;
    @NonNull
    public final EditText countryCode;
    @NonNull
    public final CustomEditText firstname;
    @NonNull
    public final CustomTextView firstnameErrorText;
    @NonNull
    public final CustomEditText lastname;
    @NonNull
    public final CustomTextView lastnameErrorText;
    @NonNull
    public final LinearLayout loginFormContainer;
    @NonNull
    public final EditText mobileNo;
    @NonNull
    public final CustomTextView mobileNoErrorText;
    @NonNull
    public final CustomEditText password;
    @NonNull
    public final CustomTextView passwordErrorText;
    @NonNull
    public final View rootDummy;
    @NonNull
    public final CButton signup;
    /**
     * The email edit text; the constructor receives it under the parameter name editEmail.
     */
    @NonNull
    public final CustomEditText userEmail;
    @NonNull
    public final CustomTextView usernameErrorText;



    /**
     * getUser returns this value and the subclass's setUser assigns it; it stays null until a user
     * is set.
     */
    @Bindable
    protected Registration mUser;

    /**
     * Views arrive by position, so a subclass must pass each one in exactly this order. Two views
     * of the same type passed in swapped places would still compile but bind to the wrong fields.
     */
    protected FragmentSignupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView brandLogo, EditText countryCode, CustomEditText firstname
        , CustomTextView firstnameErrorText, CustomEditText lastname,
        CustomTextView lastnameErrorText,
        LinearLayout loginFormContainer, EditText mobileNo,
        CustomTextView mobileNoErrorText,
        CustomEditText password, CustomTextView passwordErrorText, View rootDummy,
        CButton signup, CustomEditText editEmail,
        CustomTextView usernameErrorText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.brandLogo = brandLogo;
        this.countryCode = countryCode;
        this.firstname = firstname;
        this.firstnameErrorText = firstnameErrorText;
        this.lastname = lastname;
        this.lastnameErrorText = lastnameErrorText;
        this.loginFormContainer = loginFormContainer;
        this.mobileNo = mobileNo;
        this.mobileNoErrorText = mobileNoErrorText;
        this.password = password;
        this.passwordErrorText = passwordErrorText;
        this.rootDummy = rootDummy;
        this.signup = signup;
        this.userEmail = editEmail;
        this.usernameErrorText = usernameErrorText;

    }
    /**
     * The subclass implements this by storing the user, raising a dirty flag and scheduling a
     * rebind.
     */
    public abstract void setUser(@Nullable Registration User);
    @Nullable
    public Registration getUser() {
        return mUser;
    }
    /**
     * Uses the default component; attachToRoot decides whether the inflated layout is added to
     * root.
     */
    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.fragment_signup and casts the result, so the cast relies on that
        // layout producing this binding type.
        return (FragmentSignupBinding)android.databinding.ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout is inflated unattached with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the caller must add the returned root view
        // itself.
        return (FragmentSignupBinding)android.databinding.ViewDataBinding.<FragmentSignupBinding>inflateInternal(inflater, R.layout.fragment_signup, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from the signup layout, using the default component.
     */
    public static FragmentSignupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSignupBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FragmentSignupBinding)bind(bindingComponent, view, R.layout.fragment_signup);
    }
}
