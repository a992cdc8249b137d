/*
 * Drives the go-pro dialog from the main screen's not-premium control and checks which
 * subscriptions it lists and what a purchase leaves behind. The dialog's product list is found by
 * walking the latest dialog's view tree. buyFirst opens the dialog and taps the first product's
 * state button. With no purchase queued through BillingClient.setNextPurchaseForTest, nothing is
 * stored and the control stays visible. A queued purchase is stored as subscription_type and
 * subscription_time, and it hides the control and the ad container. The base class clears the
 * queued purchase after each test.
 */
package com.brivono.calculate.areas.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.brivono.calculate.areas.AppFlow;
import com.brivono.calculate.areas.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Going pro: the products listed from the billing client and their purchase flow.
 */
public class GoProTest extends MainScreenCase {

    /** The product list of the go-pro dialog now showing. */
    static RecyclerView products() {
        // The showing check makes a dialog that never opened fail here, rather than as a null view
        // further on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return find(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search in pre-order: a view is checked before its children, so the first
     * RecyclerView met is returned, and null if the tree has none; the instanceof test inside the
     * loop condition makes leaf views skip the loop.
     */
    static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Only rows the RecyclerView has already laid out have a view holder, so the position must be
     * on screen.
     */
    static TextView title(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title);
    }

    /**
     * Each click is followed by 100 ms of idle looper time so the dialog can open and the purchase
     * result can be posted back before anything is asserted.
     */
    void buyFirst() {
        main.findViewById(R.id.not_premium).performClick();
        AppFlow.idle(100);
        products().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.state_button).performClick();
        AppFlow.idle(100);
    }

    /** Go pro: the subscriptions are listed and a flow without purchase stores nothing. */
    @Test
    public void goProListsTheSubscriptionsAndWithoutAPurchaseStaysUnpaid() {
        buyFirst();
        RecyclerView list = products();
        // Three products, checked by position across these tests: 0 is one month, 1 is three month
        // (checked from the More menu) and 2 is six month.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("one month premium", title(list, 0).getText().toString());
        assertEquals("six month premium", title(list, 2).getText().toString());
        // A type of 0 means no subscription was stored.
        assertEquals(0, Libs.getInt(main, "subscription_type"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.not_premium).getVisibility());
    }

    /** Go pro: a purchase is stored and shown. */
    @Test
    public void aPurchaseIsStoredAndShown() throws Exception {
        // The purchase time is set a minute in the past, and the stored subscription_time must
        // equal it exactly.
        long time = System.currentTimeMillis() - 60_000;
        // The purchase JSON carries the product id one_month_premium, the purchase time and a
        // token; this is handed to the next purchase flow instead of a real store result.
        BillingClient.setNextPurchaseForTest(new Purchase("{\"productIds\":[\"one_month_premium\"],"
                + "\"purchaseTime\":" + time + ",\"purchaseToken\":\"t\"}", ""));
        buyFirst();
        // Buying one_month_premium stores type 1, and the toast reports one month used.
        assertEquals(1, Libs.getInt(main, "subscription_type"));
        assertEquals(time, Libs.getLong(main, "subscription_time", 0));
        assertEquals(" You have 1 Month used", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.not_premium).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ad_view_container).getVisibility());
    }

    /** More, go pro: the products are listed. */
    @Test
    public void theMoreMenuShowsTheProducts() {
        // Opens the More screen, taps go_pro and returns its result to the main screen, which then
        // shows the same product dialog.
        choose(open(R.id.more_button, MoresActivity.class), R.id.go_pro);
        AppFlow.idle(100);
        assertEquals("three month premium", title(products(), 1).getText().toString());
    }
}
