// Stand-in for the AwesomeValidation library (not served here).
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    /**
     * This stub has only this constant; the real enum also has BASIC, COLORATION and UNDERLABEL.
     */
    TEXT_INPUT_LAYOUT
}
