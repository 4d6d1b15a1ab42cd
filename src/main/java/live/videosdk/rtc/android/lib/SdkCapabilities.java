/*
 * Turns a capture size and an optional encoding config into WebRTC send encodings. It also turns a
 * remote consumer's encodings and a view size into preferred spatial and temporal layers.
 * setPresets must run first, because it fills the three static preset maps from Config's profiles,
 * and the preset helpers read those maps. computeVideoEncodings returns either one encoding, given
 * or derived from a preset, or, with simulcast, preset layers chosen by aspect ratio and size that
 * encodingsFromPresets tags with rids. getAdaptivePreferredLayers compares each layer scale from
 * getResolutionScaling with the desired view. Parse failures are printed and end in an empty array
 * or null.
 */
package live.videosdk.rtc.android.lib;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import live.videosdk.rtc.android.Config;
import live.videosdk.rtc.android.lib.model.Consumers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkCapabilities {
    private static final String TAG = "SDK Capabilities";
    /**
     * Holds profiles whose aspectRatio is oneSixNine, keyed by profile name and filled by
     * setPresets; each gains an encoding object with maxBitrate and maxFramerate.
     */
    private static JSONObject videoPresets169 = new JSONObject();
    /**
     * Same as videoPresets169 for profiles whose aspectRatio is fourThree; the low simulcast layer
     * is always drawn from here.
     */
    private static JSONObject videoPresets43 = new JSONObject();
    /**
     * Holds every screen-share profile, with no aspect check, each with the same added encoding
     * object.
     */
    private static JSONObject screenPresets = new JSONObject();
    // rids of the quarter, half and full resolution layers
    private static String[] videoRids = new String[]{"q", "h", "f"};


    /**
     * Returns an empty array when the config gives neither an explicit encoding nor simulcast,
     * when width or height is zero, or when a simulcast preset lookup throws. Without simulcast,
     * the explicit or computed encoding object is returned alone and unchanged.
     */
    public static JSONArray computeVideoEncodings(boolean isScreenShare, int width, int height, JSONObject encodingsConfig) {
        JSONArray results = new JSONArray();

        JSONObject encodings = null;
        boolean simulcast = false;

        if (encodingsConfig.length() != 0) {
            if (encodingsConfig.has("videoEncoding")) {
                try {
                    encodings = encodingsConfig.getJSONObject("videoEncoding");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Checked after videoEncoding, so for screen share a screenShareEncoding entry
            // replaces it.
            if (isScreenShare && encodingsConfig.has("screenShareEncoding")) {
                try {
                    encodings = encodingsConfig.getJSONObject("screenShareEncoding");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (encodingsConfig.has("simulcast")) {
                simulcast = encodingsConfig.optBoolean("simulcast");
            }
        }

        if ((encodings == null && !simulcast) || width == 0 || height == 0) {
            return results;
        }

        // Reached only with simulcast on and no explicit encoding; the encoding comes from the
        // first preset whose width covers the larger dimension.
        if (encodings == null) {
            encodings = determineAppropriateEncoding(isScreenShare, width, height);
        }

        if (!simulcast) {
            results.put(encodings);
            return results;
        }

        // channel resolution with the chosen encoding
        JSONObject size = new JSONObject();
        try {
            size.put("width", width);
            size.put("height", height);
            JSONObject encoding = new JSONObject();
            // If the chosen encoding lacks maxBitrate or maxFramerate, get throws and size keeps
            // no encoding. encodingsFromPresets then drops the full-size layer.
            encoding.put("maxBitrate", encodings.get("maxBitrate"));
            encoding.put("maxFramerate", encodings.get("maxFramerate"));
            size.put("encoding", encoding);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONArray presets = defaultSimulcastLayers(isScreenShare, size);

        try {
            JSONObject lowPreset = presets.getJSONObject(0);
            JSONObject midPreset = presets.length() > 1 ? presets.getJSONObject(1) : null;
            // From 960 up, with a second preset, returns: [low preset, mid preset, channel resolution]
            // Otherwise returns: [low preset (from 360 up, if != 16:9), channel resolution]
            JSONArray resultPresets = new JSONArray();
            int biggerDimension = Math.max(width, height);
            // E.g. 1280x720 with simulcast: the 16:9 pair h144p_w176p and h360p_w640p plus the
            // 1280x720 size give rids q, h and f, and the f layer is scaled by 720/720 = 1.
            if (biggerDimension >= 960 && midPreset != null) { // 3/4 of 1280 is 960
                resultPresets.put(lowPreset);
                resultPresets.put(midPreset);
                resultPresets.put(size);
                results = encodingsFromPresets(width, height, resultPresets);
            } else {
                // E.g. 640x480 uses the 4:3 pair, and its larger side 640 is under 960, so the low
                // preset and the size give two layers. The size is tagged h, not f, because rids
                // follow position. At 320x240 only the size remains, tagged q.
                if (biggerDimension >= 360 && !lowPreset.get("aspectRatio").equals("oneSixNine")) // 3/4 of 480 is 360
                    resultPresets.put(lowPreset);
                resultPresets.put(size);
                results = encodingsFromPresets(width, height, resultPresets);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }

        return results;
    }

    /**
     * Picks the 16:9 or 4:3 preset pair by which ratio the long-to-short side ratio is nearer to.
     * The switch point lies near 1.56, so 1280x720 (1.78) picks 16:9 and 640x480 (1.33) picks 4:3.
     * A size missing width or height gives an empty array.
     */
    private static JSONArray defaultSimulcastLayers(boolean isScreenShare, JSONObject size) {
        try {
            int height = size.getInt("height");
            int width = size.getInt("width");

            double resRatio = width > height ? (double) width / height : (double) height / width;
            double ratio169 = 16.0 / 9.0;
            double ratio43 = 4.0 / 3.0;

            if (Math.abs(resRatio - ratio169) < Math.abs(resRatio - ratio43)) {
                return defaultSimulcastPresets169();
            } else {
                return defaultSimulcastPresets43(size);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JSONArray();
    }

    /**
     * A missing key throws, which leaves the array holding only what was added before it.
     */
    private static JSONArray defaultSimulcastPresets169() {
        JSONArray presets = new JSONArray();
        try {
            presets.put(videoPresets43.get("h144p_w176p"));
            presets.put(videoPresets169.get("h360p_w640p"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return presets;
    }

    private static JSONArray defaultSimulcastPresets43(JSONObject size) {

        JSONArray presets = new JSONArray();
        try {
            // 4:3 presets
            if (size.get("width").equals(1440) && size.get("height").equals(1080)) {
                presets.put(videoPresets43.get("h240p_w320p"));
                presets.put(videoPresets43.get("h480p_w640p"));
            } else {

                if (size.get("width").equals(960) && size.get("height").equals(720)) {
                    presets.put(videoPresets43.get("h144p_w176p"));
                    presets.put(videoPresets43.get("h480p_w640p"));
                } else {
                    presets.put(videoPresets43.get("h144p_w176p"));
                    presets.put(videoPresets43.get("h240p_w320p"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return presets;
    }

    /**
     * Walks the presets in their map's key iteration order and returns the encoding of the first
     * whose width reaches the larger dimension, otherwise the last preset's encoding. With no
     * presets, getJSONObject(0) throws and null is returned.
     */
    private static JSONObject determineAppropriateEncoding(boolean isScreenShare, int width, int height) {

        JSONArray presets = presetsForResolution(isScreenShare, width, height);

        JSONObject encoding = null;
        try {
            encoding = presets.getJSONObject(0);
            int biggerDimension = Math.max(width, height);
            // first preset wide enough for the bigger dimension, else the last one
            for (int i = 0; i < presets.length(); i++) {
                JSONObject preset = presets.getJSONObject(i);
                encoding = preset.getJSONObject("encoding");
                if (preset.getInt("width") >= biggerDimension) {
                    return encoding;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return encoding;
    }

    /**
     * Tags each preset with the rid at its position and scales the capture's smaller side down to
     * the preset's smaller side, e.g. 720 / 360 = 2.0 for a 640x360 preset on 1280x720. With more
     * presets than rids, every index is skipped and the result is empty. A preset that fails to
     * parse is left out. Bitrate and framerate are stored as strings because getString is used.
     */
    private static JSONArray encodingsFromPresets(int width, int height, JSONArray presets) {
        JSONArray encodings = new JSONArray();
        for (int i = 0; i < presets.length(); i++) {
            if (presets.length() > videoRids.length) {
                continue;
            }
            try {
                JSONObject preset = presets.getJSONObject(i);
                int smallerDimension = Math.min(width, height);

                String rid = videoRids[i];
                JSONObject encoding = new JSONObject();
                JsonUtils.jsonPut(encoding, "rid", rid);
                JsonUtils.jsonPut(encoding, "scaleResolutionDownBy", (double) smallerDimension / Math.min(preset.getInt("width"), preset.getInt("height")));
                JsonUtils.jsonPut(encoding, "maxBitrate", preset.getJSONObject("encoding").getString("maxBitrate"));
                JsonUtils.jsonPut(encoding, "maxFramerate", preset.getJSONObject("encoding").getString("maxFramerate"));
                encodings.put(encoding);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return encodings;
    }

    /**
     * Returns null for a null wrapper or any exception, such as consumer info lacking width or
     * height. The spatial layer rises while the desired size still reaches three quarters of that
     * layer's size. E.g. 1280x720 with scales [4,2,1] and a 640x360 view: layer 0 needs 240x135,
     * layer 1 needs 480x270, and layer 2 needs 960x540 and fails, so layer 1 is chosen.
     */
    public static JSONObject getAdaptivePreferredLayers(Consumers.ConsumerWrapper consumerWrapper, int desiredWidth, int desiredHeight) {

        if (consumerWrapper == null) {
            return null;
        }

        JSONObject data = new JSONObject();
        JsonUtils.jsonPut(data, "consumerId", consumerWrapper.getConsumer().getId());

        try {
            JSONObject consumerInfo = new JSONObject(consumerWrapper.getConsumer().getConsumerInfo());
            int maxSpatialLayer = 0;
            int maxTemporalLayer = 3;

            int width = consumerInfo.getInt("width");
            int height = consumerInfo.getInt("height");
            List<Integer> layers = getResolutionScaling(consumerInfo.getJSONArray("encodings"));

            if (layers == null) {
                return null;
            }

            for (int k = 0; k < layers.size(); k++) {
                double resolutionAtLayerWidth = (width * 0.75) / layers.get(k);
                double resolutionAtLayerHeight = (height * 0.75) / layers.get(k);

                if (desiredWidth >= resolutionAtLayerWidth && desiredHeight >= resolutionAtLayerHeight) {
                    maxSpatialLayer = k;
                } else {
                    break;
                }
            }

            // A non-positive temporal count from the wrapper falls back to 3. Subtracting one
            // makes it a zero-based index, so 3 gives 2.
            maxTemporalLayer = consumerWrapper.getTemporalLayer() > 0 ? consumerWrapper.getTemporalLayer() : maxTemporalLayer;
            maxTemporalLayer = maxTemporalLayer - 1;

            // on the lowest spatial layer, drop temporal layers for views below half and a quarter of its size
            if (maxSpatialLayer == 0 && maxTemporalLayer > 0) {
                // Integer division, so 1280 / 4 gives 320. E.g. a 150x80 view on 1280x720 at scale
                // 4 is below half of 320x180, so the index drops from 2 to 1. It is not below a
                // quarter (80x45), so it stays 1.
                double resolutionAtLayerWidth = width / layers.get(0);
                double resolutionAtLayerheight = height / layers.get(0);

                if (desiredWidth < resolutionAtLayerWidth * 0.5 && desiredHeight < resolutionAtLayerheight * 0.5) {
                    maxTemporalLayer = maxTemporalLayer - 1;
                }

                if (maxTemporalLayer > 0 && (desiredWidth < resolutionAtLayerWidth * 0.25 && desiredHeight < resolutionAtLayerheight * 0.25)) {
                    maxTemporalLayer = maxTemporalLayer - 1;
                }
            }

            JsonUtils.jsonPut(data, "newPreferredSpatialLayer", maxSpatialLayer);
            JsonUtils.jsonPut(data, "newPreferredTemporalLayer", maxTemporalLayer);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns null for a null array and an empty list for an empty one.
     */
    public static List<Integer> getResolutionScaling(JSONArray encodings) {
        List<Integer> resolutions = new ArrayList<>();

        if (encodings == null) {
            return null;
        }

        // A single encoding is treated as three layers scaled by 4, 2 and 1.
        if (encodings.length() == 1) {
            for (int i = 0; i < 3; i++) {
                int scale = (int) Math.pow(2, 2 - i);
                resolutions.add(scale);
            }

            return resolutions;
        }

        boolean scaledResolutionSpecified = false;
        for (int i = 0; i < encodings.length(); i++) {
            JSONObject encoding = encodings.optJSONObject(i);
            if (!encoding.isNull("scaleResolutionDownBy")) {
                // optInt truncates fractional scales, so 1.5 becomes 1, and values below 1 are
                // raised to 1.
                resolutions.add(Math.max(1, encoding.optInt("scaleResolutionDownBy")));
                scaledResolutionSpecified = true;
            } else {
                resolutions.add(1);
            }
        }

        // When no encoding names a scale, powers of two falling to 1 are used: two encodings give
        // [2,1], three give [4,2,1].
        if (!scaledResolutionSpecified) {
            for (int i = 0; i < encodings.length(); i++) {
                int scale = (int) Math.pow(2, encodings.length() - i - 1);
                resolutions.set(i, scale);
            }
        }

        return resolutions;
    }


    /**
     * Screen share returns every screen preset regardless of size. Camera video returns the 16:9
     * or 4:3 map, chosen by the same nearest-ratio test as defaultSimulcastLayers, in key
     * iteration order.
     */
    private static JSONArray presetsForResolution(boolean isScreenShare, int width, int height) {
        JSONArray presets = new JSONArray();
        if (isScreenShare) {
            try {
                Iterator<String> screenPresetsKeysIterator = screenPresets.keys();
                while (screenPresetsKeysIterator.hasNext()) {
                    String key = screenPresetsKeysIterator.next();
                    presets.put(screenPresets.get(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return presets;
        } else {
            double resRatio = width > height ? (double) width / height : (double) height / width;

            double ratio169 = 16.0 / 9.0;
            double ratio43 = 4.0 / 3.0;
            if (Math.abs(resRatio - ratio169) < Math.abs(resRatio - ratio43)) {
                Iterator<String> videoPresets169KeysIterator = videoPresets169.keys();
                while (videoPresets169KeysIterator.hasNext()) {
                    String key = videoPresets169KeysIterator.next();
                    try {
                        presets.put(videoPresets169.get(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Iterator<String> videoPresets43KeysIterator = videoPresets43.keys();
                while (videoPresets43KeysIterator.hasNext()) {
                    String key = videoPresets43KeysIterator.next();
                    try {
                        presets.put(videoPresets43.get(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            return presets;
        }

    }


    /**
     * Must run before the encoding methods, which read the maps it fills. Each video profile goes
     * to the 16:9 or 4:3 map by its aspectRatio string, and other values are ignored. A missing
     * bitrate or frameRate leaves a stored profile without an encoding. Screen-share profiles are
     * all stored the same way with no aspect check. Running again overwrites entries that have the
     * same keys.
     */
    public static void setPresets() {

        Iterator<String> videoProfilesKeysIterator = Config.getVideoProfiles().keys();
        while (videoProfilesKeysIterator.hasNext()) {
            String key = videoProfilesKeysIterator.next();
            try {
                JSONObject value = Config.getVideoProfiles().getJSONObject(key);
                if (value.get("aspectRatio").equals("oneSixNine")) {
                    videoPresets169.put(key, Config.getVideoProfiles().getJSONObject(key));
                    JSONObject encoding = new JSONObject();
                    encoding.put("maxBitrate", videoPresets169.getJSONObject(key).get("bitrate"));
                    encoding.put("maxFramerate", videoPresets169.getJSONObject(key).get("frameRate"));
                    videoPresets169.getJSONObject(key).put("encoding", encoding);

                }

                if (value.get("aspectRatio").equals("fourThree")) {
                    videoPresets43.put(key, Config.getVideoProfiles().getJSONObject(key));
                    JSONObject encoding = new JSONObject();
                    encoding.put("maxBitrate", videoPresets43.getJSONObject(key).get("bitrate"));
                    encoding.put("maxFramerate", videoPresets43.getJSONObject(key).get("frameRate"));
                    videoPresets43.getJSONObject(key).put("encoding", encoding);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        Iterator<String> screenProfilesKeysIterator = Config.getScreenShareProfiles().keys();
        while (screenProfilesKeysIterator.hasNext()) {
            String key = screenProfilesKeysIterator.next();

            try {
                screenPresets.put(key, Config.getScreenShareProfiles().getJSONObject(key));
                JSONObject encoding = new JSONObject();
                encoding.put("maxBitrate", screenPresets.getJSONObject(key).get("bitrate"));
                encoding.put("maxFramerate", screenPresets.getJSONObject(key).get("frameRate"));
                screenPresets.getJSONObject(key).put("encoding", encoding);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
