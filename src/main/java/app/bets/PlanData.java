/*
 * Turns one JSON string into a plan object: the constructor parses it once, copies each key that
 * is present into a typed field through its setter, and keeps the raw text for toString. Keys that
 * are absent leave their field at its declared default: empty text, zero, false, "#ffffff" for the
 * two color fields and null for the exercise array. Getters return the stored values, and the
 * offer-named getters at the end return some of the same fields, so the constructor alone decides
 * what both sets of getters see.
 */
package app.bets;

import utils.C;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class PlanData
{
    /**
     * Set from C.getInstance() in the constructor; its keys object names every JSON key read below
     * except the literal "PlanTitle", and its reportException is given any JSONException raised
     * while parsing.
     */
    C context;

    /**
     * Text fields start as empty strings, so a getter returns "" rather than null when the JSON
     * lacks that key; colorHex and accentColor start at "#ffffff" instead.
     */
    String json= "", planTitle= "" ,category= "" ,subtitle= "" ,name= "" ,description= "" ,level= "" ,imageUrl= "";
    String videoUrl= "",coverUrl= "",tip= "",tags= "",target= "",unit= "",note= "";
    String equipment= "",muscles= "",bodyPart= "",difficulty= "",intensity= "",mode= "";
    String link= "",label= "",goal= "",colorHex= "#ffffff",summary= "",accentColor= "#ffffff";
    String shareUrl= "",thumbnail= "",planId= "",schedule= "",image= "",altText= "",audio= "";
    /**
     * Stays null unless the JSON has the exercises key, so getExercises and getStores can return
     * null.
     */
    JSONArray exercises;


    /**
     * Whole-number measures read with getLong; a missing key leaves 0, which cannot be told apart
     * from an explicit zero in the JSON.
     */
    long
    duration= 0,rest= 0,reps= 0,weight= 0
 ,distance= 0,speed= 0,pace= 0,calories= 0
 ,heartRate= 0,maxHeartRate= 0,minHeartRate= 0;

 /**
  * Read with getInt; both stay 0 when their keys are absent.
  */
 int
 sessionCount= 0,repeats= 0;

    /**
     * Read with getLong from updatedAtKey; 0 when the key is absent.
     */
    long updatedAt= 0;

 /**
  * Read with getDouble; progress is also what getPrice returns.
  */
 double progress= 0.0,score= 0.0;

 
  	 /**
  	  * Starts false, so a plan whose JSON has no completed key counts as active in isActive.
  	  */
  	 boolean

         completed= false;

 /**
  * order is also returned by getSortOrder; rounds is read with getInt from roundsKey.
  */
 int
    order= 0,rounds=0;



    /**
     * Parses newJson once and fills fields key by key. Each key is checked with has before its
     * typed get, so a missing key is skipped. A present key of the wrong type makes that get throw
     * a JSONException, which jumps to the catch and skips every later key, while fields set before
     * it keep their new values. For example, if durationKey holds the text "abc", getLong throws
     * and every field from restKey onward keeps its default.
     */
    public PlanData(String newJson)
    {context= C.getInstance();

        try {
            // If newJson is not valid JSON the parse throws before setJson runs, so json stays ""
            // and toString returns an empty string while every other field keeps its default.
            JSONObject jsonObject = new JSONObject(newJson);

            
            // Stores the text as given, not a re-serialized copy, so toString and getJson return
            // the input exactly as received.
            setJson(newJson);
            
            if(jsonObject.has(context.keys.categoryKey))
            setCategory(jsonObject.getString(context.keys.categoryKey));
            
            if(jsonObject.has(context.keys.subtitleKey))
            setSubtitle(jsonObject.getString(context.keys.subtitleKey));
            if(jsonObject.has(context.keys.updatedAtKey))
            setUpdatedAt(jsonObject.getLong(context.keys.updatedAtKey));
            // The title alone is read from the fixed key "PlanTitle" rather than from a name in
            // context.keys.
            if(jsonObject.has("PlanTitle"))
            setPlanTitle(jsonObject.getString("PlanTitle"));
            if(jsonObject.has(context.keys.orderKey))
            setOrder(jsonObject.getInt(context.keys.orderKey));
            if(jsonObject.has(context.keys.categoryKey))
            setCategory(jsonObject.getString(context.keys.categoryKey));
            if(jsonObject.has(context.keys.imageUrlKey))
            setImageUrl(jsonObject.getString(context.keys.imageUrlKey));
            if(jsonObject.has(context.keys.videoUrlKey))
            setVideoUrl(jsonObject.getString(context.keys.videoUrlKey));
            if(jsonObject.has(context.keys.coverUrlKey))
            setCoverUrl(jsonObject.getString(context.keys.coverUrlKey));
            if(jsonObject.has(context.keys.tagsKey))
            setTags(jsonObject.getString(context.keys.tagsKey));
            if(jsonObject.has(context.keys.modeKey))
            setMode(jsonObject.getString(context.keys.modeKey));
            if(jsonObject.has(context.keys.goalKey))
            setGoal(jsonObject.getString(context.keys.goalKey));
            if(jsonObject.has(context.keys.colorHexKey))
            setColorHex(jsonObject.getString(context.keys.colorHexKey));
            if(jsonObject.has(context.keys.linkKey))
            setLink(jsonObject.getString(context.keys.linkKey));
            if(jsonObject.has(context.keys.summaryKey))
            setSummary(jsonObject.getString(context.keys.summaryKey));
            if(jsonObject.has(context.keys.accentColorKey))
            setAccentColor(jsonObject.getString(context.keys.accentColorKey));
            if(jsonObject.has(context.keys.labelKey))
            setLabel(jsonObject.getString(context.keys.labelKey));
            // These four longs also back getChips, getBonusChips, getCoins and getBonusCoins, so
            // the offer getters depend on these same key names.
            if(jsonObject.has(context.keys.durationKey))
            setDuration(jsonObject.getLong(context.keys.durationKey));
            if(jsonObject.has(context.keys.restKey))
            setRest(jsonObject.getLong(context.keys.restKey));
            if(jsonObject.has(context.keys.repsKey))
            setReps(jsonObject.getLong(context.keys.repsKey));
            if(jsonObject.has(context.keys.weightKey))
            setWeight(jsonObject.getLong(context.keys.weightKey));
            // progress is read with getDouble and is what getPrice returns, so 4.99 under
            // progressKey gives a price of 4.99.
            if(jsonObject.has(context.keys.progressKey))
            setProgress(jsonObject.getDouble(context.keys.progressKey));
            if(jsonObject.has(context.keys.distanceKey))
            setDistance(jsonObject.getLong(context.keys.distanceKey));
            if(jsonObject.has(context.keys.scoreKey))
            setScore(jsonObject.getDouble(context.keys.scoreKey));
            if(jsonObject.has(context.keys.speedKey))
            setSpeed(jsonObject.getLong(context.keys.speedKey));
            if(jsonObject.has(context.keys.paceKey))
            setPace(jsonObject.getLong(context.keys.paceKey));
            if(jsonObject.has(context.keys.caloriesKey))
            setCalories(jsonObject.getLong(context.keys.caloriesKey));
            if(jsonObject.has(context.keys.minHeartRateKey))
            setMinHeartRate(jsonObject.getLong(context.keys.minHeartRateKey));
            if(jsonObject.has(context.keys.maxHeartRateKey))
            setMaxHeartRate(jsonObject.getLong(context.keys.maxHeartRateKey));
            if(jsonObject.has(context.keys.heartRateKey))
            setHeartRate(jsonObject.getLong(context.keys.heartRateKey));
            if(jsonObject.has(context.keys.tipKey))
            setTip(jsonObject.getString(context.keys.tipKey));
            if(jsonObject.has(context.keys.noteKey))
            setNote(jsonObject.getString(context.keys.noteKey));
            if(jsonObject.has(context.keys.equipmentKey))
            setEquipment(jsonObject.getString(context.keys.equipmentKey));
            if(jsonObject.has(context.keys.musclesKey))
            setMuscles(jsonObject.getString(context.keys.musclesKey));
            if(jsonObject.has(context.keys.intensityKey))
            setIntensity(jsonObject.getString(context.keys.intensityKey));
            if(jsonObject.has(context.keys.bodyPartKey))
            setBodyPart(jsonObject.getString(context.keys.bodyPartKey));
            if(jsonObject.has(context.keys.difficultyKey))
            setDifficulty(jsonObject.getString(context.keys.difficultyKey));
            // rounds, sessionCount and repeats are read with getInt, unlike the long measures
            // above.
            if(jsonObject.has(context.keys.roundsKey))
            setRounds(jsonObject.getInt(context.keys.roundsKey));
            if(jsonObject.has(context.keys.sessionCountKey))
            setSessionCount(jsonObject.getInt(context.keys.sessionCountKey));
            if(jsonObject.has(context.keys.repeatsKey))
            setRepeats(jsonObject.getInt(context.keys.repeatsKey));
            if(jsonObject.has(context.keys.levelKey))
            setLevel(jsonObject.getString(context.keys.levelKey));
            if(jsonObject.has(context.keys.nameKey))
            setName(jsonObject.getString(context.keys.nameKey));

            // Read with getBoolean; completed alone decides what isActive returns.
            if(jsonObject.has(context.keys.completedKey))
            setCompleted(jsonObject.getBoolean(context.keys.completedKey));
            // The description is read from planDescriptionKey.
            if(jsonObject.has(context.keys.planDescriptionKey))
            setDescription(jsonObject.getString(context.keys.planDescriptionKey));
            // Keeps the parsed array object itself, which getExercises and getStores both return,
            // so changes made through one show in the other.
            if(jsonObject.has(context.keys.exercisesKey))
            setExercises(jsonObject.getJSONArray(context.keys.exercisesKey));
            if(jsonObject.has(context.keys.shareUrlKey))
            setShareUrl(jsonObject.getString(context.keys.shareUrlKey));
            if(jsonObject.has(context.keys.thumbnailKey))
            setThumbnail(jsonObject.getString(context.keys.thumbnailKey));
            if(jsonObject.has(context.keys.targetKey))
            setTarget(jsonObject.getString(context.keys.targetKey));
            if(jsonObject.has(context.keys.unitKey))
            setUnit(jsonObject.getString(context.keys.unitKey));
            if(jsonObject.has(context.keys.planIdKey))
            setPlanId(jsonObject.getString(context.keys.planIdKey));
            if(jsonObject.has(context.keys.scheduleKey))
            setSchedule(jsonObject.getString(context.keys.scheduleKey));
            if(jsonObject.has(context.keys.imageKey))
            setImage(jsonObject.getString(context.keys.imageKey));
            if(jsonObject.has(context.keys.altTextKey))
            setAltText(jsonObject.getString(context.keys.altTextKey));
            if(jsonObject.has(context.keys.audioKey))
            setAudio(jsonObject.getString(context.keys.audioKey));
            
        }catch (JSONException ja){
            
            // After reporting and printing, construction still finishes normally; the object holds
            // whatever fields were set before the exception and defaults for the rest.
            context.reportException(ja);
            
            ja.printStackTrace();
        }
    }

    public boolean isCompleted() {
        return completed;
    }

    public String getPlanId() {
        return planId;
    }

    public long getDuration() {
        return duration;
    }

    public long getReps() {
        return reps;
    }

    
    public String getImage() {
        return image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** An offer is active until it is completed. */
    public boolean isActive() {
        return !isCompleted();
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getName() {
        return name;
    }


    

    /**
     * Returns the raw input text, or "" when parsing failed.
     */
    public String getJson() {
        return json;
    }

    
    public JSONArray getExercises() {
        return exercises;
    }

    public long getRest() {
        return rest;
    }

    public long getWeight() {
        return weight;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getDistance() {
        return distance;
    }

    public long getCalories() {
        return calories;
    }

    public int getOrder() {
        return order;
    }

    public String getLink() {
        return link;
    }

    
    public String getSubtitle() {
        return subtitle;
    }

    
    public String getDifficulty() {
        return difficulty;
    }

    public String getDescription() {
        return description;
    }

    public int getRounds() {
        return rounds;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getAudio() {
        return audio;
    }



    public String getUnit() {
        return unit;
    }

    public int getRepeats() {
        return repeats;
    }

    public String getTip() {
        return tip;
    }

    public String getCategory() {
        return category;
    }

    public String getPlanTitle() {
        return planTitle;
    }

    public double getProgress() {
        return progress;
    }



    public String getTarget() {
        return target;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }


    public String getBodyPart() {
        return bodyPart;
    }

    /**
     * Replaces only the stored text and does not parse it, so the other fields keep the values the
     * constructor read; toString then returns this new text.
     */
    public void setJson(String json) {
        this.json = json;

        
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Returns the same order field as getOrder.
     */
    public int getSortOrder()
    {
        return order;
    }

    public void setScore(double score) {
        this.score = score;
    }

    /**
     * Changing duration also changes what getChips returns, since both read this field.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setReps(long reps) {
        this.reps = reps;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setAltText(String altText) {
        this.altText = altText;
    }

    
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    
    public void setWeight(long weight) {
        this.weight = weight;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    /**
     * Stores the array itself, not a copy.
     */
    public void setExercises(JSONArray exercises) {
        this.exercises = exercises;
    }

    public void setRest(long rest) {
        this.rest = rest;
    }



    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public void setCalories(long calories) {
        this.calories = calories;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    
    public void setPace(long pace) {
        this.pace = pace;
    }



    public void setMinHeartRate(long minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public void setMaxHeartRate(long maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setAccentColor(String accentColor) {
        this.accentColor = accentColor;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setGoal(String goal) {
        this.goal = goal;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public void setBodyPart(String bodyPart) {
        this.bodyPart = bodyPart;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setHeartRate(long heartRate) {
       this.heartRate = heartRate;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * Also changes getPrice, which reads this field.
     */
    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMuscles(String muscles) {
        this.muscles = muscles;
    }

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    public void setRepeats(int repeats) {
        this.repeats = repeats;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setPlanTitle(String planTitle) {
      this.planTitle = planTitle;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    }

    public void setSessionCount(int sessionCount) {
        this.sessionCount = sessionCount;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSchedule(String schedule){
        this.schedule= schedule;
    }

    public void setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
    }

    @Override
    public String toString()
    {

        // json is already a String, so this returns the stored text itself.
        return json.toString();
    }


    public void setNote(String note){
        this.note= note;
    }

    // Store offer screens read the same fields under their offer names.
    public String getSkuId() { return coverUrl; }
    /**
     * Each alias returns a field parsed above: with durationKey 500 and restKey 50 in the JSON,
     * getChips gives 500 and getBonusChips gives 50.
     */
    public long getChips() { return duration; }
    public long getBonusChips() { return rest; }
    /**
     * getCoins and getBonusCoins return reps and weight, read with getLong from repsKey and
     * weightKey.
     */
    public long getCoins() { return reps; }
    public long getBonusCoins() { return weight; }
    /**
     * The price is the progress double, 0.0 when progressKey is absent.
     */
    public double getPrice() { return progress; }
    /**
     * Returns bodyPart, "" when bodyPartKey is absent.
     */
    public String getSliderImageUrl() { return bodyPart; }
    /**
     * Returns the exercises array itself, null when exercisesKey is absent.
     */
    public JSONArray getStores() { return exercises; }
}
