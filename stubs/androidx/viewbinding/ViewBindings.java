// Stand-in for AndroidX ViewBinding's ViewBindings (not in the build's AndroidX set): looks up a
// view by id below a root view.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * Looks up a view by id below a root view.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * The first view with the id among rootView's descendants, searching child by child; never
     * rootView itself. Null when rootView is not a ViewGroup or nothing has the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }
}
