/*
 * Request built only through its Builder; user and device ids default to empty strings, and
 * metadata holds only a user_pseudo_id entry.
 */
package com.welritia.kgen.model;

import java.util.HashMap;

public class SessionRequest {
    private final String user_id;
    private final HashMap<String,String> metadata;
    private final String device_id;


    private SessionRequest(Builder builder) {
     // The built request keeps the builder's own map, so calling setMetadata on the same builder
     // after build() also changes requests already built.
     user_id= builder.user_id;
     metadata= builder.metadata;
     device_id= builder.device_id;
    }
    public String getDeviceId() {
        return device_id;
    }

    public String getUserId() {
        return user_id;
    }

    public static class Builder {

        private String user_id="";
        private HashMap<String,String> metadata= new HashMap<>();
        private String device_id="";

        public SessionRequest build() {
            return new SessionRequest(this);
        }
        public Builder setDeviceId(String device_id) {
            this.device_id=device_id;
            return  this;
        }

        /**
         * Stores the value under the fixed key user_pseudo_id; a second call overwrites the first.
         */
        public Builder setMetadata(String pseudoId) {
            this.metadata.put("user_pseudo_id", pseudoId);
            return  this;
        }

        public Builder setUserId(String user_id) {
            this.user_id=user_id;
            return  this;
        }
    }

}
