/*
 * Binds the views of the LocationActivity_ChiThemPhanUndo layout into that activity's fields
 * through ButterKnife and nulls them again in unbind. It uses fewer ids than the Avance binding,
 * has a single list, and needs the layout in place before construction.
 */
package com.brivono.calculate.areas.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivono.calculate.areas.R;

public class LocationActivity_ChiThemPhanUndo_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call sees this and throws.
   */
  private LocationActivity_ChiThemPhanUndo target;

  public LocationActivity_ChiThemPhanUndo_ViewBinding(LocationActivity_ChiThemPhanUndo target,
      View source) {
    this.target = target;

    // Every lookup is required, so a missing id throws with the quoted field description. The
    // fields are written directly on the activity.
    target.recordBtn = Utils.findRequiredView(source, R.id.record_btn, "field 'recordBtn'");
    target.mSaveMeasure = Utils.findRequiredView(source, R.id.save_measure, "field 'mSaveMeasure'");
    target.mChangeMapType = Utils.findRequiredView(source, R.id.change_map_type, "field 'mChangeMapType'");
    target.mMoresButton = Utils.findRequiredView(source, R.id.more_button, "field 'mMoresButton'");
    target.mRecycleViewListItem = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'mRecycleViewListItem'", RecyclerView.class);
    // The close button is fetched with plain findRequiredView, so no type check happens and the
    // field only has to accept a View here.
    target.closeDetailsButton = Utils.findRequiredView(source, R.id.close, "field 'closeDetailsButton'");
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
    target.fingerLayout = Utils.findRequiredView(source, R.id.tutorial_layout, "field 'fingerLayout'");
    target.removeMarker = Utils.findRequiredView(source, R.id.remove_marker, "field 'removeMarker'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before the fields makes repeated unbind calls fail fast on the null
    // check.
    LocationActivity_ChiThemPhanUndo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here; the two lists must stay in step when
    // views are added or removed.
    target.recordBtn = null;
    target.mSaveMeasure = null;
    target.mChangeMapType = null;
    target.mMoresButton = null;
    target.mRecycleViewListItem = null;
    target.closeDetailsButton = null;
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
    target.fingerLayout = null;
    target.removeMarker = null;
  }
}
