// Stand-in for the AwesomeValidation library (not served here): checks each registered
// TextInputLayout's text against its regex and shows or clears the error on the layout.
package com.basgeekball.awesomevalidation;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {
    private final List<TextInputLayout> mLayouts = new ArrayList<>();
    private final List<Pattern> mPatterns = new ArrayList<>();
    private final List<String> mErrors = new ArrayList<>();

    /**
     * The style argument is ignored in this stub, unlike the real library, which uses it to choose
     * how errors are shown.
     */
    public AwesomeValidation(ValidationStyle style) {
    }

    public void addValidation(Activity activity, int viewId, String regex, int errMsgId) {
        mLayouts.add((TextInputLayout) activity.findViewById(viewId));
        mPatterns.add(Pattern.compile(regex));
        mErrors.add(activity.getString(errMsgId));
    }

    public boolean validate() {
        boolean valid = true;
        for (int i = 0; i < mLayouts.size(); i++) {
            TextInputLayout layout = mLayouts.get(i);
            boolean matches = mPatterns.get(i).matcher(layout.getEditText().getText()).matches();
            layout.setError(matches ? null : mErrors.get(i));
            valid &= matches;
        }
        return valid;
    }
}
