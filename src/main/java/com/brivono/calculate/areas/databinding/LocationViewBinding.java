/*
 * Binds a screen layout whose root is a RelativeLayout, including seven included sub-layouts that
 * are each wrapped in their own binding object. bind walks a fixed list of ids. For each included
 * container, it first finds the container view and then immediately calls that sub-layout's bind,
 * so the nested lookup finishes before the next id here is searched. A missing view at this level
 * ends the method with a NullPointerException naming it. ListIteamAreaExtraBinding,
 * MarkerLayoutBinding, NumberKeyboardBinding and PlacePanelBinding report a missing inner view the
 * same way, naming the inner id. When every lookup succeeds, the views and nested bindings go to
 * the private constructor. Callers reach nested views through the child binding fields, for
 * example childNumberKeyboard.kbNumberMot.
 */
package com.brivono.calculate.areas.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.widgets.TextView;

public final class LocationViewBinding {
  private final RelativeLayout rootView;

  public final FrameLayout adViewContainer;

  public final RecyclerView allMeasure;

  public final CardView bounceAllIcon;

  public final ImageView bounceAllIconImg;

  public final CardView calculatorToggle;

  /**
   * Holds the binding built from the view with id child_calculate_area, not that view itself, so
   * the included layout's views are reached through this object.
   */
  public final CalculateAreaBinding childCalculateArea;

  public final ClstudioLayoutBinding childClstudioLayout;

  public final ControlButtonBinding childControlButton;

  /**
   * Built from the view with id child_list_iteam_area_extra. Because
   * ListIteamAreaExtraBinding.bind casts its root to CardView, that view must itself be a
   * CardView.
   */
  public final ListIteamAreaExtraBinding childListIteamAreaExtra;

  public final MarkerLayoutBinding childMarkerLayout;

  public final NumberKeyboardBinding childNumberKeyboard;

  public final PlacePanelBinding childPlacePanel;

  public final ImageView collapseQuickSave;

  /**
   * This field and distanceBetween2Point2 use the TextView from the app's widgets package, not
   * android.widget.TextView. The views with these ids must be that class or a subclass, or the
   * typed lookup in bind throws a ClassCastException.
   */
  public final TextView distanceBetween2Point1;

  public final TextView distanceBetween2Point2;

  public final ImageView distanceToggleImg;

  public final RelativeLayout labelDistance1;

  public final RelativeLayout labelDistance2;

  public final LinearLayout linearToggle;

  public final CardView panel;

  public final CardView place;

  public final LinearLayout quickSave;

  public final HorizontalScrollView scrollviewShowLoc;

  public final ImageView showHideAllMarker;

  public final CardView showHideInfo;

  public final ImageView showHidePolygon;

  public final LinearLayout showSaveLocation;

  public final RelativeLayout theClstudio;

  public final RelativeLayout tutorialLayout;

