/*
 * Lists map points as numbered rows with a save icon and a name field each. Tapping a row's text
 * tells the owning LocationActivity and animates the map camera to bounds around that point. The
 * first tap on the save icon opens the name field; the next tap appends the point to the JSON list
 * of saved locations and hands the new entry back to the activity. The list is held by reference,
 * so addLocation, updateLocation and setLocations change what is shown. None of them notify the
 * adapter, so the caller must refresh the RecyclerView itself.
 */
package com.brivono.calculate.areas.activities;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.model.SavedLocation;
import com.brivono.calculate.areas.model.SavedLocationSerializable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LocationsRecyclerViewAdapter extends RecyclerView.Adapter<LocationsRecyclerViewAdapter.ViewHolder> {

    /**
     * Shared with the caller, not copied. The mutators skip a null list, but getItemCount and
     * onBindViewHolder need it non-null by the time rows are requested.
     */
    private List<LatLng> locations;
    /**
     * Cast to LocationActivity wherever a callback is made, so at runtime it must be one. When
     * null, callbacks and the save to storage are skipped.
     */
    final BaseAdsAcitivity activity;
    /**
     * When null, tapping a row moves no camera.
     */
    private final GoogleMap map;

    public LocationsRecyclerViewAdapter(BaseAdsAcitivity activity, List<LatLng> items, GoogleMap map) {
        locations = items;
        this.map = map;
        this.activity = activity;
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_item, parent, false);
        return new ViewHolder(view);
    }



    /**
     * Only changes the list; the new row appears once the caller notifies the adapter.
     */
    public void addLocation(LatLng l){
        if(locations!=null){
            locations.add(l);
        }
    }



    /**
     * The activity is told first, then the camera starts moving.
     */
    private void onLocationItemClick(ViewHolder holder, View view){

        if(activity!=null){
            ((LocationActivity)activity).onLocationSelected();
        }

        moveCameraTo(holder.location);
    }


    void moveCameraTo(LatLng current){
        if(null!=map){
            // The 80 passed to newLatLngBounds is the padding in pixels kept between the bounds
            // and the map edges.
            LatLngBounds bounds =LocationActivity.getBoundsAround( current);
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 80));
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Kept on the holder so the listener made for this bind reads the point the row currently
        // shows, not a stale one from a recycled row.
        holder.location = locations.get(position);

            View.OnClickListener handleClick = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLocationItemClick(holder, view);
                }
            };

         // The first tap only shows the name field and swaps the icon's listener; the inner
         // listener below performs the save on a later tap.
         View.OnClickListener handleSaveClick = new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    holder.nameInput.setVisibility(View.VISIBLE);
                    holder.saveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String name = holder.nameInput.getText().toString();
                            // An empty name shows a prompt and leaves the field open, so the user
                            // can type a name and tap again.
                            if(TextUtils.isEmpty(name)){
                                if(null!=activity) {
                                    ((LocationActivity)activity).showMessage(activity.getResources().getString(R.string.acfl_input_name));
                                }
                                return;
                            }
                            holder.nameInput.setVisibility(View.GONE);
                            holder.nameInput.setText("");
                            // Hiding the icon and clearing its listener makes each row's point
                            // savable only once while it stays bound; binding shows it again.
                            view.setVisibility(View.INVISIBLE);
                            view.setOnClickListener(null);

                            if(null!=activity) {
                                // The point comes from the icon's tag, which onBindViewHolder set
                                // to this row's location.
                                LatLng latLng = (LatLng)view.getTag();
                                ((LocationActivity)activity).showMessage(activity.getResources().getString(R.string.acfl_saved_location_ok));
                                ArrayList<SavedLocation> savedLocations = new ArrayList<>();
                                String savedLocationsSerializable = Libs.getString(activity.getApplicationContext(), "all_saved_location");
                                // An empty stored value starts a new list. Otherwise the TypeToken
                                // tells Gson to build SavedLocationSerializable elements rather
                                // than generic maps.
                                if(!TextUtils.isEmpty(savedLocationsSerializable)){
                                    Type type = new TypeToken<ArrayList<SavedLocationSerializable>>(){}.getType();
                                    ArrayList<SavedLocationSerializable> locations = new Gson().fromJson(savedLocationsSerializable, type);
                                    for(SavedLocationSerializable l: locations){
                                        savedLocations.add(l.toSavedLocation());
                                    }
                                }

                                // Names are stored upper-cased, e.g. "home" is saved as "HOME".
                                SavedLocation newLocation = new SavedLocation(latLng, name.toUpperCase(), Utils.getCurrentDate(activity.getApplicationContext()));
                                savedLocations.add(newLocation);
                                ArrayList<SavedLocationSerializable> serializables = new ArrayList<>();
                                for(SavedLocation l: savedLocations){
                                    serializables.add(SavedLocationSerializable.fromSavedLocation(l));
                                }

                                // The full list is rewritten on each save, so earlier entries are
                                // kept and a third save stores three entries.
                                String serialized = new Gson().toJson(serializables);

                                Libs.saveString(activity.getApplicationContext(), "all_saved_location", serialized);

                                ((LocationActivity)activity).onLocationSaved(newLocation);

                            }
                        }
                    });
                }
            };

        // E.g. a point at 12.5, 3.25 shows "- Lat: 12.5 - Long: 3.25".
        holder.measureName.setText("- Lat: " + holder.location.latitude + " - Long: " + holder.location.longitude);
        holder.measureName.setOnClickListener(handleClick);

        // Rows are numbered from 1, so position 0 shows "1".
        holder.numberText.setText(String.valueOf(position+1));
        holder.saveButton.setTag(locations.get(position));
        holder.saveButton.setOnClickListener(handleSaveClick);
        // Reset on every bind because a recycled row may arrive with its icon hidden and its
        // listener cleared by an earlier save, or with the name field still open.
        holder.saveButton.setVisibility(View.VISIBLE);
        holder.nameInput.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    public void updateLocation(int index, LatLng latLng){
        if(locations!=null) {
            locations.set(index, latLng);
        }
    }

    public void setLocations(List<LatLng> l){
        locations = l;
    }


    /**
     * Caches the row's views once. location is the only mutable field and is replaced on each
     * bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView measureName;
        public final TextView numberText;
        public final ImageView saveButton;
        public final EditText nameInput;
        public LatLng location;

        public ViewHolder(View view) {
            super(view);
            root = view;
            measureName = view.findViewById(R.id.measure_name_item);
            saveButton = view.findViewById(R.id.save_location);
            numberText = view.findViewById(R.id.location_no);
            nameInput = view.findViewById(R.id.input_location_name);
        }

        @Override
        public String toString() {
            return super.toString() + " '" + measureName.getText() + "'";
        }
    }
}
