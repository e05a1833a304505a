/*
 * Binds the login layout to a LoginDetails user in both directions: executeBindings copies the
 * user's username and password into the two edit texts, and the text watchers it installs copy
 * typed text back through the user's setters. mapBindings locates the views once, and the
 * constructor hands them to the superclass or keeps them as private fields. Shared state lives in
 * mDirtyFlags, where setUser raises bit 0x1 and invalidateAll sets 0x2. Each executeBindings pass
 * takes and clears both bits under the object's lock, so a pass changes nothing unless setUser or
 * invalidateAll ran before it.
 */
package com.lanrilix.android.customerApp.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.lanrilix.android.customerApp.R;

public class FragmentLoginBindingImpl extends FragmentLoginBinding  {

    /**
     * There are no included layouts, so null is passed on to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to slots in the array that mapBindings builds. Slots 0 to 2 are kept
     * for the views bound by expression, and the id-only views take 3 to 8, so the length 9 given
     * to mapBindings must exceed the highest slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_dummy, 3);
        sViewsWithIds.put(R.id.brand_logo, 4);
        sViewsWithIds.put(R.id.loginText, 5);
        sViewsWithIds.put(R.id.login_form_container, 6);
        sViewsWithIds.put(R.id.forgot_password, 7);
        sViewsWithIds.put(R.id.login, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * The username edit text sits in slot 1 and the password edit text in slot 2; the constructor
     * clears their tags after mapping.
     */
    @NonNull
    private final com.lanrilix.android.customerApp.common.CustomEditText mboundView1;
    @NonNull
    private final com.lanrilix.android.customerApp.common.CustomEditText mboundView2;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.username
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // The field is read once into a local, so the null check and the write use the same
            // object; text typed while no user is set is dropped.
            com.lanrilix.android.customerApp.models.LoginDetails user = mUser;
            boolean userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {
                // This write does not touch mDirtyFlags, so typing does not schedule a rebind that
                // would push the text back into the view.
                user.setUsername(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern as the username listener, but it reads the password edit text and writes
     * through setPassword.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of user.password
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            com.lanrilix.android.customerApp.models.LoginDetails user = mUser;
            boolean userJavaLangObjectNull = (user) != (null);
            if (userJavaLangObjectNull) {
                user.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public FragmentLoginBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns the 9-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoginBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing observable is tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.lanrilix.android.customerApp.common.CButton) bindings[7]
            , (com.lanrilix.android.customerApp.common.CButton) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.lanrilix.android.customerApp.common.CustomTextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.lanrilix.android.customerApp.common.CustomEditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.lanrilix.android.customerApp.common.CustomEditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which both sets the texts and installs the watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any pending bits instead of adding to them. 0x2 alone
                // still updates the texts, because executeBindings tests mask 0x3 for those, and
                // it is the only bit that attaches the watchers.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left by setUser or invalidateAll means executeBindings has not run since.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 7 is handled; any other id returns false and leaves the binding unchanged, and a
        // value that is not a LoginDetails throws ClassCastException at the cast.
        boolean variableSet = true;
        // 7 is the binding id of the user variable
        if (7 == variableId) {
            setUser((com.lanrilix.android.customerApp.models.LoginDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUser(@Nullable com.lanrilix.android.customerApp.models.LoginDetails User) {
        // The user is stored before the flag is raised, so the next pass reads the new value; null
        // is accepted, and both texts are then set from null.
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 7 are told first, then requestRebind schedules executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes made inside a LoginDetails object never mark the
        // binding dirty; the edit texts refresh only after setUser or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed under the lock, so a setUser that arrives during the
            // pass leaves its bit set for the next pass and is not lost.
            mDirtyFlags = 0;
        }
        java.lang.String userPassword = null;
        java.lang.String userUsername = null;
        com.lanrilix.android.customerApp.models.LoginDetails user = mUser;

        // Mask 0x3 covers both bits. Example: right after construction the flags are 0x2, so the
        // texts are set and the watchers attached; a later setUser gives 0x1, so only the texts
        // are set again.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user, both strings stay null.
                if (user != null) {
                    // read user.password
                    userPassword = user.getPassword();
                    // read user.username
                    userUsername = user.getUsername();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, userUsername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userPassword);
        }
        // Only a full invalidation attaches the watchers; setUser on its own leaves the watchers
        // already installed.
        if ((dirtyFlags & 0x2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
