/*
 * Holds names read from a JSON object twice over, as a JSONArray and as an ArrayList, which
 * addName, clearNames and setNamesJson keep in step. The constructor fills the names from
 * namesKey, the detail array from the key names of the metadata object, the total from
 * startTimeKey, and the metadata object itself. Items are only added afterwards through addItem.
 * The closing aliases return these same objects under other names.
 */
package app.bets;

import utils.C;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class PlanGroup
{
    C context;
    
    private JSONArray
            namesJson= new JSONArray(),
            detailArray= new JSONArray();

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

    /**
     * Appends to both the list and the JSON array so they keep the same length and order.
     */
    public void addName(String name){
       names.add(name);
       namesJson.put(name);

    }

    public void addItem(PlanItem item){
       items.add(item);

    }

    public void clearNames(){
       names.clear();
       // A fresh array replaces the old one, so an array obtained earlier from getNamesJson keeps
       // its old names.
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

    public void setNamesJson(JSONArray nameArray) {

       // The given array is kept itself, not copied, and the list is rebuilt from it below.
       this.namesJson = nameArray != null ? nameArray : new JSONArray();

       try
       {

           this.names.clear();
           // A null array (names key absent) is treated as an empty one.
           for (int i=0; i < this.namesJson.length(); i++)
           {
               // If getString throws for an element, names holds only the entries before it while
               // namesJson keeps the whole array.
               this.names.add(this.namesJson.getString(i));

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

        // context is assigned first because every key lookup below goes through context.keys.
        source= json;
        setNamesJson(json.optJSONArray(context.keys.namesKey));
        setDetailArray(readKeys(source));

        // total comes from startTimeKey and is 0 when that key is absent.
        setTotal(json.optLong(context.keys.startTimeKey));
        setMetadata(json.optJSONObject(context.keys.metadataKey));

    }

    // Collects the key names of the metadata object into an array.
    private JSONArray readKeys(JSONObject jsonObject){
        JSONArray mArray= new JSONArray();
        // Returns an empty array when the metadata key is missing or not an object.
        JSONObject meta= jsonObject.optJSONObject(context.keys.metadataKey);
        if (meta == null)
        {
            return mArray;
        }
        Iterator i= meta.keys();
        while(i.hasNext())
        {
             mArray.put((String)i.next());

        }
        return  mArray;
    }

    // Other names the mini game uses: the card names, the metadata item keys and a raw value.
    private String value = "";
    public JSONArray getCardsJson() { return getNamesJson(); }
    /**
     * The cast holds because addName and setNamesJson only add strings.
     */
    public ArrayList<String> getCardList() { return (ArrayList<String>) getNames(); }
    public JSONArray getItemsJson() { return getDetailArray(); }
    public JSONObject getMeta() { return getMetadata(); }
    public void setEntries(JSONArray nameArray) { setNamesJson(nameArray); }
    public String getValue() { return value; }
    /**
     * value is not read from the JSON; it stays "" until setValue is called.
     */
    public void setValue(String value) { this.value = value; }
}
