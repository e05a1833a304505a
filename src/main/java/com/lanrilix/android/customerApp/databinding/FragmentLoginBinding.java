/*
 * Base binding class for the login layout. The static inflate and bind methods resolve
 * R.layout.fragment_login through ViewDataBinding and cast the result to this type. The concrete
 * subclass's constructor hands each view with an id to the final fields here. The LoginDetails
 * variable is held in mUser: setUser is left to the subclass, and getUser reads the value back.
 * The overloads without a component use DataBindingUtil's default component, and the deprecated
 * ones take an explicit one.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanrilix.android.customerApp.R;
import com.lanrilix.android.customerApp.common.CButton;
import com.lanrilix.android.customerApp.common.CustomTextView;
import com.lanrilix.android.customerApp.models.LoginDetails;

/**
 * Base binding for the login layout: one final field per view with an id, plus the LoginDetails
 * variable that the subclass binds.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {

    @NonNull
    public final ImageView brandLogo;
    @NonNull
    public final CButton forgotPassword;
    @NonNull
    public final CButton login;
    @NonNull
    public final LinearLayout loginFormContainer;
    @NonNull
    public final CustomTextView loginText;
    @NonNull
    public final View rootDummy;

    @Bindable
    protected LoginDetails mUser;

    /**
     * The subclass passes views in exactly this parameter order.
     */
    protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView brandLogo, CButton forgotPassword, CButton login
        , LinearLayout loginFormContainer, CustomTextView loginText, View rootDummy) {
        // _localFieldCount tells the base class how many observable fields it should track for
        // change listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.brandLogo = brandLogo;
        this.forgotPassword = forgotPassword;
        this.login = login;
        this.loginFormContainer = loginFormContainer;
        this.loginText = loginText;
        this.rootDummy = rootDummy;
    }
    public abstract void setUser(@Nullable LoginDetails User);
    @Nullable
    public LoginDetails getUser() {
        return mUser;
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentLoginBinding)android.databinding.ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root element's layout params are not resolved against a
        // container.
        return (FragmentLoginBinding)android.databinding.ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, bindingComponent);
    }
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from fragment_login, because the binding class is chosen by that
        // layout id.
        return (FragmentLoginBinding)bind(bindingComponent, view, R.layout.fragment_login);
    }
}