  /**
   * Takes thirty parameters, matched by position to the argument list at the return in bind.
   * Several parameters share a type, such as the five CardView parameters bounceAllIcon,
   * calculatorToggle, panel, place and showHideInfo. A swapped argument would still compile and
   * would quietly put the wrong view into a field.
   */
  private LocationViewBinding(RelativeLayout rootView, FrameLayout adViewContainer,
      RecyclerView allMeasure, CardView bounceAllIcon, ImageView bounceAllIconImg,
      CardView calculatorToggle, CalculateAreaBinding childCalculateArea,
      ClstudioLayoutBinding childClstudioLayout, ControlButtonBinding childControlButton,
      ListIteamAreaExtraBinding childListIteamAreaExtra, MarkerLayoutBinding childMarkerLayout,
      NumberKeyboardBinding childNumberKeyboard, PlacePanelBinding childPlacePanel,
      ImageView collapseQuickSave, TextView distanceBetween2Point1,
      TextView distanceBetween2Point2, ImageView distanceToggleImg, RelativeLayout labelDistance1,
      RelativeLayout labelDistance2, LinearLayout linearToggle, CardView panel, CardView place,
      LinearLayout quickSave, HorizontalScrollView scrollviewShowLoc, ImageView showHideAllMarker,
      CardView showHideInfo, ImageView showHidePolygon, LinearLayout showSaveLocation,
      RelativeLayout theClstudio, RelativeLayout tutorialLayout) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.allMeasure = allMeasure;
    this.bounceAllIcon = bounceAllIcon;
    this.bounceAllIconImg = bounceAllIconImg;
    this.calculatorToggle = calculatorToggle;
    this.childCalculateArea = childCalculateArea;
    this.childClstudioLayout = childClstudioLayout;
    this.childControlButton = childControlButton;
    this.childListIteamAreaExtra = childListIteamAreaExtra;
    this.childMarkerLayout = childMarkerLayout;
    this.childNumberKeyboard = childNumberKeyboard;
    this.childPlacePanel = childPlacePanel;
    this.collapseQuickSave = collapseQuickSave;
    this.distanceBetween2Point1 = distanceBetween2Point1;
    this.distanceBetween2Point2 = distanceBetween2Point2;
    this.distanceToggleImg = distanceToggleImg;
    this.labelDistance1 = labelDistance1;
    this.labelDistance2 = labelDistance2;
    this.linearToggle = linearToggle;
    this.panel = panel;
    this.place = place;
    this.quickSave = quickSave;
    this.scrollviewShowLoc = scrollviewShowLoc;
    this.showHideAllMarker = showHideAllMarker;
    this.showHideInfo = showHideInfo;
    this.showHidePolygon = showHidePolygon;
    this.showSaveLocation = showSaveLocation;
    this.theClstudio = theClstudio;
    this.tutorialLayout = tutorialLayout;
  }

  /**
   * view must be the root of this layout and must be a RelativeLayout, because the return casts
   * it. Unlike the list-item binding, this cast happens only at the end, after every lookup has
   * succeeded.
   */
  public static LocationViewBinding bind(View view) {
    // Keeps the id of the lookup most recently tried, so that after a break the exception names
    // the view that was absent.
    int id;
    // Any null result breaks out of this block and skips the return. The ids are tried in the
    // order written, so if both label_distance1 and tutorial_layout are absent, only
    // label_distance1 is reported.
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(view, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.all_measure;
      RecyclerView allMeasure = ViewBindings.findChildViewById(view, id);
      if (allMeasure == null) {
        break missingId;
      }

      id = R.id.bounce_all_icon;
      CardView bounceAllIcon = ViewBindings.findChildViewById(view, id);
      if (bounceAllIcon == null) {
        break missingId;
      }

      id = R.id.bounce_all_icon_img;
      ImageView bounceAllIconImg = ViewBindings.findChildViewById(view, id);
      if (bounceAllIconImg == null) {
        break missingId;
      }

      id = R.id.calculator_toggle;
      CardView calculatorToggle = ViewBindings.findChildViewById(view, id);
      if (calculatorToggle == null) {
        break missingId;
      }

      // The include container is found as a plain View because only its presence matters here; the
      // views inside it are typed by the sub-layout's binding.
      id = R.id.child_calculate_area;
      View childCalculateArea = ViewBindings.findChildViewById(view, id);
      if (childCalculateArea == null) {
        break missingId;
      }
      // The nested bind is called at once, so any exception it throws propagates out of this
      // method before any later id here is searched.
      CalculateAreaBinding binding_childCalculateArea = CalculateAreaBinding.bind(childCalculateArea);

      id = R.id.child_clstudio_layout;
      View childClstudioLayout = ViewBindings.findChildViewById(view, id);
      if (childClstudioLayout == null) {
        break missingId;
      }
      ClstudioLayoutBinding binding_childClstudioLayout = ClstudioLayoutBinding.bind(childClstudioLayout);

      id = R.id.child_control_button;
      View childControlButton = ViewBindings.findChildViewById(view, id);
      if (childControlButton == null) {
        break missingId;
      }
      ControlButtonBinding binding_childControlButton = ControlButtonBinding.bind(childControlButton);

      id = R.id.child_list_iteam_area_extra;
      View childListIteamAreaExtra = ViewBindings.findChildViewById(view, id);
      if (childListIteamAreaExtra == null) {
        break missingId;
      }
      // If a view inside this included layout is missing, ListIteamAreaExtraBinding.bind throws
      // its own NullPointerException naming the inner id, not child_list_iteam_area_extra.
      ListIteamAreaExtraBinding binding_childListIteamAreaExtra = ListIteamAreaExtraBinding.bind(childListIteamAreaExtra);

      id = R.id.child_marker_layout;
      View childMarkerLayout = ViewBindings.findChildViewById(view, id);
      if (childMarkerLayout == null) {
        break missingId;
      }
      // MarkerLayoutBinding.bind casts the container to RelativeLayout at its return, so the view
      // with id child_marker_layout must be a RelativeLayout.
      MarkerLayoutBinding binding_childMarkerLayout = MarkerLayoutBinding.bind(childMarkerLayout);

      id = R.id.child_number_keyboard;
      View childNumberKeyboard = ViewBindings.findChildViewById(view, id);
      if (childNumberKeyboard == null) {
        break missingId;
      }
      // NumberKeyboardBinding.bind casts the container to LinearLayout partway through its lookups
      // and uses that same cast view as its keyboardLayout field.
      NumberKeyboardBinding binding_childNumberKeyboard = NumberKeyboardBinding.bind(childNumberKeyboard);

      id = R.id.child_place_panel;
      View childPlacePanel = ViewBindings.findChildViewById(view, id);
      if (childPlacePanel == null) {
        break missingId;
      }
      // PlacePanelBinding.bind casts the container to LinearLayout at its return, after its four
      // inner lookups succeed.
      PlacePanelBinding binding_childPlacePanel = PlacePanelBinding.bind(childPlacePanel);

      id = R.id.collapse_quick_save;
      ImageView collapseQuickSave = ViewBindings.findChildViewById(view, id);
      if (collapseQuickSave == null) {
        break missingId;
      }

      id = R.id.distance_between_2point1;
      // This lookup is typed to the widgets TextView, so a plain android.widget.TextView with this
      // id throws a ClassCastException here instead of being reported as missing.
      TextView distanceBetween2Point1 = ViewBindings.findChildViewById(view, id);
      if (distanceBetween2Point1 == null) {
        break missingId;
      }

      id = R.id.distance_between_2point2;
      TextView distanceBetween2Point2 = ViewBindings.findChildViewById(view, id);
      if (distanceBetween2Point2 == null) {
        break missingId;
      }

      id = R.id.distance_toggle_img;
      ImageView distanceToggleImg = ViewBindings.findChildViewById(view, id);
      if (distanceToggleImg == null) {
        break missingId;
      }

      id = R.id.label_distance1;
      RelativeLayout labelDistance1 = ViewBindings.findChildViewById(view, id);
      if (labelDistance1 == null) {
        break missingId;
      }

      id = R.id.label_distance2;
      RelativeLayout labelDistance2 = ViewBindings.findChildViewById(view, id);
      if (labelDistance2 == null) {
        break missingId;
      }

      id = R.id.linear_toggle;
      LinearLayout linearToggle = ViewBindings.findChildViewById(view, id);
      if (linearToggle == null) {
        break missingId;
      }

      id = R.id.panel;
      CardView panel = ViewBindings.findChildViewById(view, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.place;
      CardView place = ViewBindings.findChildViewById(view, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.quick_save;
      LinearLayout quickSave = ViewBindings.findChildViewById(view, id);
      if (quickSave == null) {
        break missingId;
      }

      id = R.id.scrollview_show_loc;
      // A HorizontalScrollView with this id is needed; another scroll container type would fail
      // the typed lookup with a ClassCastException.
      HorizontalScrollView scrollviewShowLoc = ViewBindings.findChildViewById(view, id);
      if (scrollviewShowLoc == null) {
        break missingId;
      }

      id = R.id.show_hide_all_marker;
      ImageView showHideAllMarker = ViewBindings.findChildViewById(view, id);
      if (showHideAllMarker == null) {
        break missingId;
      }

      id = R.id.show_hide_info;
      CardView showHideInfo = ViewBindings.findChildViewById(view, id);
      if (showHideInfo == null) {
        break missingId;
      }

      id = R.id.show_hide_polygon;
      ImageView showHidePolygon = ViewBindings.findChildViewById(view, id);
      if (showHidePolygon == null) {
        break missingId;
      }

      id = R.id.show_save_location;
      LinearLayout showSaveLocation = ViewBindings.findChildViewById(view, id);
      if (showSaveLocation == null) {
        break missingId;
      }

      id = R.id.the_clstudio;
      RelativeLayout theClstudio = ViewBindings.findChildViewById(view, id);
      if (theClstudio == null) {
        break missingId;
      }

      id = R.id.tutorial_layout;
      RelativeLayout tutorialLayout = ViewBindings.findChildViewById(view, id);
      if (tutorialLayout == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups have succeeded: twenty-two direct views and
      // seven include containers, each container already wrapped by its nested bind.
      return new LocationViewBinding((RelativeLayout) view, adViewContainer, allMeasure,
          bounceAllIcon, bounceAllIconImg, calculatorToggle, binding_childCalculateArea,
          binding_childClstudioLayout, binding_childControlButton, binding_childListIteamAreaExtra,
          binding_childMarkerLayout, binding_childNumberKeyboard, binding_childPlacePanel,
          collapseQuickSave, distanceBetween2Point1, distanceBetween2Point2, distanceToggleImg,
          labelDistance1, labelDistance2, linearToggle, panel, place, quickSave, scrollviewShowLoc,
          showHideAllMarker, showHideInfo, showHidePolygon, showSaveLocation, theClstudio,
          tutorialLayout);
    }
    // Resolves the numeric id of the failed lookup through this view's resources, so the message
    // shows the resource name of the view that was not found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
