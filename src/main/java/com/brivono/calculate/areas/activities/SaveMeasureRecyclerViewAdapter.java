/*
 * Backs SaveActivity's grid of saved measures, numbering rows from 1. A tap hands the measure's id
 * to SaveActivity.selectMeasure, so the context must be that activity. The delete icon clears the
 * record stored under its id, removes it from the list shared with SaveActivity, and saves the
 * rest under ALL_MEASURE.
 */
package com.brivono.calculate.areas.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.model.Measure;

import java.util.Collections;
import java.util.List;

public class SaveMeasureRecyclerViewAdapter extends RecyclerView.Adapter<SaveMeasureRecyclerViewAdapter.ViewHolder> {

    private final List<Measure> measures;
    private final Context context;

    public SaveMeasureRecyclerViewAdapter(List<Measure> items, Context context) {
        measures = items;
        this.context = context;
    }

    /**
     * Reads the position at click time, so the id matches the row as currently laid out.
     */
    private void onMeasureClick(ViewHolder holder, View v){
        ((SaveActivity)(context)).selectMeasure(measures.get(holder.getAdapterPosition()).getId());
    }

    /**
     * Deletes the measure bound to the holder, so the record removed is the one shown in that row
     * even if positions have shifted.
     */
    private void onDeleteClick(ViewHolder holder, View v){
        Utils.clickFeedback(v.getContext());
        Libs.saveString(context.getApplicationContext(), String.valueOf(holder.measure.getId()), "");
        measures.remove(holder.measure);
        // The list is saved before sorting, so the stored order is the order at removal time and
        // can differ from what is then shown.
        Libs.saveString(context.getApplicationContext(), "ALL_MEASURE", new Gson().toJson(measures));
        Collections.sort(measures);
        // Every row is rebound because the removal and the sort both shift positions and their
        // numbers.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.measure_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.measure = measures.get(position);
        View.OnClickListener onClickListener = v -> onMeasureClick(holder ,v);
        holder.nameText.setText(String.valueOf(position + 1) + " - " + (measures.get(holder.getAdapterPosition()).getName()));
        holder.rootView.setOnClickListener(onClickListener);
        holder.deleteButton.setOnClickListener(v -> onDeleteClick(holder ,v));
    }

    @Override
    public int getItemCount() {
        return measures.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView nameText;
        public final AppCompatImageView deleteButton;
        public Measure measure;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            nameText = view.findViewById(R.id.measure_name_item);
            deleteButton = view.findViewById(R.id.delete);

        }

        @Override
        public String toString() {
            return super.toString() + " '" + nameText.getText() + "'";
        }
    }
}
