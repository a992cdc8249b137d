/*
 * Binds a keyboard layout rooted at a LinearLayout. Fifteen child views are looked up by id, the
 * root itself is kept as keyboardLayout, and an instance is returned only when every lookup
 * succeeds. A failed lookup stops at that id and throws a NullPointerException naming it.
 * LocationViewBinding.bind builds one from its child_number_keyboard view, so callers reach these
 * views through that binding's childNumberKeyboard field.
 */
package com.brivono.calculate.areas.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.widgets.TextView;

public final class NumberKeyboardBinding {
  private final LinearLayout rootView;

  /**
   * All thirteen kb_number_ fields are the app's widgets TextView. Each view with one of those ids
   * must be that class, or the typed lookup in bind throws a ClassCastException.
   */
  public final TextView kbNumberBa;

  public final TextView kbNumberBay;

  public final TextView kbNumberBon;

  public final TextView kbNumberChin;

  public final TextView kbNumberDauCham;

  public final TextView kbNumberHai;

  public final TextView kbNumberKhong;

  public final TextView kbNumberMot;

  public final TextView kbNumberNam;

  public final TextView kbNumberSau;

  public final TextView kbNumberTam;

  public final TextView kbNumberTextNumberMarker;

  public final TextView kbNumberXoaChu;

  public final RelativeLayout lockNumber;

  /**
   * Holds the root view cast to LinearLayout, not a looked-up child, so it is the same object as
   * rootView.
   */
  public final LinearLayout keyboardLayout;

  public final LinearLayout topMkDistance;

  /**
   * The thirteen TextView parameters in a row share one type, so the compiler cannot catch two of
   * them swapped at the return in bind. Their order must match both the field list and that call.
   */
  private NumberKeyboardBinding(LinearLayout rootView, TextView kbNumberBa, TextView kbNumberBay,
      TextView kbNumberBon, TextView kbNumberChin, TextView kbNumberDauCham, TextView kbNumberHai,
      TextView kbNumberKhong, TextView kbNumberMot, TextView kbNumberNam, TextView kbNumberSau,
      TextView kbNumberTam, TextView kbNumberTextNumberMarker, TextView kbNumberXoaChu,
      RelativeLayout lockNumber, LinearLayout keyboardLayout, LinearLayout topMkDistance) {
    this.rootView = rootView;
    this.kbNumberBa = kbNumberBa;
    this.kbNumberBay = kbNumberBay;
    this.kbNumberBon = kbNumberBon;
    this.kbNumberChin = kbNumberChin;
    this.kbNumberDauCham = kbNumberDauCham;
    this.kbNumberHai = kbNumberHai;
    this.kbNumberKhong = kbNumberKhong;
    this.kbNumberMot = kbNumberMot;
    this.kbNumberNam = kbNumberNam;
    this.kbNumberSau = kbNumberSau;
    this.kbNumberTam = kbNumberTam;
    this.kbNumberTextNumberMarker = kbNumberTextNumberMarker;
    this.kbNumberXoaChu = kbNumberXoaChu;
    this.lockNumber = lockNumber;
    this.keyboardLayout = keyboardLayout;
    this.topMkDistance = topMkDistance;
  }

  /**
   * view must be the root of this layout and a LinearLayout. Its descendants must include all
   * fifteen ids listed below, or the method throws before building anything.
   */
  public static NumberKeyboardBinding bind(View view) {
    int id;
    // Every null check breaks out of this block to the throw, with id still set to the failed
    // lookup. If kb_number_hai is absent, the message names it, and kb_number_khong and the later
    // ids are never searched.
    missingId: {
      id = R.id.kb_number_ba;
      TextView kbNumberBa = ViewBindings.findChildViewById(view, id);
      if (kbNumberBa == null) {
        break missingId;
      }

      id = R.id.kb_number_bay;
      TextView kbNumberBay = ViewBindings.findChildViewById(view, id);
      if (kbNumberBay == null) {
        break missingId;
      }

      id = R.id.kb_number_bon;
      TextView kbNumberBon = ViewBindings.findChildViewById(view, id);
      if (kbNumberBon == null) {
        break missingId;
      }

      id = R.id.kb_number_chin;
      TextView kbNumberChin = ViewBindings.findChildViewById(view, id);
      if (kbNumberChin == null) {
        break missingId;
      }

      id = R.id.kb_number_dau_cham;
      TextView kbNumberDauCham = ViewBindings.findChildViewById(view, id);
      if (kbNumberDauCham == null) {
        break missingId;
      }

      id = R.id.kb_number_hai;
      TextView kbNumberHai = ViewBindings.findChildViewById(view, id);
      if (kbNumberHai == null) {
        break missingId;
      }

      id = R.id.kb_number_khong;
      TextView kbNumberKhong = ViewBindings.findChildViewById(view, id);
      if (kbNumberKhong == null) {
        break missingId;
      }

      id = R.id.kb_number_mot;
      TextView kbNumberMot = ViewBindings.findChildViewById(view, id);
      if (kbNumberMot == null) {
        break missingId;
      }

      id = R.id.kb_number_nam;
      TextView kbNumberNam = ViewBindings.findChildViewById(view, id);
      if (kbNumberNam == null) {
        break missingId;
      }

      id = R.id.kb_number_sau;
      TextView kbNumberSau = ViewBindings.findChildViewById(view, id);
      if (kbNumberSau == null) {
        break missingId;
      }

      id = R.id.kb_number_tam;
      TextView kbNumberTam = ViewBindings.findChildViewById(view, id);
      if (kbNumberTam == null) {
        break missingId;
      }

      id = R.id.kb_number_text_number_marker;
      TextView kbNumberTextNumberMarker = ViewBindings.findChildViewById(view, id);
      if (kbNumberTextNumberMarker == null) {
        break missingId;
      }

      id = R.id.kb_number_xoa_chu;
      TextView kbNumberXoaChu = ViewBindings.findChildViewById(view, id);
      if (kbNumberXoaChu == null) {
        break missingId;
      }

      id = R.id.lock_number;
      RelativeLayout lockNumber = ViewBindings.findChildViewById(view, id);
      if (lockNumber == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a LinearLayout throws a
      // ClassCastException here, after fourteen lookups have succeeded and before top_mk_distance
      // is searched.
      LinearLayout keyboardLayout = (LinearLayout) view;

      id = R.id.top_mk_distance;
      LinearLayout topMkDistance = ViewBindings.findChildViewById(view, id);
      if (topMkDistance == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as keyboardLayout, so both fields
      // point to the same view.
      return new NumberKeyboardBinding((LinearLayout) view, kbNumberBa, kbNumberBay, kbNumberBon,
          kbNumberChin, kbNumberDauCham, kbNumberHai, kbNumberKhong, kbNumberMot, kbNumberNam,
          kbNumberSau, kbNumberTam, kbNumberTextNumberMarker, kbNumberXoaChu, lockNumber,
          keyboardLayout, topMkDistance);
    }
    // Uses id from the lookup that returned null to build a readable resource name for the
    // exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
