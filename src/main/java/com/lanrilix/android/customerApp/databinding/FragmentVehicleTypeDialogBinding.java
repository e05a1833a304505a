/*
 * Declares the abstract binding for the vehicle type dialog layout. It holds the close button and
 * the recycler view and keeps a VehicleTypeViewModel as its bindable variable. Static inflate and
 * bind factories build the binding for R.layout.fragment_vehicle_type_dialog. Subclasses implement
 * setViewModel. The factories that take no component pass DataBindingUtil's default component to
 * the deprecated variants.
 */
package com.lanrilix.android.customerApp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.lanrilix.android.customerApp.R;
import com.lanrilix.android.customerApp.models.viewModels.VehicleTypeViewModel;

public abstract class FragmentVehicleTypeDialogBinding extends ViewDataBinding {

    /**
     * Both views are assigned once in the constructor from the arguments a subclass passes.
     */
    @NonNull
    public final ImageButton close;
    @NonNull
    public final RecyclerView vehicleTypeRecyclerview;

    /**
     * getViewModel returns this value; it stays null until a subclass's setViewModel stores one.
     */
    @Bindable
    protected VehicleTypeViewModel mViewModel;

    /**
     * The view arguments are positional, so the close button must come first and then the recycler
     * view.
     */
    protected FragmentVehicleTypeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton close,
        RecyclerView vehicleTypeRecyclerview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.vehicleTypeRecyclerview = vehicleTypeRecyclerview;

    }
    /**
     * Abstract here; storing the model and scheduling a rebind are left to the subclass.
     */
    public abstract void setViewModel(@Nullable VehicleTypeViewModel ViewModel);
    @Nullable
    public VehicleTypeViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Inflates with the default component; attachToRoot decides whether the layout is added to
     * root.
     */
    @NonNull
    public static FragmentVehicleTypeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentVehicleTypeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.fragment_vehicle_type_dialog and casts the result, so the cast relies
        // on that layout producing this binding type.
        return (FragmentVehicleTypeDialogBinding)android.databinding.ViewDataBinding.<FragmentVehicleTypeDialogBinding>inflateInternal(inflater, R.layout.fragment_vehicle_type_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentVehicleTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentVehicleTypeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated with no parent and unattached, so the caller must add the returned root view
        // itself.
        return (FragmentVehicleTypeDialogBinding)android.databinding.ViewDataBinding.<FragmentVehicleTypeDialogBinding>inflateInternal(inflater, R.layout.fragment_vehicle_type_dialog, null, false, bindingComponent);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static FragmentVehicleTypeDialogBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentVehicleTypeDialogBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentVehicleTypeDialogBinding)bind(bindingComponent, view, R.layout.fragment_vehicle_type_dialog);
    }
}
