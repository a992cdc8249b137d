/*
 * Looks up the child views of a list-item layout whose root is a CardView and keeps them in final
 * fields, so callers can reach each view without searching again. The static bind method is the
 * only way to build an instance. It searches for each view by resource id in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names that id. When
 * every view is found, it passes all of them to the private constructor. LocationViewBinding.bind
 * calls this bind on its child_list_iteam_area_extra view, so this lookup also runs as one step of
 * that larger one.
 */
package com.brivono.calculate.areas.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.brivono.calculate.areas.R;

public final class ListIteamAreaExtraBinding {
  private final CardView rootView;

  public final ImageView alphaDetail;

  public final ImageView angleDetail;

  public final ImageView close;

  public final LinearLayout detailMenuItem;

  public final ImageView distanceDetail;

  public final View dividerDetail1;

  public final View dividerDetail2;

  public final View dividerDetail3;

  public final View dividerDetail4;

  public final RecyclerView listItem;

  public final RecyclerView listItemAngle;

  /**
   * Holds the root passed to bind, cast to CardView, so it refers to the same object as rootView
   * rather than to a separate child view.
   */
  public final CardView rootCardView;

  public final RecyclerView listItemLocation;

  public final ImageView locDetailPoint;

  public final TextView textView;

  public final CardView topDiv;

  /**
   * Only bind calls this constructor, and its parameters are matched by position at the return in
   * bind, so their order must match there. Because every field is final, the instance keeps the
   * views found at bind time for its whole life.
   */
  private ListIteamAreaExtraBinding(CardView rootView, ImageView alphaDetail,
      ImageView angleDetail, ImageView close, LinearLayout detailMenuItem,
      ImageView distanceDetail, View dividerDetail1, View dividerDetail2, View dividerDetail3,
      View dividerDetail4, RecyclerView listItem, RecyclerView listItemAngle, CardView rootCardView,
      RecyclerView listItemLocation, ImageView locDetailPoint, TextView textView, CardView topDiv) {
    this.rootView = rootView;
    this.alphaDetail = alphaDetail;
    this.angleDetail = angleDetail;
    this.close = close;
    this.detailMenuItem = detailMenuItem;
    this.distanceDetail = distanceDetail;
    this.dividerDetail1 = dividerDetail1;
    this.dividerDetail2 = dividerDetail2;
    this.dividerDetail3 = dividerDetail3;
    this.dividerDetail4 = dividerDetail4;
    this.listItem = listItem;
    this.listItemAngle = listItemAngle;
    this.rootCardView = rootCardView;
    this.listItemLocation = listItemLocation;
    this.locDetailPoint = locDetailPoint;
    this.textView = textView;
    this.topDiv = topDiv;
  }

  /**
   * rootView must be the root of this layout, because findChildViewById searches only below it. A
   * view with a matching id that sits elsewhere in the hierarchy is not found, and the lookup
   * reports it as missing.
   */
  public static ListIteamAreaExtraBinding bind(View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the resource id
    // of the lookup that returned null, which the throw at the end reports.
    int id;
    // Every null check breaks out of this block, skipping the return and falling through to the
    // exception. The lookups run in the order written, so only the first missing view is reported.
    // For example, if divider_detail_3 is absent, id equals R.id.divider_detail_3 at the break,
    // and list_item and the later ids are never searched.
    missingId: {
      id = R.id.alpha_detail;
      // findChildViewById takes its result type from the variable it is assigned to. A view with
      // this id that is not an ImageView therefore fails with a ClassCastException here, not with
      // the missing-view error.
      ImageView alphaDetail = ViewBindings.findChildViewById(rootView, id);
      if (alphaDetail == null) {
        break missingId;
      }

      id = R.id.angle_detail;
      ImageView angleDetail = ViewBindings.findChildViewById(rootView, id);
      if (angleDetail == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.detail_menu_item;
      LinearLayout detailMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (detailMenuItem == null) {
        break missingId;
      }

      id = R.id.distance_detail;
      ImageView distanceDetail = ViewBindings.findChildViewById(rootView, id);
      if (distanceDetail == null) {
        break missingId;
      }

      id = R.id.divider_detail_1;
      View dividerDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerDetail1 == null) {
        break missingId;
      }

      id = R.id.divider_detail_2;
      View dividerDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerDetail2 == null) {
        break missingId;
      }

      id = R.id.divider_detail_3;
      View dividerDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerDetail3 == null) {
        break missingId;
      }

      id = R.id.divider_detail_4;
      View dividerDetail4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerDetail4 == null) {
        break missingId;
      }

      id = R.id.list_item;
      RecyclerView listItem = ViewBindings.findChildViewById(rootView, id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.list_item_angle;
      RecyclerView listItemAngle = ViewBindings.findChildViewById(rootView, id);
      if (listItemAngle == null) {
        break missingId;
      }

      // The root is cast here, after the first eleven lookups have succeeded, so a root that is
      // not a CardView throws a ClassCastException at this step. The return casts the same root
      // again to fill rootView.
      CardView rootCardView = (CardView) rootView;

      id = R.id.list_item_location;
      RecyclerView listItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (listItemLocation == null) {
        break missingId;
      }

      id = R.id.loc_detail_point;
      ImageView locDetailPoint = ViewBindings.findChildViewById(rootView, id);
      if (locDetailPoint == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.top_div;
      CardView topDiv = ViewBindings.findChildViewById(rootView, id);
      if (topDiv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a non-null view.
      return new ListIteamAreaExtraBinding((CardView) rootView, alphaDetail, angleDetail, close,
          detailMenuItem, distanceDetail, dividerDetail1, dividerDetail2, dividerDetail3,
          dividerDetail4, listItem, listItemAngle, rootCardView, listItemLocation, locDetailPoint,
          textView, topDiv);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
