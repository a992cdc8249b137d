/*
 * Shows stored measures as a numbered list whose rows, when tapped, load a measure by id in
 * LocationActivity. Taps work only when the context is a LocationActivity; in any other context
 * rows get no click action.
 */
package com.brivono.calculate.areas.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.model.Measure;

import java.util.List;

public class SaveMeasureQuickAdapter extends RecyclerView.Adapter<SaveMeasureQuickAdapter.ViewHolder> {

    private final List<Measure> measures;
    private final Context context;

    public SaveMeasureQuickAdapter(List<Measure> items, Context context) {
        measures = items;
        this.context = context;
    }

    /**
     * Looks the measure up by the holder's adapter position at click time, so the id matches the
     * row as currently laid out.
     */
    private void onMeasureClick(ViewHolder holder, View v){
        ((LocationActivity)(context)).loadMeasure(measures.get(holder.getAdapterPosition()).getId());
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.measure = measures.get(position);
        // When the context is not a LocationActivity, this null is still set below, clearing any
        // listener left from the row's previous binding.
        View.OnClickListener onClickListener = null;
        if (context instanceof LocationActivity) {
            onClickListener = v -> onMeasureClick(holder ,v);
        }
        // Label is position plus one, then the name, for example 3 - Field for position 2.
        holder.nameText.setText(String.valueOf(position + 1) + " - " + (measures.get(holder.getAdapterPosition()).getName()));
        holder.rootView.setOnClickListener(onClickListener);
        holder.rootView.setFocusable(true);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.measure_quick_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return measures.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView nameText;
        public Measure measure;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            nameText = view.findViewById(R.id.measure_name_item);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + nameText.getText() + "'";
        }
    }
}
