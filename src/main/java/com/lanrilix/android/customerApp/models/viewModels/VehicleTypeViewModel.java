package com.lanrilix.android.customerApp.models.viewModels;

/** The vehicle type dialog's view model; the dialog's layout binds no expression to it yet. */
public class VehicleTypeViewModel {
}
