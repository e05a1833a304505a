// Stand-in for android.viewbinding.ViewBinding (the view binding runtime is not served here).
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
