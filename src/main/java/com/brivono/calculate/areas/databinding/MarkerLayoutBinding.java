/*
 * Finds the four child views of a marker layout whose root is a RelativeLayout and keeps them in
 * final fields. bind throws a NullPointerException naming the first id it cannot find.
 * LocationViewBinding.bind builds one of these from its child_marker_layout view.
 */
package com.brivono.calculate.areas.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.widgets.TextView;

public final class MarkerLayoutBinding {
  private final RelativeLayout rootView;

  public final AppCompatImageView startBottomImg;

  public final AppCompatImageView startTopImg;

  /**
   * Typed as the app's widgets TextView, so the view with id text_number must be that class for
   * the typed lookup to succeed.
   */
  public final TextView textNumber;

  public final RelativeLayout topMarkerArea;

  private MarkerLayoutBinding(RelativeLayout rootView, AppCompatImageView startBottomImg,
      AppCompatImageView startTopImg, TextView textNumber, RelativeLayout topMarkerArea) {
    this.rootView = rootView;
    this.startBottomImg = startBottomImg;
    this.startTopImg = startTopImg;
    this.textNumber = textNumber;
    this.topMarkerArea = topMarkerArea;
  }

  public static MarkerLayoutBinding bind(View view) {
    int id;
    // Any null result breaks here, leaving id at the failed lookup. If start_top_img is absent,
    // the message names it, and text_number is never searched.
    missingId: {
      id = R.id.start_bottom_img;
      AppCompatImageView startBottomImg = ViewBindings.findChildViewById(view, id);
      if (startBottomImg == null) {
        break missingId;
      }

      id = R.id.start_top_img;
      AppCompatImageView startTopImg = ViewBindings.findChildViewById(view, id);
      if (startTopImg == null) {
        break missingId;
      }

      id = R.id.text_number;
      TextView textNumber = ViewBindings.findChildViewById(view, id);
      if (textNumber == null) {
        break missingId;
      }

      id = R.id.top_marker_area;
      RelativeLayout topMarkerArea = ViewBindings.findChildViewById(view, id);
      if (topMarkerArea == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups succeed, so a wrong root
      // type shows up as a ClassCastException here rather than earlier.
      return new MarkerLayoutBinding((RelativeLayout) view, startBottomImg, startTopImg, textNumber,
          topMarkerArea);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
