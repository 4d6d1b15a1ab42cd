/*
 * Wraps a JSONObject that describes an event. A PayloadBuilder subclass collects five strings
 * through chained setters, and build writes them under key names taken from the shared C config's
 * jsonKeys. send builds the payload and dispatches it; GaePayloadBuilder hands it to EventSender
 * under the key GAE.
 */
package utils;

import org.json.JSONException;
import org.json.JSONObject;

public class EventPayload {
    private static final C config = C.getInstance();
    private final JSONObject json;

    public EventPayload(JSONObject json) {
        this.json = json;
    }

    public JSONObject getJson() {
        return json;
    }


    public abstract static class PayloadBuilder {
        /**
         * The fields default to empty strings, so a field whose setter was never called is written
         * as an empty value rather than left out.
         */
        private String key = "";
        private String label = "";
        private String category = "";
        private String source = "";
        private String detail = "";

        public PayloadBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public PayloadBuilder setKey(String key) {
            this.key = key;
            return this;
        }

        public PayloadBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public PayloadBuilder setCategory(String category) {
            this.category = category;
            return this;
        }

        public PayloadBuilder setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public EventPayload build() {
            JSONObject data = new JSONObject();

            try {
                data.put(config.jsonKeys.eventKey, key);
                data.put(config.jsonKeys.eventLabel, label);
                data.put(config.jsonKeys.eventCategory, category);
                data.put(config.jsonKeys.eventSource, source);
                data.put(config.jsonKeys.eventDetail, detail);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new EventPayload(data);
        }

        public abstract EventPayload send();
    }

    public static class GaePayloadBuilder extends PayloadBuilder {
        @Override
        public EventPayload send() {
            EventPayload payload = build();
            String key = "GAE";
            // The JSON goes to EventSender with the fixed key GAE, and the method itself returns
            // null instead of the built payload.
            EventSender.sendEvent(payload.getJson(), key);
            return null;
        }

        @Override
        public EventPayload build() {
            // Re-wraps the same JSONObject from the base build in a new EventPayload without
            // adding any fields.
            EventPayload evt = super.build();
            JSONObject data = evt.getJson();
            return new EventPayload(data);
        }
    }
}
