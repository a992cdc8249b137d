/*
 * Holds the title, price and action button of one list row, each looked up once by id. A click on
 * the button is passed to the given listener with the row's adapter position, so the adapter can
 * map the click back to the item bound there.
 */
package com.brivono.calculate.areas.billing.row;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivono.calculate.areas.R;

public final class RowViewHolder extends RecyclerView.ViewHolder {
    // IAP row UI
    public final TextView titleView;
    public final TextView priceView;
    public final Button stateButton;

    public RowViewHolder(View itemView,
                         final OnButtonClickListener listener) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        priceView = itemView.findViewById(R.id.price);
        stateButton = itemView.findViewById(R.id.state_button);
        // The button is wired only when the layout contains R.id.state_button. Otherwise
        // stateButton stays null and the listener is never called.
        if (stateButton != null) {
            stateButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The position is read at click time, not when the holder is built,
                            // because a recycled holder is rebound to other rows. It can be
                            // RecyclerView.NO_POSITION (-1) while the holder is not bound.
                            listener.onButtonClick(getAdapterPosition());
                        }
                    });
        }
    }

    public interface OnButtonClickListener {
        void onButtonClick(int position);
    }
}
