/*
 * View binding for the activity_main layout. inflate inflates the layout and passes it to bind.
 * bind finds the child_location_view include, binds it with LocationViewBinding, and throws when
 * it is missing. getRoot returns the DrawerLayout at the root.
 */
package com.brivono.calculate.areas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.brivono.calculate.areas.R;

public final class ActivityMainBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LocationViewBinding childLocationView;

  private ActivityMainBinding(@NonNull DrawerLayout rootView,
      @NonNull LocationViewBinding childLocationView) {
    this.rootView = rootView;
    this.childLocationView = childLocationView;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view (false), but parent still supplies layout params. The
    // view is added by hand below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump to the shared error path, with id still holding
    // the missing view's id.
    missingId: {
      id = R.id.child_location_view;
      View childLocationView = ViewBindings.findChildViewById(rootView, id);
      if (childLocationView == null) {
        break missingId;
      }
      LocationViewBinding binding_childLocationView = LocationViewBinding.bind(childLocationView);

      // The cast needs the layout root to be a DrawerLayout; any other root type throws
      // ClassCastException.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_childLocationView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses the resource's full name, for example package:id/child_location_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
