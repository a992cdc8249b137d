/*
 * Looks up the views of a LocationActivityAvance layout through ButterKnife and stores each one
 * straight into a field of the activity, then clears those fields again in unbind. The constructor
 * needs the layout to be already in place, because every lookup is required. Each binding object
 * can be unbound only once, because unbind drops its own reference to the activity before clearing
 * anything.
 */
package com.brivono.calculate.areas.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivono.calculate.areas.R;

public class LocationActivityAvance_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null means this binding has already been
   * released.
   */
  private LocationActivityAvance target;

  /**
   * Each lookup searches source by resource id. A required lookup that finds nothing throws an
   * exception whose message carries the quoted field description, so a layout missing any of these
   * ids fails here rather than later on a null field. The activity's fields are assigned directly
   * from this class, so they cannot be private.
   */
  public LocationActivityAvance_ViewBinding(LocationActivityAvance target, View source) {
    this.target = target;

    target.recordBtn = Utils.findRequiredView(source, R.id.record_btn, "field 'recordBtn'");
    target.mSaveMeasure = Utils.findRequiredView(source, R.id.save_measure, "field 'mSaveMeasure'");
    target.mChangeMapType = Utils.findRequiredView(source, R.id.change_map_type, "field 'mChangeMapType'");
    target.mMoresButton = Utils.findRequiredView(source, R.id.more_button, "field 'mMoresButton'");
    // The AsType variants also cast the found view to the given class, and fail with the same
    // field description when the layout element has another type. Plain findRequiredView results,
    // such as recordBtn, stay typed as View.
    target.mRecycleViewListItem = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'mRecycleViewListItem'", RecyclerView.class);
    target.mRecycleViewListItemLocation = Utils.findRequiredViewAsType(source, R.id.list_item_location, "field 'mRecycleViewListItemLocation'", RecyclerView.class);
    target.mRecycleViewListItemAngle = Utils.findRequiredViewAsType(source, R.id.list_item_angle, "field 'mRecycleViewListItemAngle'", RecyclerView.class);
    target.closeDetailsButton = Utils.findRequiredViewAsType(source, R.id.close, "field 'closeDetailsButton'", ImageView.class);
    target.alphaDetailsButton = Utils.findRequiredViewAsType(source, R.id.alpha_detail, "field 'alphaDetailsButton'", ImageView.class);
    target.distanceDetailsButton = Utils.findRequiredViewAsType(source, R.id.distance_detail, "field 'distanceDetailsButton'", ImageView.class);
    target.locationDetailsButton = Utils.findRequiredViewAsType(source, R.id.loc_detail_point, "field 'locationDetailsButton'", ImageView.class);
    target.angleDetailsButton = Utils.findRequiredViewAsType(source, R.id.angle_detail, "field 'angleDetailsButton'", ImageView.class);
    target.listItemLayout = Utils.findRequiredView(source, R.id.list_item_layout, "field 'listItemLayout'");
    target.distanceValue = Utils.findRequiredViewAsType(source, R.id.distance_value, "field 'distanceValue'", TextView.class);
    target.perimeterValue = Utils.findRequiredViewAsType(source, R.id.perimeter_value, "field 'perimeterValue'", TextView.class);
    target.areaValue = Utils.findRequiredViewAsType(source, R.id.area_value, "field 'areaValue'", TextView.class);
    target.selectUnitImg = Utils.findRequiredViewAsType(source, R.id.select_unit_img, "field 'selectUnitImg'", AppCompatImageView.class);
    target.importData = Utils.findRequiredViewAsType(source, R.id.importData, "field 'importData'", TextView.class);
    target.printMeasure = Utils.findRequiredViewAsType(source, R.id.print_measure, "field 'printMeasure'", TextView.class);
    target.changeLang = Utils.findRequiredViewAsType(source, R.id.change_lang, "field 'changeLang'", TextView.class);
    target.iconToDrag = Utils.findRequiredViewAsType(source, R.id.the_clstudio, "field 'iconToDrag'", RelativeLayout.class);
    target.undoBtn = Utils.findRequiredViewAsType(source, R.id.undo, "field 'undoBtn'", TextView.class);
    target.showSaveLocation = Utils.findRequiredViewAsType(source, R.id.show_save_location, "field 'showSaveLocation'", LinearLayout.class);
    target.fingerLayout = Utils.findRequiredView(source, R.id.tutorial_layout, "field 'fingerLayout'");
    target.newLand = Utils.findRequiredViewAsType(source, R.id.new_land, "field 'newLand'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.removeMarker = Utils.findRequiredView(source, R.id.remove_marker, "field 'removeMarker'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local and this.target is nulled before the fields are cleared,
    // so a second unbind call hits the null check and throws instead of clearing twice.
    LocationActivityAvance target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released while the activity object may live on.
    // Any field added to the constructor needs a matching line here.
    target.recordBtn = null;
    target.mSaveMeasure = null;
    target.mChangeMapType = null;
    target.mMoresButton = null;
    target.mRecycleViewListItem = null;
    target.mRecycleViewListItemLocation = null;
    target.mRecycleViewListItemAngle = null;
    target.closeDetailsButton = null;
    target.alphaDetailsButton = null;
    target.distanceDetailsButton = null;
    target.locationDetailsButton = null;
    target.angleDetailsButton = null;
    target.listItemLayout = null;
    target.distanceValue = null;
    target.perimeterValue = null;
    target.areaValue = null;
    target.selectUnitImg = null;
    target.importData = null;
    target.printMeasure = null;
    target.changeLang = null;
    target.iconToDrag = null;
    target.undoBtn = null;
    target.showSaveLocation = null;
    target.fingerLayout = null;
    target.newLand = null;
    target.tabLayout = null;
    target.removeMarker = null;
  }
}
