/*
 * Looks up four child views of a panel rooted at a LinearLayout and holds them in final fields.
 * bind throws a NullPointerException naming the first absent id. LocationViewBinding.bind builds
 * one from its child_place_panel view.
 */
package com.brivono.calculate.areas.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.widgets.TextView;

public final class PlacePanelBinding {
  private final LinearLayout rootView;

  public final TextView changeLang;

  public final TextView changeMapType;

  /**
   * Typed as plain View, so a view of any class with id div1 is accepted.
   */
  public final View div1;

  public final TextView notPremium;

  private PlacePanelBinding(LinearLayout rootView, TextView changeLang, TextView changeMapType,
      View div1, TextView notPremium) {
    this.rootView = rootView;
    this.changeLang = changeLang;
    this.changeMapType = changeMapType;
    this.div1 = div1;
    this.notPremium = notPremium;
  }

  public static PlacePanelBinding bind(View view) {
    int id;
    // Searches change_lang, change_map_type, div1 and not_premium in that order. The first null
    // breaks here with id set to that lookup, and the ids after it are not searched.
    missingId: {
      id = R.id.change_lang;
      TextView changeLang = ViewBindings.findChildViewById(view, id);
      if (changeLang == null) {
        break missingId;
      }

      id = R.id.change_map_type;
      TextView changeMapType = ViewBindings.findChildViewById(view, id);
      if (changeMapType == null) {
        break missingId;
      }

      id = R.id.div1;
      View div1 = ViewBindings.findChildViewById(view, id);
      if (div1 == null) {
        break missingId;
      }

      id = R.id.not_premium;
      TextView notPremium = ViewBindings.findChildViewById(view, id);
      if (notPremium == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed.
      return new PlacePanelBinding((LinearLayout) view, changeLang, changeMapType, div1,
          notPremium);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
