/*
 * Lists saved locations, numbering each row from 1 and wiring a tap to pick it and an icon to
 * delete it. A tap passes the row view and its point to LoadLocationActivity, so the context given
 * to the constructor must be that activity. A delete clears the stored entry keyed by the
 * location's order and removes it from the list. It then saves the rest under all_saved_location,
 * sorts the list and redraws.
 */
package com.brivono.calculate.areas.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.model.SavedLocation;
import com.brivono.calculate.areas.model.SavedLocationSerializable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SaveLocationRecyclerViewAdapter extends RecyclerView.Adapter<SaveLocationRecyclerViewAdapter.ViewHolder> {

    /**
     * The caller's list itself is kept, so removals here change it for the caller too.
     */
    private final List<SavedLocation> locations;
    private final Context context;

    public SaveLocationRecyclerViewAdapter(List<SavedLocation> items, Context context) {
        locations = items;
        this.context = context;
    }

    /**
     * The row tag is the row's SavedLocation, set in onBindViewHolder.
     */
    private void onLocationClick(ViewHolder holder, View v){
        ((LoadLocationActivity)(context)).onLocationSelected(holder.rootView, ((SavedLocation) v.getTag()).getLatLng());
    }

    /**
     * Uses the location bound to the holder rather than a position, so the removed entry is the
     * one shown in that row.
     */
    private void onDeleteClick(ViewHolder holder, View v){
        Utils.clickFeedback(v.getContext());
        Libs.saveString(context.getApplicationContext(), String.valueOf(holder.location.getOrder()), "");
        locations.remove(holder.location);
        // The list is saved before it is sorted, so the stored order can differ from the order
        // shown. It is written in the form LocationsRecyclerViewAdapter saves and
        // LoadLocationActivity reads.
        List<SavedLocationSerializable> serializables = new ArrayList<>();
        for (SavedLocation l : locations) {
            serializables.add(SavedLocationSerializable.fromSavedLocation(l));
        }
        Libs.saveString(context.getApplicationContext(), "all_saved_location", new Gson().toJson(serializables));
        Collections.sort(locations);
        // Every row is rebound because the removal and the sort both shift positions and the
        // numbers shown.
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
        // The holder keeps its location for delete, and the row tag holds the same object for
        // onLocationClick.
        holder.location = locations.get(position);
        View.OnClickListener onClickListener = v -> onLocationClick(holder ,v);
        // Labels are position plus one, then the name, so numbers change after a delete; position
        // 2 named Field shows 3 - Field.
        holder.nameText.setText(String.valueOf(position + 1) + " - " + (locations.get(holder.getAdapterPosition()).getName()));
        holder.rootView.setOnClickListener(onClickListener);
        holder.rootView.setTag(locations.get(position));
        holder.deleteButton.setOnClickListener(v -> onDeleteClick(holder, v));
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View rootView;
        public final TextView nameText;
        public final AppCompatImageView deleteButton;
        public SavedLocation location;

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
