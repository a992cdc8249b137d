/*
 * Feeds a list of SkuRowData into rows inflated from sku_details_row. A row's button click starts
 * a purchase flow on the BillingManager supplied by the BillingProvider. Each holder gets this
 * adapter as its click listener, and the holder reports the row position back to onButtonClick.
 */
package com.brivono.calculate.areas.billing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.billing.row.RowViewHolder;
import com.brivono.calculate.areas.billing.row.SkuRowData;

import java.util.List;

public class SkusAdapter extends RecyclerView.Adapter<RowViewHolder> implements RowViewHolder.OnButtonClickListener {

    private final BillingProvider billingProvider;
    private List<SkuRowData> skuRows;

    public SkusAdapter(List<SkuRowData> rows, BillingProvider billingProvider) {
        this.skuRows = rows;
        this.billingProvider = billingProvider;
    }

    private SkuRowData getRowData(int position) {
        // A null list yields null rows; getItemCount reports zero in that case, so no row is
        // bound.
        return skuRows == null ? null : skuRows.get(position);
    }

    @Override
    public void onButtonClick(int position) {
        // NO_POSITION arrives when the holder is no longer bound to an adapter position, so the
        // click is ignored.
        if (position == RecyclerView.NO_POSITION) return;
        SkuRowData rowData = skuRows.get(position);
        // The row's offer token, not its sku id, is what launchPurchaseFlow receives.
        String sku = rowData.getOfferToken();
        billingProvider.getBillingManager().launchPurchaseFlow(rowData.getProductDetails(), sku);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        SkuRowData data = getRowData(position);
        if (data != null) {
            holder.titleView.setText(data.getName());
            holder.priceView.setText(data.getDescription());
            holder.stateButton.setEnabled(true);
        }
        // Only six_month_premium changes the row, appending a best-value tag to its description.
        // Every other id keeps the text set above.
        switch (data.getSku()) {
            case "premium_one_month": {
                break;
            }
            case "three_month_premium": {
                break;
            }
            case "six_month_premium": {
                holder.priceView.setText(data.getDescription() + " <BEST VALUE>");
                break;
            }
            case "yearly_premium": {
                break;
            }
            case "android.test.purchased": {
                break;
            }
            case "android.test.canceled": {
                break;
            }
            case "android.test.item_unavailable": {
                break;
            }
            default:
                break;
        }
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sku_details_row, parent, false);
        // Passing this adapter makes each holder's button click call onButtonClick.
        return new RowViewHolder(view, this);
    }

    @Override
    public int getItemCount() {
        return skuRows == null ? 0 : skuRows.size();
    }
}
