/*
 * Reads one item from a JSON object: a title, a description, a duration and an optional start
 * time, with the key taken either from the object's categoryKey or from the caller. Both
 * constructors use opt reads, so missing keys give "" or 0 instead of throwing.
 */
package app.bets;

import utils.C;
import org.json.JSONObject;

import utils.ApiKeys;

public class PlanItem
{
    C context;

    private long startTime= 0;

    private String
        title,
        key,
        description;

    private JSONObject
        json;

    private long
        duration;

    public String getKey() {
        return key;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PlanItem(JSONObject json)
    {
        context= C.getInstance();

        try{
            this.json= json;

            // The first constructor takes the key from categoryKey; optString gives "" when it is
            // absent.
            setKey(this.json.optString(context.keys.categoryKey));

            setTitle(this.json.optString(context.keys.titleKey));
            // The description key comes from ApiKeys rather than from context.keys.
            setDescription(this.json.optString(ApiKeys.ITEM_DESCRIPTION_KEY));
            setDuration(this.json.optLong(context.keys.durationKey));

            // Without startTimeKey the start time stays at its initial 0.
            if(json.has(context.keys.startTimeKey)) {

                setStartTime(this.json.optLong(context.keys.startTimeKey));
            }

        }catch (Exception e ){
            e.printStackTrace();
            context.reportException(e);}

    }

    public PlanItem(JSONObject json , String key)
    {
        context= C.getInstance();
        try{
            // key is assigned before any call on json, so if json is null the NullPointerException
            // caught below leaves the caller's key set while title and description stay null.
            this.key= key;
            this.json= json;

            setTitle(this.json.optString(context.keys.titleKey));
            setDescription(this.json.optString(ApiKeys.ITEM_DESCRIPTION_KEY));
            setDuration(this.json.optLong(context.keys.durationKey));

            if(json.has(context.keys.startTimeKey)) {

                setStartTime(this.json.optLong(context.keys.startTimeKey));
            }

        }catch (Exception e ){
            e.printStackTrace();
            context.reportException(e);}

    }
    
}
