package app.bets;

import utils.C;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Holds a list of names, the key names of a metadata object and a total, all read from one JSON
 * object.
 */
public class PlanGroup
{
    C context;
    
    private JSONArray
            namesJson= new JSONArray(),
            detailArray= new JSONArray();

    /**
     * names and namesJson are kept as parallel copies; addName, clearNames and setNamesJson update
     * both together.
     */
    private ArrayList
            names= new ArrayList(),
            items= new ArrayList();

    private long
            total= 0;

    private JSONObject
            metadata,
            source;

    public JSONObject getMetadata() {
        return metadata;
    }

    public void addName(String name){
       names.add(name);
       namesJson.put(name);

    }

    public void addItem(PlanItem item){
       items.add(item);

    }

    public void clearNames(){
       names.clear();
       namesJson= new JSONArray();

    }

    public void clearItems(){

       items.clear();
    }

    public JSONArray getNamesJson() {
        return namesJson;
    }

    public long getTotal() {
        return total;
    }

    public ArrayList getNames() {
        return names;
    }

    public JSONArray getDetailArray() {
        return detailArray;
    }

    public ArrayList getItems() {
        return items;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setMetadata(JSONObject metadata) {
        this.metadata = metadata;
    }

    /**
     * The passed array becomes namesJson itself, so later changes to it by the caller show through
     * here.
     */
    public void setNamesJson(JSONArray nameArray) {

       this.namesJson = nameArray;

       try
       {

           // Cleared first so the list mirrors only the new array; a non-string entry stops the
           // copy part way and leaves a partial list.
           this.names.clear();
           // A null array (names key absent) throws NullPointerException here, which the
           // JSONException handler does not catch.
           for (int i=0; i < nameArray.length(); i++)
           {
               this.names.add(nameArray.getString(i));

           }
       
       }catch (JSONException j){

           j.printStackTrace();
           context.reportException(j);

       }

    }

    public void setDetailArray(JSONArray detailArray) {
        this.detailArray = detailArray;

    }

    public PlanGroup(JSONObject json)
    {context= C.getInstance();

        source= json;
        // Must run after context is set, since setNamesJson reports through context.
        setNamesJson(json.optJSONArray(context.keys.namesKey));
        setDetailArray(readKeys(source));

        // total is read from the start time key, not from a key of its own.
        setTotal(json.optLong(context.keys.startTimeKey));
        setMetadata(json.optJSONObject(context.keys.metadataKey));

    }

    // Collects the key names of the metadata object into an array.
    private JSONArray readKeys(JSONObject jsonObject){
        JSONArray mArray= new JSONArray();
        // Throws NullPointerException when the metadata key is missing or not an object, so the
        // constructor needs metadata present.
        Iterator i= jsonObject.optJSONObject(context.keys.metadataKey).keys();
        while(i.hasNext())
        {
             mArray.put((String)i.next());

        }
        return  mArray;
    }

    // Other names the mini game uses: the card names, the metadata item keys and a raw value.
    private String value = "";
    public JSONArray getCardsJson() { return getNamesJson(); }
    public ArrayList<String> getCardList() { return (ArrayList<String>) getNames(); }
    public JSONArray getItemsJson() { return getDetailArray(); }
    public JSONObject getMeta() { return getMetadata(); }
    public void setEntries(JSONArray nameArray) { setNamesJson(nameArray); }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
