/*
 * View binding for a card layout with area, distance and perimeter text views, their dividers, and
 * two image views. bind looks up each child by id in a fixed order. The first one missing aborts
 * with a NullPointerException that names it; otherwise every reference goes to the private
 * constructor. The root CardView is held twice, as the private rootView and as the public
 * rootCardView.
 */
package com.brivono.calculate.areas.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.widgets.TextView;

public final class CalculateAreaBinding {
  @NonNull
  private final CardView rootView;

  /**
   * TextView here is the app's widgets.TextView. A view with that id of any other class makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView areaValue;

  @NonNull
  public final View areaValueDivider;

  /**
   * The same object as rootView: the layout's root card itself, not a child looked up by id.
   */
  @NonNull
  public final CardView rootCardView;

  @NonNull
  public final TextView distanceValue;

  @NonNull
  public final View distanceValueDivider;

  @NonNull
  public final TextView perimeterValue;

  @NonNull
  public final View perimeterValueDivider;

  @NonNull
  public final AppCompatImageView selectConfig;

  @NonNull
  public final AppCompatImageView selectUnitImage;

  private CalculateAreaBinding(@NonNull CardView rootView, @NonNull TextView areaValue,
      @NonNull View areaValueDivider, @NonNull CardView rootCardView,
      @NonNull TextView distanceValue, @NonNull View distanceValueDivider,
      @NonNull TextView perimeterValue, @NonNull View perimeterValueDivider,
      @NonNull AppCompatImageView selectConfig, @NonNull AppCompatImageView selectUnitImage) {
    this.rootView = rootView;
    this.areaValue = areaValue;
    this.areaValueDivider = areaValueDivider;
    this.rootCardView = rootCardView;
    this.distanceValue = distanceValue;
    this.distanceValueDivider = distanceValueDivider;
    this.perimeterValue = perimeterValue;
    this.perimeterValueDivider = perimeterValueDivider;
    this.selectConfig = selectConfig;
    this.selectUnitImage = selectUnitImage;
  }

  @NonNull
  public static CalculateAreaBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    // For example, if distance_value is absent, area_value and its divider are found first and the
    // error names distance_value.
    missingId: {
      id = R.id.area_value;
      TextView areaValue = ViewBindings.findChildViewById(rootView, id);
      if (areaValue == null) {
        break missingId;
      }

      id = R.id.area_value_divider;
      View areaValueDivider = ViewBindings.findChildViewById(rootView, id);
      if (areaValueDivider == null) {
        break missingId;
      }

      // The root needs no lookup. The cast throws ClassCastException if the root is not a
      // CardView.
      CardView rootCardView = (CardView) rootView;

      id = R.id.distance_value;
      TextView distanceValue = ViewBindings.findChildViewById(rootView, id);
      if (distanceValue == null) {
        break missingId;
      }

      id = R.id.distance_value_divider;
      View distanceValueDivider = ViewBindings.findChildViewById(rootView, id);
      if (distanceValueDivider == null) {
        break missingId;
      }

      id = R.id.perimeter_value;
      TextView perimeterValue = ViewBindings.findChildViewById(rootView, id);
      if (perimeterValue == null) {
        break missingId;
      }

      id = R.id.perimeter_value_divider;
      View perimeterValueDivider = ViewBindings.findChildViewById(rootView, id);
      if (perimeterValueDivider == null) {
        break missingId;
      }

      id = R.id.select_config;
      AppCompatImageView selectConfig = ViewBindings.findChildViewById(rootView, id);
      if (selectConfig == null) {
        break missingId;
      }

      // The field is named selectUnitImage, but its id is select_unit_img.
      id = R.id.select_unit_img;
      AppCompatImageView selectUnitImg = ViewBindings.findChildViewById(rootView, id);
      if (selectUnitImg == null) {
        break missingId;
      }

      return new CalculateAreaBinding((CardView) rootView, areaValue, areaValueDivider, rootCardView,
          distanceValue, distanceValueDivider, perimeterValue, perimeterValueDivider, selectConfig,
          selectUnitImg);
    }
    // getResourceName returns the package:type/entry form of the id, so the message says exactly
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
