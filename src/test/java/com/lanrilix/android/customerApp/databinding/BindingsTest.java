/*
 * Inflates the generated data-binding classes for the login, signup and vehicle type layouts. Each
 * must resolve to its Impl class and expose its views. For the two forms, a model set on the
 * binding appears in the views after executePendingBindings, and text typed into the views flows
 * back into the model.
 */
package com.lanrilix.android.customerApp.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.widget.EditText;

import com.lanrilix.android.customerApp.models.LoginDetails;
import com.lanrilix.android.customerApp.models.Registration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * An inflater on the application context; these bindings need no activity.
     */
    private final LayoutInflater mInflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

    @Test
    public void loginFormBindsTheUserBothWays() {
        FragmentLoginBinding binding = FragmentLoginBinding.inflate(mInflater);
        // inflate must return the generated Impl subclass.
        assertTrue(binding instanceof FragmentLoginBindingImpl);
        assertNotNull(binding.login);
        assertNotNull(binding.forgotPassword);
        LoginDetails user = new LoginDetails();
        user.setUsername("ada.okafor");
        user.setPassword("Secret123");
        binding.setUser(user);
        // Runs the pending bindings now, so the views show the model's values before the asserts.
        binding.executePendingBindings();
        // The two fields are reached by position in loginFormContainer: child 0 is the username
        // and child 1 the password.
        EditText username = (EditText) binding.loginFormContainer.getChildAt(0);
        EditText password = (EditText) binding.loginFormContainer.getChildAt(1);
        assertEquals("ada.okafor", username.getText().toString());
        assertEquals("Secret123", password.getText().toString());
        // Typed text reaches the model at once, with no executePendingBindings; this is the
        // view-to-model half of the two-way binding.
        username.setText("ada");
        password.setText("Better456");
        assertEquals("ada", user.getUsername());
        assertEquals("Better456", user.getPassword());
    }

    @Test
    public void signupFormBindsTheRegistrationBothWays() {
        FragmentSignupBinding binding = FragmentSignupBinding.inflate(mInflater);
        assertTrue(binding instanceof FragmentSignupBindingImpl);
        assertNotNull(binding.signup);
        assertNotNull(binding.countryCode);
        Registration registration = new Registration();
        registration.FirstName = "Ada";
        registration.Email = "ada@example.com";
        // Only two fields are set before binding; the remaining ones are filled by typing below.
        binding.setUser(registration);
        binding.executePendingBindings();
        assertEquals("Ada", binding.firstname.getText().toString());
        assertEquals("ada@example.com", binding.userEmail.getText().toString());
        binding.lastname.setText("Okafor");
        binding.mobileNo.setText("+15550100");
        binding.password.setText("Secret123");
        // Each typed value lands in the matching public field of Registration.
        assertEquals("Okafor", registration.LastName);
        assertEquals("+15550100", registration.Mobile);
        assertEquals("Secret123", registration.Password);
    }

    @Test
    public void vehicleTypeDialogFindsItsCloseButtonAndList() {
        FragmentVehicleTypeDialogBinding binding = FragmentVehicleTypeDialogBinding.inflate(mInflater);
        // No model is set here; the test checks only the views found by id.
        assertTrue(binding instanceof FragmentVehicleTypeDialogBindingImpl);
        assertNotNull(binding.close);
        assertNotNull(binding.vehicleTypeRecyclerview);
    }
}
