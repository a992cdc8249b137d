/*
 * View binding for a RelativeLayout holding two marker images, a text view for the drag number,
 * and a nested drag-area layout. bind finds the four children by id in a fixed order and throws a
 * NullPointerException naming the first one missing. The root itself must be a RelativeLayout.
 */
package com.brivono.calculate.areas.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.widgets.TextView;

public final class ClstudioLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView startBottomMarker;

  @NonNull
  public final AppCompatImageView startTopMarker;

  /**
   * The app's own widgets.TextView, so the view in the layout must be of that class.
   */
  @NonNull
  public final TextView textNumberDrag;

  /**
   * A nested RelativeLayout found under the root, distinct from rootView itself.
   */
  @NonNull
  public final RelativeLayout topMarkerAreaDrag;

  private ClstudioLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView startBottomMarker, @NonNull AppCompatImageView startTopMarker,
      @NonNull TextView textNumberDrag, @NonNull RelativeLayout topMarkerAreaDrag) {
    this.rootView = rootView;
    this.startBottomMarker = startBottomMarker;
    this.startTopMarker = startTopMarker;
    this.textNumberDrag = textNumberDrag;
    this.topMarkerAreaDrag = topMarkerAreaDrag;
  }

  @NonNull
  public static ClstudioLayoutBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id holds the lookup that failed. For example, if only top_marker_area_drag is
    // missing, the three earlier lookups succeed and the message names top_marker_area_drag.
    missingId: {
      id = R.id.start_bottom_marker;
      AppCompatImageView startBottomMarker = ViewBindings.findChildViewById(rootView, id);
      if (startBottomMarker == null) {
        break missingId;
      }

      id = R.id.start_top_marker;
      AppCompatImageView startTopMarker = ViewBindings.findChildViewById(rootView, id);
      if (startTopMarker == null) {
        break missingId;
      }

      id = R.id.text_number_drag;
      TextView textNumberDrag = ViewBindings.findChildViewById(rootView, id);
      if (textNumberDrag == null) {
        break missingId;
      }

      id = R.id.top_marker_area_drag;
      RelativeLayout topMarkerAreaDrag = ViewBindings.findChildViewById(rootView, id);
      if (topMarkerAreaDrag == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ClstudioLayoutBinding((RelativeLayout) rootView, startBottomMarker, startTopMarker,
          textNumberDrag, topMarkerAreaDrag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException, so callers that catch only other exception types will
    // not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
