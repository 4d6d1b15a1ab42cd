/*
 * Shows the details of a level passed in as a JSON string extra. onCreate parses it into a model,
 * binds the model to the layout, and fills a divided list with the model's action info through an
 * adapter. A missing extra or unparsable JSON closes the screen before any binding. The back icon
 * logs an event and then closes with a slide-out animation.
 */
package com.miraria;

import app.base.BaseActivity;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.LevelActionAdapter;
import app.ui.binding.LevelDetailBindingBase;

import com.miraria.model.LevelDetailModel;


import views.ClickableViewPressState;

import org.json.JSONException;
import org.json.JSONObject;

import utils.C;

public class ActivityLevelDetailNew extends BaseActivity {
    LevelDetailBindingBase binding;
    LevelDetailModel levelDetail;
    LevelActionAdapter infoAdapter;
    C appState = C.getInstance();
    JSONObject levelJson;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutResources.LayoutResource21);
        if(getIntent().hasExtra(appState.apiKeys.levelJsonKey)){
            try {
                // The extra wraps the level object under the same key
                JSONObject rootJson=new JSONObject(getIntent().getStringExtra(appState.apiKeys.levelJsonKey));
                // optJSONObject yields null rather than throwing when the inner key is absent or
                // not an object, so levelJson may be null here.
                levelJson=rootJson.optJSONObject(appState.apiKeys.levelJsonKey);
                levelDetail=new LevelDetailModel(levelJson);
            } catch (JSONException e) {
                e.printStackTrace();
                finish();
                // finish() does not end onCreate, so without this return the code below would run
                // with a null levelDetail.
                return;
            }
        }else {
            finish();
            return;
        }
        binding.setLevelDetail(levelDetail);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(binding.levelList.getContext(),
                ((LinearLayoutManager) binding.levelList.getLayoutManager()).getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(binding.levelList.getContext(),
                IdResources.IdResource110));
        binding.levelList.addItemDecoration(dividerItemDecoration);
        infoAdapter = new LevelActionAdapter(levelDetail.getAct_info());
        binding.levelList.setAdapter(infoAdapter);
        binding.levelTextB.setSelected(true);
        ClickableViewPressState.clickable(binding.levelIconBack).setOnClickListener(v -> {
            appState.trackEvent(appState.apiKeys.eventKeyA,appState.apiKeys.eventKeyB,appState.apiKeys.eventKeyC,"","");
            finish();
            // Zero means no enter animation for the screen beneath, while this one slides out to
            // the right.
            overridePendingTransition(0, android.R.anim.slide_out_right);

        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // 10 is ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW; any exception is only printed, so
            // destruction still completes.
            onTrimMemory(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
