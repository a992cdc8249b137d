/*
 * Binds views from an inflated layout into fields of a LocationActivity, and later clears them,
 * following the Butter Knife Unbinder contract. The constructor looks up each view by resource id
 * under the source view and writes it straight into the activity's fields, so those fields cannot
 * be private. unbind() nulls the same 28 fields and drops the activity reference, so it can
 * succeed only once per binding.
 */
package com.brivono.calculate.areas.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivono.calculate.areas.R;

public class LocationActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind(); null means the binding has already been
     * released.
     */
    private LocationActivity target;

    /**
     * Lookups run top to bottom. Butter Knife throws on the first id missing from source, which
     * leaves the fields assigned above it already set on target.
     */
    public LocationActivity_ViewBinding(LocationActivity target, View source) {
        this.target = target;

        // findRequiredView returns a plain View, so the fields filled this way must be declared as
        // View. The quoted string only names the field in Butter Knife's error message.
        target.recordBtn = Utils.findRequiredView(source, R.id.record_btn, "field 'recordBtn'");
        target.mSaveMeasure = Utils.findRequiredView(source, R.id.save_measure, "field 'mSaveMeasure'");
        target.mChangeMapType = Utils.findRequiredView(source, R.id.change_map_type, "field 'mChangeMapType'");
        target.mMoresButton = Utils.findRequiredView(source, R.id.more_button, "field 'mMoresButton'");
        // findRequiredViewAsType also casts. A view of another class under this id fails here, at
        // bind time, rather than at its first use. The three RecyclerViews come from ids
        // list_item, list_item_location and list_item_angle.
        target.mRecycleViewListItemDistance = Utils.findRequiredViewAsType(source, R.id.list_item, "field 'mRecycleViewListItemDistance'", RecyclerView.class);
        target.mRecycleViewListItemLocation = Utils.findRequiredViewAsType(source, R.id.list_item_location, "field 'mRecycleViewListItemLocation'", RecyclerView.class);
        target.mRecycleViewListItemAngle = Utils.findRequiredViewAsType(source, R.id.list_item_angle, "field 'mRecycleViewListItemAngle'", RecyclerView.class);
        target.closeDetailsButton = Utils.findRequiredViewAsType(source, R.id.close, "field 'closeDetailsButton'", ImageView.class);
        target.alphaDetailsButton = Utils.findRequiredViewAsType(source, R.id.alpha_detail, "field 'alphaDetailsButton'", ImageView.class);
        target.distanceDetailsButton = Utils.findRequiredViewAsType(source, R.id.distance_detail, "field 'distanceDetailsButton'", ImageView.class);
        target.locationDetailsButton = Utils.findRequiredViewAsType(source, R.id.loc_detail_point, "field 'locationDetailsButton'", ImageView.class);
        target.angleDetailsButton = Utils.findRequiredViewAsType(source, R.id.angle_detail, "field 'angleDetailsButton'", ImageView.class);
        target.listDetaillAllLayout = Utils.findRequiredView(source, R.id.list_item_layout, "field 'listDetaillAllLayout'");
        target.distanceValue = Utils.findRequiredViewAsType(source, R.id.distance_value, "field 'distanceValue'", TextView.class);
        target.perimeterValue = Utils.findRequiredViewAsType(source, R.id.perimeter_value, "field 'perimeterValue'", TextView.class);
        target.areaValue = Utils.findRequiredViewAsType(source, R.id.area_value, "field 'areaValue'", TextView.class);
        target.selectUnitImg = Utils.findRequiredViewAsType(source, R.id.select_unit_img, "field 'selectUnitImg'", AppCompatImageView.class);
        target.importData = Utils.findRequiredViewAsType(source, R.id.importData, "field 'importData'", TextView.class);
        target.printMeasure = Utils.findRequiredViewAsType(source, R.id.print_measure, "field 'printMeasure'", TextView.class);
        target.changeLang = Utils.findRequiredViewAsType(source, R.id.change_lang, "field 'changeLang'", TextView.class);
        // The field name and the id differ here. To trace this RelativeLayout in the layout files,
        // search by the_clstudio.
        target.iconToDrag = Utils.findRequiredViewAsType(source, R.id.the_clstudio, "field 'iconToDrag'", RelativeLayout.class);
        target.undoBtn = Utils.findRequiredViewAsType(source, R.id.undo, "field 'undoBtn'", TextView.class);
        target.showSaveLocation = Utils.findRequiredViewAsType(source, R.id.show_save_location, "field 'showSaveLocation'", LinearLayout.class);
        target.fingerLayout = Utils.findRequiredView(source, R.id.tutorial_layout, "field 'fingerLayout'");
        target.collapseQuickSave = Utils.findRequiredView(source, R.id.collapse_quick_save, "field 'collapseQuickSave'");
        target.bounceAllIconImg = Utils.findRequiredView(source, R.id.bounce_all_icon_img, "field 'bounceAllIconImg'");
        target.removeMarker = Utils.findRequiredView(source, R.id.remove_marker, "field 'removeMarker'");
        // When a field is added above, it must also be nulled in unbind() so the two lists stay in
        // step.
        target.allMeasureRecycle = Utils.findRequiredViewAsType(source, R.id.all_measure, "field 'allMeasureRecycle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The activity is copied to a local and this.target is nulled before anything else. A
        // second call therefore hits the null check and throws IllegalStateException instead of
        // clearing the fields again.
        LocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling lets the old view hierarchy be released while the activity object lives on. Any
        // code that reads these fields after unbind() gets null and must guard for it.
        target.recordBtn = null;
        target.mSaveMeasure = null;
        target.mChangeMapType = null;
        target.mMoresButton = null;
        target.mRecycleViewListItemDistance = null;
        target.mRecycleViewListItemLocation = null;
        target.mRecycleViewListItemAngle = null;
        target.closeDetailsButton = null;
        target.alphaDetailsButton = null;
        target.distanceDetailsButton = null;
        target.locationDetailsButton = null;
        target.angleDetailsButton = null;
        target.listDetaillAllLayout = null;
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
        target.collapseQuickSave = null;
        target.bounceAllIconImg = null;
        target.removeMarker = null;
        target.allMeasureRecycle = null;
    }
}
