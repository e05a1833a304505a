/*
 * Binds the signup layout to a Registration user in both directions, working on the user's public
 * fields directly. executeBindings copies FirstName, LastName, Mobile, Password and Email into
 * five edit texts. The text watchers it installs write each field back as the user types. The
 * country code, error texts, logo and signup button are only located by id and never bound. As in
 * the login binding, setUser raises dirty bit 0x1, invalidateAll sets 0x2, and executeBindings
 * takes both bits under the object's lock.
 */
package com.lanrilix.android.customerApp.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanrilix.android.customerApp.R;

public class FragmentSignupBindingImpl extends FragmentSignupBinding  {

    /**
     * There are no included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 0 to 5 are kept for the views bound by expression: the scroll view, email, first name,
     * last name, mobile and password. The ten id-only views take 6 to 15, so the array needs 16
     * slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_dummy, 6);
        sViewsWithIds.put(R.id.brand_logo, 7);
        sViewsWithIds.put(R.id.login_form_container, 8);
        sViewsWithIds.put(R.id.username_error_text, 9);
        sViewsWithIds.put(R.id.firstname_error_text, 10);
        sViewsWithIds.put(R.id.lastname_error_text, 11);
        // The country code is mapped only so the base class can reach it; executeBindings never
        // sets its text or attaches a watcher to it.
        sViewsWithIds.put(R.id.country_code, 12);
        sViewsWithIds.put(R.id.mobile_no_error_text, 13);
        sViewsWithIds.put(R.id.password_error_text, 14);
        sViewsWithIds.put(R.id.signup, 15);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentSignupBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Builds the 16-slot array that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSignupBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot goes to the constructor parameter in the same position. For example, slot 1 is
        // the email edit text passed as editEmail, and slot 9 is the username error text.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[12]
            , (com.lanrilix.android.customerApp.common.CustomEditText) bindings[2]
            , (com.lanrilix.android.customerApp.common.CustomTextView) bindings[10]
            , (com.lanrilix.android.customerApp.common.CustomEditText) bindings[3]
            , (com.lanrilix.android.customerApp.common.CustomTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.EditText) bindings[4]
            , (com.lanrilix.android.customerApp.common.CustomTextView) bindings[13]
            , (com.lanrilix.android.customerApp.common.CustomEditText) bindings[5]
            , (com.lanrilix.android.customerApp.common.CustomTextView) bindings[14]
            , (android.view.View) bindings[6]
            , (com.lanrilix.android.customerApp.common.CButton) bindings[15]
            , (com.lanrilix.android.customerApp.common.CustomEditText) bindings[1]
            , (com.lanrilix.android.customerApp.common.CustomTextView) bindings[9]
            );
        // Clears the tags of the six views bound by expression once mapping is done.
        this.firstname.setTag(null);
        this.lastname.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileNo.setTag(null);
        this.password.setTag(null);
        this.userEmail.setTag(null);
        setRootTag(root);
        // The first pass sets all five texts and attaches the five watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which on its own drives both the text update
                // and the watcher setup.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero value means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 7 is recognised; other ids return false, and a value that is not a Registration
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        // 7 is the binding id of the user variable
        if (7 == variableId) {
            setUser((com.lanrilix.android.customerApp.models.Registration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.lanrilix.android.customerApp.models.Registration User) {
        // Null is allowed; the next pass then sets all five texts from null.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        // Listeners of property 7 are told before the pass is scheduled.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so assignments made elsewhere to a Registration's public fields
        // do not refresh the views until setUser or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a setUser during this pass
            // leaves its bit set for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String userPassword = null;
        java.lang.String userLastName = null;
        java.lang.String userEmail = null;
        // mUser is read once, and every read below uses this same object.
        com.lanrilix.android.customerApp.models.Registration user = mUser;
        java.lang.String userFirstName = null;
        java.lang.String userMobile = null;

        // Either bit makes the five fields be read. Example: setUser alone gives flags 0x1, so the
        // texts refresh while the watchers from the first pass stay in place.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user, all five strings stay null.
                if (user != null) {
                    // read user.Password
                    userPassword = user.Password;
                    // read user.LastName
                    userLastName = user.LastName;
                    // read user.Email
                    userEmail = user.Email;
                    // read user.FirstName
                    userFirstName = user.FirstName;
                    // read user.Mobile
                    userMobile = user.Mobile;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.firstname, userFirstName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastname, userLastName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobileNo, userMobile);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.password, userPassword);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userEmail, userEmail);
        }
        // Bit 0x2 comes only from invalidateAll, so the watchers are attached on the first pass
        // and after each full invalidation.
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener fields are declared further down, but as instance initializers they run
            // before the constructor body, so they are non-null here.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstname, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstnameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastname, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastnameandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mobileNo, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mobileNoandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, userEmailandroidTextAttrChanged);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener firstnameandroidTextAttrChanged = new InverseBindingListener() {
        // Typed first-name text goes straight into user.FirstName without touching the dirty
        // flags, so no rebind pushes it back into the view.
        @Override
        public void onChange() {
            // Inverse of user.FirstName
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(firstname);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.lanrilix.android.customerApp.models.Registration user = mUser;



            // The null check and the write use the same local object; text typed while no user is
            // set is discarded.
            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.FirstName = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    private InverseBindingListener lastnameandroidTextAttrChanged = new InverseBindingListener() {
        // Same pattern as the first-name listener, writing the last-name edit text into
        // user.LastName.
        @Override
        public void onChange() {
            // Inverse of user.LastName
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(lastname);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.lanrilix.android.customerApp.models.Registration user = mUser;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.LastName = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    private InverseBindingListener mobileNoandroidTextAttrChanged = new InverseBindingListener() {
        // Writes the mobileNo edit text into user.Mobile, using the same getTextString call under
        // its fully qualified name.
        @Override
        public void onChange() {
            // Inverse of user.Mobile
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mobileNo);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.lanrilix.android.customerApp.models.Registration user = mUser;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.Mobile = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        // Writes the password edit text into user.Password, following the same null-check pattern.
        @Override
        public void onChange() {
            // Inverse of user.Password
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(password);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.lanrilix.android.customerApp.models.Registration user = mUser;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.Password = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    private InverseBindingListener userEmailandroidTextAttrChanged = new InverseBindingListener() {
        // Writes the email edit text into user.Email; a null user again drops the text.
        @Override
        public void onChange() {
            // Inverse of user.Email
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(userEmail);
            // user != null
            boolean userJavaLangObjectNull = false;
            // user
            com.lanrilix.android.customerApp.models.Registration user = mUser;



            userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {




                user.Email = ((java.lang.String) (callbackArg_0));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
