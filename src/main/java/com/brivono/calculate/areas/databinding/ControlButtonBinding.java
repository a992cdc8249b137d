/*
 * View binding for a panel of control text views: detail, import, more, print, record, remove
 * marker, save and undo, plus addMarker and createNote. bind checks the eight required views in
 * order and throws a NullPointerException naming the first one missing. The root is kept as a
 * plain View, so no cast is made and any container type works.
 */
package com.brivono.calculate.areas.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.widgets.TextView;

public final class ControlButtonBinding {
  @NonNull
  private final View rootView;

  /**
   * bind stores whatever the lookup returned, so callers must null-check addMarker before using
   * it.
   */
  @Nullable
  public final TextView addMarker;

  /**
   * Like addMarker, createNote can be null and must be checked before use.
   */
  @Nullable
  public final TextView createNote;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView importData;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final TextView printMeasure;

  @NonNull
  public final TextView recordButton;

  @NonNull
  public final TextView removeMarker;

  @NonNull
  public final TextView saveMeasure;

  @NonNull
  public final TextView undo;

  private ControlButtonBinding(@NonNull View rootView, @Nullable TextView addMarker,
      @Nullable TextView createNote, @NonNull TextView detail, @NonNull TextView importData,
      @NonNull TextView moreButton, @NonNull TextView printMeasure, @NonNull TextView recordButton,
      @NonNull TextView removeMarker, @NonNull TextView saveMeasure, @NonNull TextView undo) {
    this.rootView = rootView;
    this.addMarker = addMarker;
    this.createNote = createNote;
    this.detail = detail;
    this.importData = importData;
    this.moreButton = moreButton;
    this.printMeasure = printMeasure;
    this.recordButton = recordButton;
    this.removeMarker = removeMarker;
    this.saveMeasure = saveMeasure;
    this.undo = undo;
  }

  @NonNull
  public static ControlButtonBinding bind(@NonNull View rootView) {
    int id;
    // A missing optional view never breaks out of the block; only the eight required lookups below
    // can reach the error path.
    missingId: {
      // These two views are optional and may be null
      TextView addMarker = ViewBindings.findChildViewById(rootView, R.id.addMarker);

      TextView createNote = ViewBindings.findChildViewById(rootView, R.id.create_note);

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.importData;
      TextView importData = ViewBindings.findChildViewById(rootView, id);
      if (importData == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.print_measure;
      TextView printMeasure = ViewBindings.findChildViewById(rootView, id);
      if (printMeasure == null) {
        break missingId;
      }

      // The recordButton field is filled from the id record_btn.
      id = R.id.record_btn;
      TextView recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.remove_marker;
      TextView removeMarker = ViewBindings.findChildViewById(rootView, id);
      if (removeMarker == null) {
        break missingId;
      }

      id = R.id.save_measure;
      TextView saveMeasure = ViewBindings.findChildViewById(rootView, id);
      if (saveMeasure == null) {
        break missingId;
      }

      id = R.id.undo;
      TextView undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      // rootView is passed uncast, unlike the other bindings here, which cast it to their root
      // layout class.
      return new ControlButtonBinding(rootView, addMarker, createNote, detail, importData,
          moreButton, printMeasure, recordBtn, removeMarker, saveMeasure, undo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first missing required view, so the message names only that one even
    // when later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
