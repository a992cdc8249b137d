/*
 * Reads the measures saved as a JSON list under the "ALL_MEASURE" key and turns each non-null one
 * into a Firebase App Indexing note document. Each document's name, description and URL are built
 * from the measure's name. startIndexing only enqueues the job with an empty intent. The
 * background worker then does the reading, building and single batch update.
 */
package com.brivono.calculate.areas.data.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.Indexables;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brivono.calculate.areas.activities.Libs;
import com.brivono.calculate.areas.model.Measure;

import java.util.ArrayList;

public class AppIndexingUpdateService extends JobIntentService {


    public AppIndexingUpdateService() {
        super();
    }

    public static void startIndexing(Context context) {
        Intent intent = new Intent();
        // JobIntentService expects every enqueue for one service class to use the same job ID, so
        // 42 must stay fixed for this class.
        AppIndexingUpdateService.enqueueWork(context, AppIndexingUpdateService.class, 42, intent);
    }

    @Override
    protected void onHandleWork( Intent intent) {
        String json = Libs.getString(getApplicationContext(), "ALL_MEASURE");
        ArrayList<Measure> measures = null;
        // A null or empty stored string leaves measures null, so nothing is indexed and no update
        // call is made.
        if (!TextUtils.isEmpty(json)) {
            measures = new Gson().fromJson(json, new TypeToken<ArrayList<Measure>>() {
            }.getType());
        }
        ArrayList<Indexable> indexableList = new ArrayList<>();
        if (measures != null && measures.size() != 0) {
            String prefix = "https://measure-app.example/area/calculator/";
            String[] tags = new String[]{"Area", "Field", "Perimeter", "Calculator", "measurement", " distance", "land calculator"};
            for (Measure measure : measures) {
                if (measure != null) {
                    // The name goes into the URL unencoded, so "Home" yields prefix + "Home"; a
                    // null name becomes the text "null" by string concatenation.
                    Indexable indexable = Indexables.noteDigitalDocumentBuilder().setName(measure.getName() + " area calculator, field measurement")
                            .setDescription(measure.getName() + " gps land calculator")
                            .setUrl(prefix + measure.getName())
                            .setKeywords(tags).build();
                    indexableList.add(indexable);
                }
            }
        }
        // When every entry is null or none are stored, update is not called at all.
        if (indexableList.size() > 0) {
            Indexable[] indexables = new Indexable[indexableList.size()];
            indexables = indexableList.toArray(indexables);
            FirebaseAppIndex.getInstance().update(indexables);
        }
    }

}
