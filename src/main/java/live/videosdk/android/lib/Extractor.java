/*
 * Turns one stats entry into a JSONArray of metric objects. Each metric holds a "type", a "value"
 * object with one named field and, for media entries, an "ssrc". extract picks a branch by the
 * entry's type string and passes the entry's counters to helper methods. These helpers compare the
 * counters with two snapshots: statsbunch, the stored state that deltas are taken against, and
 * lastStatBunch, an older one. getSSRCDataFromBunch turns either snapshot into an audio/video pair
 * for one SSRC and fills gaps with DataModels defaults. The local-candidate, track and codec
 * branches match against ids already held in statsbunch, so they yield output only when statsbunch
 * holds those ids.
 */
package live.videosdk.android.lib;

import java.util.Calendar;
import java.util.Iterator;

import logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static and none writes a field of this class. What carries over from one sample
 * to the next lives only in the snapshot objects the caller passes in.
 */
public class Extractor {

    /**
     * Tag passed to Logger.log by every log call in extract.
     */
    private static String TAG = "Extractor";
    /**
     * Returns the metrics for one stats entry. It returns an empty array when stat is null, when
     * its type matches no handled branch, when a branch's condition fails, or when a JSONException
     * is thrown on the way. In the last case any metrics already built are dropped. statsbunch
     * must be non-null because most branches read its sections without a null check. lastStatBunch
     * may be null.
     */
    public static JSONArray extract(JSONObject stat, JSONObject statsbunch, String bunchTransportType, JSONObject lastStatBunch) {

        if (stat == null) {
            return new JSONArray();
        }
        // Each branch below compares stat's type string with a DataModels type label. Since the
        // type is read with getString, an entry without a type throws and ends in the empty array.
        try {

            // Stat-type labels used as the "type" of audio and video metrics in the inbound and
            // outbound rtp branches. The remote, track and codec branches use these labels too,
            // some of them looking the labels up again inline.
            String audioStatType = DataModels.getStatType().getString("AUDIO");
            String videoStatType = DataModels.getStatType().getString("VIDEO");

            // Candidate-pair branch: emits the pair's candidate ids and its connection-level byte,
            // rate and RTT figures, but only for a pair that passes the validity checks below.
            if (DataModels.getType().getString("CANDIDATE_PAIR").equals(stat.getString(DataModels.getProperty().getString("TYPE")))) {

                JSONArray metrics = new JSONArray();
                // A pair counts only if it has a nominated key and its state equals the SUCCEEDED
                // value. The state is read only after the nominated key is found, so a nominated
                // pair with no state throws and yields the empty array.
                Boolean isValidData = false;
                if (stat.has(DataModels.getProperty().getString("NOMINATED")) && stat.getString(DataModels.getProperty().getString("STATE")).equals(DataModels.getValue().getString("SUCCEEDED"))) {
                    isValidData = true;
                    Logger.log(TAG, "analyze() - got stats - " + stat.getString(DataModels.getProperty().getString("TYPE")) +"for "+bunchTransportType+"bunch "+stat);
                    // A selected flag that is present and false cancels validity. A pair without
                    // the selected key stays valid.
                    if (stat.has(DataModels.getProperty().getString("SELECTED")) && !stat.getBoolean(DataModels.getProperty().getString("SELECTED"))) {
                        isValidData = false;
                    }
                }

                if (isValidData) {
                    // update local and remote candidate id:
                    String localId = stat.getString(DataModels.getProperty().getString("LOCAL_CANDIDATE_ID"));
                    String remoteId = stat.getString(DataModels.getProperty().getString("REMOTE_CANDIDATE_ID"));
                    // Byte totals are measured against the "data" sections of both snapshots. Here
                    // statsbunch is the stored state and lastStatBunch the older one; see
                    // extractBytesSentReceived for how total, delta and rate relate.
                    JSONObject storedData = extractBytesSentReceived(stat, statsbunch, lastStatBunch);
                    extractAvailableBandwidth(stat);

                    // The media-type argument "data" makes the RTT helper read the "data" sections
                    // of statsbunch and lastStatBunch directly, not an SSRC entry. If the helper's
                    // own catch leaves its result without an rtt key, the get at the end of this
                    // branch throws and the branch returns the empty array.
                    JSONObject rtt_metrics = extractRTTBasedOnSTUNConnectivityCheck(stat, "data", lastStatBunch, statsbunch);

                    // Candidate ids are tagged with the NETWORK stat type and the byte, rate and
                    // RTT figures with DATA. So one valid pair yields two network metrics followed
                    // by seven data metrics, in this fixed order.
                    String stat_type = DataModels.getStatType().getString("NETWORK");
                    JSONObject metric = new JSONObject();
                    JSONObject metric_value = new JSONObject();
                    // Each metric is a fresh pair of objects: an outer one with type and value,
                    // and an inner value object holding a single named field.
                    JsonUtils.jsonPut(metric_value, "local_candidate_id", localId);
                    JsonUtils.jsonPut(metric, "type", stat_type);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "remote_candidate_id", remoteId);
                    JsonUtils.jsonPut(metric, "type", stat_type);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    // The same stat_type variable is reassigned from NETWORK to DATA. Every metric
                    // built after this line carries the DATA label.
                    stat_type = DataModels.getStatType().getString("DATA");

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // Only this field uses optDouble with a 0.0 default. The fields below use
                    // getDouble, so a helper result missing any of them throws and the branch
                    // yields the empty array.
                    JsonUtils.jsonPut(metric_value, "total_KBytes_in", storedData.optDouble("total_KBytes_received", 0.0));
                    JsonUtils.jsonPut(metric, "type", stat_type);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // The outgoing total is counted from the older snapshot's stored
                    // total_KBytes_out, not from the start of the connection.
                    JsonUtils.jsonPut(metric_value, "total_KBytes_out", storedData.getDouble("total_KBytes_sent"));
                    JsonUtils.jsonPut(metric, "type", stat_type);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_KBytes_in", storedData.getDouble("delta_KBytes_received"));
                    JsonUtils.jsonPut(metric, "type", stat_type);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_KBytes_out", storedData.getDouble("delta_KBytes_sent"));
                    JsonUtils.jsonPut(metric, "type", stat_type);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // The delta_kbs values carry the computed transfer rates in kilobits per
                    // second over the interval between snapshots, not differences between two
                    // stored rates.
                    JsonUtils.jsonPut(metric_value, "delta_kbs_in", storedData.getDouble("kbs_speed_received"));
                    JsonUtils.jsonPut(metric, "type", stat_type);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_kbs_out", storedData.getDouble("kbs_speed_sent"));
                    JsonUtils.jsonPut(metric, "type", stat_type);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // rtt is the current round-trip time in milliseconds from the connectivity
                    // check, or the integer 0 when the entry carries none.
                    JsonUtils.jsonPut(metric_value, "delta_rtt_connectivity_ms", rtt_metrics.get("rtt"));
                    JsonUtils.jsonPut(metric, "type", stat_type);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    return metrics;
                }

            } else if (DataModels.getType().getString("LOCAL_CANDIDATE").equals(stat.getString(DataModels.getProperty().getString("TYPE")))) {

                // Local-candidate branch: only the candidate whose id equals the
                // local_candidate_id stored in statsbunch's network section produces metrics. The
                // ids are compared with equals on the raw values, so a stored value of a different
                // JSON type does not match. A statsbunch without a network section throws, and the
                // branch returns the empty array.
                if (statsbunch.getJSONObject("network").has("local_candidate_id") && stat.get(DataModels.getProperty().getString("ID")).equals(statsbunch.getJSONObject("network").get("local_candidate_id"))) {
                    JSONArray metrics = new JSONArray();
                    String stat_type = DataModels.getStatType().getString("NETWORK");

                    JSONObject metric = new JSONObject();
                    JSONObject metric_value = new JSONObject();
                    // The raw network-type string is stored as infrastructure without mapping it
                    // through extractInfrastructureValue. It is read with getString, so a
                    // candidate without a network type throws and yields the empty array.
                    JsonUtils.jsonPut(metric_value, "infrastructure", stat.getString(DataModels.getProperty().getString("NETWORK_TYPE")));
                    JsonUtils.jsonPut(metric, "type", stat_type);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // A missing protocol becomes an empty string rather than failing the branch.
                    JsonUtils.jsonPut(metric_value, "local_candidate_protocol", stat.has(DataModels.getProperty().getString("PROTOCOL")) ? stat.getString(DataModels.getProperty().getString("PROTOCOL")) : "");
                    JsonUtils.jsonPut(metric, "type", stat_type);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // This value is empty unless the candidate type is relay and a relay protocol
                    // is given; see extractRelayProtocolUsed.
                    JsonUtils.jsonPut(metric_value, "local_candidate_relay_protocol", extractRelayProtocolUsed(stat));
                    JsonUtils.jsonPut(metric, "type", stat_type);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    // Three network metrics are returned: infrastructure, protocol and relay
                    // protocol, in that order.
                    return metrics;
                }

            } else if (DataModels.getType().getString("INBOUND_RTP").equals(stat.getString(DataModels.getProperty().getString("TYPE")))) {

                Logger.log(TAG, "analyze() - got stats - " + stat.getString(DataModels.getProperty().getString("TYPE")) +"for "+bunchTransportType+"bunch "+stat);

                JSONArray metrics = new JSONArray();
                // Inbound-rtp branch. The SSRC is read as a string and used as the key into the
                // audio and video maps of both snapshots. An entry without an SSRC throws and
                // yields the empty array.
                String ssrc = stat.getString(DataModels.getProperty().getString("SSRC"));

                // prevStatBunch is the SSRC view of statsbunch, the stored state that deltas are
                // taken against. lastStat below is the SSRC view of lastStatBunch. The helpers
                // receive these two as statBunch and prevStatBunch, in that order.
                JSONObject prevStatBunch = getSSRCDataFromBunch(ssrc, statsbunch, DataModels.getDirection().getString("INBOUND"));
                // The snapshot timestamp is copied onto the wrapper because the packet helpers
                // read "timestamp" from the wrapper, not from the snapshot. The copy must happen
                // before those calls, or the helpers find no previous time and the rate can fall
                // back to zero.
                if (prevStatBunch!=null && statsbunch.has("timestamp")) {
                    JsonUtils.jsonPut(prevStatBunch, "timestamp", statsbunch.getLong("timestamp"));
                }

                JSONObject lastStat = getSSRCDataFromBunch(ssrc, lastStatBunch, DataModels.getDirection().getString("INBOUND"));
                // The timestamp is read with get and no has check. So a lastStatBunch without a
                // timestamp throws, and the entry yields the empty array.
                if (lastStat!= null) {
                    JsonUtils.jsonPut(lastStat, "timestamp", lastStatBunch.get("timestamp"));
                }

                // MEDIA_TYPE is read with getString, so an entry lacking it throws. A value that
                // is neither audio nor video falls through to the empty array.
                if (stat.getString(DataModels.getProperty().getString("MEDIA_TYPE")).equals(DataModels.getValue().getString("AUDIO"))) {

                    // Each helper reads the audio entry of both views. getSSRCDataFromBunch has
                    // already put a default there when statsbunch holds no audio entry for this
                    // SSRC.
                    JSONObject storedData = extractAudioVideoPacketReceived(stat,  DataModels.getValue().getString("AUDIO"), prevStatBunch, lastStat);
                    Double lastJitter = extractLastJitter(stat, DataModels.getValue().getString("AUDIO"), prevStatBunch);
                    // A missing codec id becomes an empty string for audio. The inbound video
                    // branch and both outbound branches store null instead.
                    String codec_id = stat.has(DataModels.getProperty().getString("CODEC_ID")) ? stat.getString(DataModels.getProperty().getString("CODEC_ID")) : "";
                    JSONObject storedEvents = extractAudioEventsData(stat,  DataModels.getValue().getString("AUDIO"), prevStatBunch, lastStat);

                    // Audio inbound yields sixteen metrics in a fixed order. They are the codec
                    // id, five packet and loss figures, the byte total, byte delta and rate,
                    // jitter, and then three total/delta pairs of concealment and inserted- and
                    // removed-sample counters.
                    JSONObject metric = new JSONObject();
                    JSONObject metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "codec_id_in", codec_id);
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // storedData values are put with get. When the helper took its fallback path,
                    // they are the stored snapshot's values, passed through unchanged with
                    // whatever JSON type they had.
                    JsonUtils.jsonPut(metric_value, "total_packets_in", storedData.get("packetsReceived"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_packets_in", storedData.get("deltaPacketsReceived"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "total_packets_lost_in", storedData.get("packetsLost"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_packets_lost_in", storedData.get("deltaPacketsLost"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // percentPacketsLost is the loss over the interval since the stored snapshot,
                    // not over the whole stream; see extractAudioVideoPacketReceived for the
                    // formula and an example.
                    JsonUtils.jsonPut(metric_value, "percent_packets_lost_in", storedData.get("percentPacketsLost"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // getDouble throws if the helper's catch left KBytesReceived out of its
                    // result, and the branch then ends with the empty array.
                    JsonUtils.jsonPut(metric_value, "total_KBytes_in", storedData.getDouble("KBytesReceived"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_KBytes_in", storedData.get("deltaKBytesReceived"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_kbs_in", storedData.get("kbsReceived"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // Jitter is in milliseconds. It is 0.0 when the entry has no jitter or its
                    // timestamp equals the stored timestamp_out.
                    JsonUtils.jsonPut(metric_value, "delta_jitter_ms_in", lastJitter);
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // Concealment and sample counters come from extractAudioEventsData. That
                    // helper counts missing counters as 0 rather than keeping the stored values.
                    JsonUtils.jsonPut(metric_value, "total_concealment_events", storedEvents.get("totalConcealmentEvents"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_concealment_events", storedEvents.get("deltaConcealmentEvents"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "total_inserted_samples_for_decelaration", storedEvents.get("totalInsertedSamplesForDecelaration"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_inserted_samples_for_decelaration", storedEvents.get("deltaInsertedSamplesForDecelaration"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "total_removed_samples_for_accelaration", storedEvents.get("totalRemovedSamplesForAccelaration"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // The key is spelled with the singular Sample, exactly as
                    // extractAudioEventsData writes it. Changing the spelling on only one side
                    // makes this lookup fail.
                    JsonUtils.jsonPut(metric_value, "delta_removed_samples_for_accelaration", storedEvents.get("deltaRemovedSampleForAccelaration"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    return metrics;
                } else if (stat.getString(DataModels.getProperty().getString("MEDIA_TYPE")).equals(DataModels.getValue().getString("VIDEO"))) {

                    extractDecodeTime(stat, prevStatBunch);
                    // Video inbound reads the video entries of the same two views that
                    // getSSRCDataFromBunch built for the audio path.
                    JSONObject storedData = extractAudioVideoPacketReceived(stat,  DataModels.getValue().getString("VIDEO"), prevStatBunch, lastStat);
                    Double lastJitter = extractLastJitter(stat,  DataModels.getValue().getString("VIDEO"), prevStatBunch);
                    String codec_id = stat.has(DataModels.getProperty().getString("CODEC_ID")) ? stat.getString(DataModels.getProperty().getString("CODEC_ID")) : null;
                    // Frame size comes from the current entry alone, with no snapshot involved.
                    JSONObject storedData_videoSize = extractVideoSize(stat);
                    extractNackAndPliCountSentWhenReceiving(stat, prevStatBunch, lastStat);

                    // optString yields an empty string when trackId is absent, so the trackId
                    // metric is added only for entries that carry one. When present it comes
                    // first, which shifts the position of every later metric.
                    String trackId = stat.optString("trackId");
                    if (!trackId.isEmpty()) {
                        JSONObject metric = new JSONObject();
                        JSONObject metric_value = new JSONObject();
                        JsonUtils.jsonPut(metric_value, "trackId", trackId);
                        JsonUtils.jsonPut(metric, "ssrc", ssrc);
                        JsonUtils.jsonPut(metric, "type", videoStatType);
                        JsonUtils.jsonPut(metric, "value", metric_value);
                        metrics.put(metric);
                    }

                    // After the optional trackId, video inbound yields eleven metrics. They are
                    // the codec id, five packet and loss figures, the byte total, byte delta and
                    // rate, jitter, and the frame size.
                    JSONObject metric = new JSONObject();
                    JSONObject metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "codec_id_in", codec_id);
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "total_packets_in", storedData.get("packetsReceived"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_packets_in", storedData.get("deltaPacketsReceived"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "total_packets_lost_in", storedData.get("packetsLost"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_packets_lost_in", storedData.get("deltaPacketsLost"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "percent_packets_lost_in", storedData.get("percentPacketsLost"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "total_KBytes_in", storedData.getDouble("KBytesReceived"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_KBytes_in", storedData.get("deltaKBytesReceived"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_kbs_in", storedData.get("kbsReceived"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_jitter_ms_in", lastJitter);
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // size_in nests the whole width, height and framerate object from
                    // extractVideoSize as one value.
                    JsonUtils.jsonPut(metric_value, "size_in", storedData_videoSize);
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    return metrics;

                }

            } else if (DataModels.getType().getString("OUTBOUND_RTP").equals(stat.getString(DataModels.getProperty().getString("TYPE")))) {

                Logger.log(TAG, "analyze() - got stats - " + stat.getString(DataModels.getProperty().getString("TYPE")) +"for "+bunchTransportType+"bunch "+stat);

                // Outbound-rtp branch. It follows the inbound branch but uses OUTBOUND defaults,
                // and the same timestamp copying feeds the rate in extractAudioVideoPacketSent.
                String ssrc = stat.getString(DataModels.getProperty().getString("SSRC"));

                // As with inbound entries, prevStatBunch here is the SSRC view of statsbunch and
                // lastStat the view of lastStatBunch. They are passed to the helpers in that
                // order.
                JSONObject prevStatBunch = getSSRCDataFromBunch(ssrc, statsbunch, DataModels.getDirection().getString("OUTBOUND"));
                if (prevStatBunch !=null && statsbunch.has("timestamp")) {
                    JsonUtils.jsonPut(prevStatBunch,"timestamp",statsbunch.getLong("timestamp"));
                }
                JSONObject lastStat = getSSRCDataFromBunch(ssrc, lastStatBunch, DataModels.getDirection().getString("OUTBOUND"));
                if (lastStat!= null) {
                    JsonUtils.jsonPut(lastStat, "timestamp", lastStatBunch.get("timestamp"));
                }

                // Audio outbound yields six metrics: codec id, packet total and delta, byte total
                // and delta, and the rate.
                if (stat.getString(DataModels.getProperty().getString("MEDIA_TYPE")).equals(DataModels.getValue().getString("AUDIO"))) {

                    JSONArray metrics = new JSONArray();
                    String codec_id = stat.has(DataModels.getProperty().getString("CODEC_ID")) ? stat.getString(DataModels.getProperty().getString("CODEC_ID")) : null;
                    JSONObject storedData = extractAudioVideoPacketSent(stat,DataModels.getValue().getString("AUDIO"), prevStatBunch, lastStat);

                    JSONObject metric = new JSONObject();
                    JSONObject metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "codec_id_out", codec_id);
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // The computed keys exist only when the entry had both packet and byte
                    // counters. Otherwise the helper returns a reduced object, the getDouble calls
                    // here throw, and the outer catch returns the empty array.
                    JsonUtils.jsonPut(metric_value, "total_packets_out", storedData.getDouble("packetsSent"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_packets_out", storedData.getDouble("deltaPacketsSent"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "total_KBytes_out", storedData.getDouble("KBytesSent"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_KBytes_out", storedData.getDouble("deltaKBytesSent"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_kbs_out", storedData.getDouble("kbsSent"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", audioStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    return metrics;

                } else if (stat.getString(DataModels.getProperty().getString("MEDIA_TYPE")).equals(DataModels.getValue().getString("VIDEO"))) {

                    JSONArray metrics = new JSONArray();
                    String codec_id = stat.has(DataModels.getProperty().getString("CODEC_ID")) ? stat.getString(DataModels.getProperty().getString("CODEC_ID")) : null;

                    // Outbound video derives encode time, frame size, quality limitation and
                    // NACK/PLI counts. The quality-limitation helper also rescales the durations
                    // object held inside stat itself.
                    extractEncodeTime(stat, prevStatBunch);
                    JSONObject storedData_videoSize = extractVideoSize(stat);
                    JSONObject storedData_qualityLimitation = extractQualityLimitation(stat);
                    extractNackAndPliCountReceivedWhenSending(stat, prevStatBunch, lastStat);
                    JSONObject storedData = extractAudioVideoPacketSent(stat,DataModels.getValue().getString("VIDEO"), prevStatBunch, lastStat);

                    // Outbound video yields eight metrics: the six of the audio branch followed by
                    // size_out and limitation_out.
                    JSONObject metric = new JSONObject();
                    JSONObject metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "codec_id_out", codec_id);
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "total_packets_out", storedData.getDouble("packetsSent"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_packets_out", storedData.getDouble("deltaPacketsSent"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "total_KBytes_out", storedData.getDouble("KBytesSent"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_KBytes_out", storedData.getDouble("deltaKBytesSent"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_kbs_out", storedData.getDouble("kbsSent"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "size_out", storedData_videoSize);
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // limitation_out nests the reason, the durations and resolutionChanges in one
                    // object.
                    JsonUtils.jsonPut(metric_value, "limitation_out", storedData_qualityLimitation);
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", videoStatType);
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    return metrics;

                }

            } else if (DataModels.getType().getString("MEDIA_SOURCE").equals(stat.getString(DataModels.getProperty().getString("TYPE")))) {

                // Media-source entries are only logged. The branch builds no metrics and ends at
                // the final empty array.
                Logger.log(TAG, "analyze() - got stats - " + stat.getString(DataModels.getProperty().getString("TYPE")) +"for "+bunchTransportType+"bunch "+stat);

            } else if (DataModels.getType().getString("TRACK").equals(stat.getString(DataModels.getProperty().getString("TYPE")))) {

                Logger.log(TAG, "analyze() - got stats - " + stat.getString(DataModels.getProperty().getString("TYPE")) +"for "+bunchTransportType+"bunch "+stat);

                // Track branch: only video tracks are matched. KIND is read with getString, so a
                // track without it throws and yields the empty array.
                if (stat.getString(DataModels.getProperty().getString("KIND")).equals(DataModels.getValue().getString("VIDEO"))) {

                    JSONArray metrics = new JSONArray();
                    // Scans statsbunch's video map, which is keyed by SSRC, for the inbound entry
                    // whose trackId equals this track's id. The matching map key becomes the ssrc
                    // of the emitted metrics.
                    Iterator<?> keys = statsbunch.getJSONObject(DataModels.getValue().getString("VIDEO")).keys();

                    while (keys.hasNext()) {
                        String key = (String)keys.next();
                        // A failure on one entry moves on to the next key instead of ending the
                        // scan. Examples are a value that is not an object or a direction that is
                        // not a string.
                        try {
                            JSONObject videoStatBunch = statsbunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getJSONObject(key);

                            // Entries without a direction field are skipped, as are entries whose
                            // direction is not inbound or that lack a trackId.
                            if (videoStatBunch.has("direction")) {

                                //Handle video - inbound-rtp:
                                if (videoStatBunch.has("trackId") && videoStatBunch.getString("direction").equals("inbound")) {
                                    String trackId = videoStatBunch.getString("trackId");
                                    if (stat.getString("id").equals(trackId)) {

                                        JSONObject metric = new JSONObject();
                                        JSONObject metric_value = new JSONObject();
                                        // optDouble returns NaN for a counter that is missing or
                                        // cannot be parsed. Each of the four counters is then
                                        // forced to 0 so the metric always holds a number.
                                        double pauseCount = stat.optDouble("pauseCount");
                                        if(Double.isNaN(pauseCount)) pauseCount = 0;
                                        JsonUtils.jsonPut(metric_value, "pause_count", pauseCount);
                                        JsonUtils.jsonPut(metric, "ssrc", key);
                                        JsonUtils.jsonPut(metric, "type", videoStatType);
                                        JsonUtils.jsonPut(metric, "value", metric_value);
                                        metrics.put(metric);

                                        JSONObject metrics1 = new JSONObject();
                                        JSONObject metrics1_value = new JSONObject();
                                        // Durations pass through in whatever unit the track entry
                                        // uses; no conversion is applied.
                                        double totalPausesDuration = stat.optDouble("totalPausesDuration");
                                        if(Double.isNaN(totalPausesDuration)) totalPausesDuration = 0;
                                        JsonUtils.jsonPut(metrics1_value, "total_pauses_duration", totalPausesDuration);
                                        JsonUtils.jsonPut(metrics1, "ssrc", key);
                                        JsonUtils.jsonPut(metrics1, "type", videoStatType);
                                        JsonUtils.jsonPut(metrics1, "value", metrics1_value);
                                        metrics.put(metrics1);

                                        JSONObject metrics2 = new JSONObject();
                                        JSONObject metrics2_value = new JSONObject();
                                        double freezeCount = stat.optDouble("freezeCount");
                                        if(Double.isNaN(freezeCount)) freezeCount = 0;
                                        JsonUtils.jsonPut(metrics2_value, "freeze_count", freezeCount);
                                        JsonUtils.jsonPut(metrics2, "ssrc", key);
                                        JsonUtils.jsonPut(metrics2, "type", videoStatType);
                                        JsonUtils.jsonPut(metrics2, "value", metrics2_value);
                                        metrics.put(metrics2);

                                        JSONObject metrics3 = new JSONObject();
                                        JSONObject metrics3_value = new JSONObject();
                                        double totalFreezesDuration = stat.optDouble("totalFreezesDuration");
                                        if(Double.isNaN(totalFreezesDuration)) totalFreezesDuration = 0;
                                        JsonUtils.jsonPut(metrics3_value, "total_freezes_duration", totalFreezesDuration);
                                        JsonUtils.jsonPut(metrics3, "ssrc", key);
                                        JsonUtils.jsonPut(metrics3, "type", videoStatType);
                                        JsonUtils.jsonPut(metrics3, "value", metrics3_value);
                                        metrics.put(metrics3);

                                        // Four metrics are returned, all keyed by the matching
                                        // video map key rather than by a field of stat.
                                        return metrics;
                                    }
                                    // Only the first inbound video entry with a track id is compared.
                                    break;
                                }
                            }

                        } catch (Exception e) {
                            continue;
                        }
                    }
                }

            } else if (DataModels.getType().getString("CODEC").equals(stat.getString(DataModels.getProperty().getString("TYPE")))) {

                // update mime_type ,clock_rate and channels:
                JSONArray metrics = new JSONArray();
                // Codec branch: both media maps of statsbunch are scanned. Every entry whose
                // stored codec_id_in or codec_id_out equals this codec's id gets one metric, so a
                // codec shared by several streams yields several metrics.
                Iterator<?> keys = statsbunch.getJSONObject(DataModels.getValue().getString("AUDIO")).keys();
                while (keys.hasNext()) {
                    String key = (String)keys.next();
                    try {
                        JSONObject currMetric = statsbunch.getJSONObject(DataModels.getValue().getString("AUDIO")).getJSONObject(key);
                        // The codec id is read inside the loop. A codec without an id therefore
                        // fails on each entry separately, printing a trace each time, and the
                        // branch returns an empty array instead of aborting.
                        String codecId = stat.getString(DataModels.getProperty().getString("ID"));
                        if (codecId.equals(currMetric.optString("codec_id_in")) || codecId.equals(currMetric.optString("codec_id_out"))) {

                            Logger.log(TAG, "analyze() - got stats - "+stat.getString(DataModels.getProperty().getString("TYPE"))+"for "+bunchTransportType+"bunch "+stat);
                            JSONObject codecData = extractAudioCodec(stat);

                            // When an entry uses the codec in both directions, only codec_in is
                            // emitted because the inbound test is checked first.
                            if (stat.getString(DataModels.getProperty().getString("ID")).equals(currMetric.optString("codec_id_in"))) {
                                JSONObject metric = new JSONObject();
                                JSONObject metric_value = new JSONObject();
                                JsonUtils.jsonPut(metric_value, "codec_in", codecData);
                                // The ssrc comes from the stored entry's own ssrc field and is
                                // read with get. An entry without one throws and is skipped
                                // through the per-entry catch.
                                JsonUtils.jsonPut(metric, "ssrc", currMetric.get("ssrc"));
                                JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("AUDIO"));
                                JsonUtils.jsonPut(metric, "value", metric_value);
                                metrics.put(metric);

                            } else {
                                JSONObject metric = new JSONObject();
                                JSONObject metric_value = new JSONObject();
                                JsonUtils.jsonPut(metric_value, "codec_out", codecData);
                                JsonUtils.jsonPut(metric, "ssrc", currMetric.get("ssrc"));
                                JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("AUDIO"));
                                JsonUtils.jsonPut(metric, "value", metric_value);
                                metrics.put(metric);
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The video scan reuses the keys variable. The video codec object carries only the
                // clock rate and the MIME type.
                keys = statsbunch.getJSONObject(DataModels.getValue().getString("VIDEO")).keys();
                while (keys.hasNext()) {
                    String key = (String)keys.next();
                    try {
                        JSONObject currMetric = statsbunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getJSONObject(key);
                        String codecId = stat.getString(DataModels.getProperty().getString("ID"));
                        if (codecId.equals(currMetric.optString("codec_id_in")) || codecId.equals(currMetric.optString("codec_id_out"))) {

                            Logger.log(TAG, "analyze() - got stats - "+stat.getString(DataModels.getProperty().getString("TYPE"))+"for "+bunchTransportType+"bunch "+stat);

                            JSONObject codecData = extractVideoCodec(stat);
                            if (stat.getString(DataModels.getProperty().getString("ID")).equals(currMetric.optString("codec_id_in"))) {
                                JSONObject metric = new JSONObject();
                                JSONObject metric_value = new JSONObject();
                                JsonUtils.jsonPut(metric_value, "codec_in", codecData);
                                JsonUtils.jsonPut(metric, "ssrc", currMetric.get("ssrc"));
                                JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("VIDEO"));
                                JsonUtils.jsonPut(metric, "value", metric_value);
                                metrics.put(metric);

                            } else {
                                JSONObject metric = new JSONObject();
                                JSONObject metric_value = new JSONObject();
                                JsonUtils.jsonPut(metric_value, "codec_out", codecData);
                                JsonUtils.jsonPut(metric, "ssrc", currMetric.get("ssrc"));
                                JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("VIDEO"));
                                JsonUtils.jsonPut(metric, "value", metric_value);
                                metrics.put(metric);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // When both scans complete, the codec branch returns here even if the array is
                // empty. It does not fall through to the final return.
                return metrics;
            }
            else if (DataModels.getType().getString("REMOTE_INBOUND_RTP").equals(stat.getString(DataModels.getProperty().getString("TYPE")))) {

                Logger.log(TAG, "analyze() - got stats - " + stat.getString(DataModels.getProperty().getString("TYPE")) +"for "+bunchTransportType+"bunch "+stat);

                // Remote-inbound branch. It is matched against outbound stored fields: both views
                // use OUTBOUND defaults, and the helpers read *_out keys. Unlike the rtp branches,
                // no timestamps are copied onto the wrappers here.
                String ssrc = stat.getString(DataModels.getProperty().getString("SSRC"));
                JSONObject prevStatBunch = getSSRCDataFromBunch(ssrc, statsbunch, DataModels.getDirection().getString("OUTBOUND"));
                JSONObject lastStat = getSSRCDataFromBunch(ssrc, lastStatBunch, DataModels.getDirection().getString("OUTBOUND"));

                if (stat.getString(DataModels.getProperty().getString("KIND")).equals(DataModels.getValue().getString("AUDIO"))) {

                    JSONArray metrics = new JSONArray();
                    // The argument order differs from the packet helpers: lastStat comes before
                    // prevStatBunch, matching the lastStat and statBunch parameters of
                    // extractRTTBasedOnRTCP.
                    JSONObject storedDataRTCP = extractRTTBasedOnRTCP(stat, DataModels.getValue().getString("AUDIO"), lastStat, prevStatBunch);
                    Double lastJitter = extractLastJitter(stat, DataModels.getValue().getString("AUDIO"), prevStatBunch);
                    JSONObject storedDataRemoteaudiopackets = extractAudioVideoPacketLost(stat, DataModels.getValue().getString("AUDIO"), prevStatBunch, lastStat);

                    JSONObject metric = new JSONObject();
                    JSONObject metric_value = new JSONObject();
                    // getDouble throws if the RTT helper's catch left its result without an rtt
                    // key, and the branch then ends with the empty array.
                    JsonUtils.jsonPut(metric_value, "delta_rtt_ms_out", storedDataRTCP.getDouble("rtt"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("AUDIO"));
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_jitter_ms_out", lastJitter);
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("AUDIO"));
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // timestamp_out is the entry's own TIMESTAMP as a long. The jitter and RTCP
                    // helpers compare an entry's TIMESTAMP with a stored timestamp_out to spot a
                    // repeated report.
                    JsonUtils.jsonPut(metric_value, "timestamp_out", stat.getLong(DataModels.getProperty().getString("TIMESTAMP")));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("AUDIO"));
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "total_packets_lost_out", storedDataRemoteaudiopackets.getDouble("packetsLost"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("AUDIO"));
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_packets_lost_out", storedDataRemoteaudiopackets.get("deltaPacketsLost"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("AUDIO"));
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    // The helper multiplies the reported fraction lost by 100, so 0.02 arrives
                    // here as 2.0.
                    JsonUtils.jsonPut(metric_value, "percent_packets_lost_out", storedDataRemoteaudiopackets.getDouble("fractionLost"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("AUDIO"));
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    return metrics;

                } else if (stat.getString(DataModels.getProperty().getString("KIND")).equals(DataModels.getValue().getString("VIDEO"))) {
                    // Video remote-inbound yields the same six metrics as audio, tagged with the
                    // video stat type.
                    JSONArray metrics = new JSONArray();
                    JSONObject storedDataRTCP = extractRTTBasedOnRTCP(stat, DataModels.getValue().getString("VIDEO"), lastStat, prevStatBunch);
                    Double lastJitter = extractLastJitter(stat, DataModels.getValue().getString("VIDEO"), prevStatBunch);
                    JSONObject storedDataRemoteaudiopackets = extractAudioVideoPacketLost(stat, DataModels.getValue().getString("VIDEO"), prevStatBunch, lastStat);

                    JSONObject metric = new JSONObject();
                    JSONObject metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_rtt_ms_out", storedDataRTCP.getDouble("rtt"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("VIDEO"));
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_jitter_ms_out", lastJitter);
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("VIDEO"));
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "timestamp_out", stat.getLong(DataModels.getProperty().getString("TIMESTAMP")));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("VIDEO"));
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "total_packets_lost_out", storedDataRemoteaudiopackets.getDouble("packetsLost"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("VIDEO"));
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "delta_packets_lost_out", storedDataRemoteaudiopackets.get("deltaPacketsLost"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("VIDEO"));
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "percent_packets_lost_out", storedDataRemoteaudiopackets.getDouble("fractionLost"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("VIDEO"));
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    return metrics;

                }

            } else if (DataModels.getType().getString("REMOTE_OUTBOUND_RTP").equals(stat.getString(DataModels.getProperty().getString("TYPE")))) {

                Logger.log(TAG, "analyze() - got stats - " + stat.getString(DataModels.getProperty().getString("TYPE")) + "for "+bunchTransportType+"bunch "+stat);

                // Remote-outbound branch. Only the audio kind yields metrics; any other kind falls
                // through to the empty array. Its RTT is reported as delta_rtt_ms_in, not under an
                // _out key.
                String ssrc = stat.getString(DataModels.getProperty().getString("SSRC"));
                JSONObject prevStatBunch = getSSRCDataFromBunch(ssrc, statsbunch, DataModels.getDirection().getString("OUTBOUND"));
                JSONObject lastStat = getSSRCDataFromBunch(ssrc, lastStatBunch, DataModels.getDirection().getString("OUTBOUND"));

                if (stat.getString(DataModels.getProperty().getString("KIND")).equals(DataModels.getValue().getString("AUDIO"))) {
                    JSONArray metrics = new JSONArray();
                    JSONObject storedDataRTCP = extractRTTBasedOnRTCP(stat, DataModels.getValue().getString("AUDIO"), lastStat, prevStatBunch);

                    JSONObject metric = new JSONObject();
                    JSONObject metric_value = new JSONObject();
                    // The value is put with get, so the helper's raw rtt passes through. On the
                    // helper's early exits that value is the integer 0.
                    JsonUtils.jsonPut(metric_value, "delta_rtt_ms_in", storedDataRTCP.get("rtt"));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("AUDIO"));
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    metric = new JSONObject();
                    metric_value = new JSONObject();
                    JsonUtils.jsonPut(metric_value, "timestamp_in", stat.getLong(DataModels.getProperty().getString("TIMESTAMP")));
                    JsonUtils.jsonPut(metric, "ssrc", ssrc);
                    JsonUtils.jsonPut(metric, "type", DataModels.getStatType().getString("AUDIO"));
                    JsonUtils.jsonPut(metric, "value", metric_value);
                    metrics.put(metric);

                    return metrics;
                }
            }

        } catch (JSONException e) {
            // Any JSONException raised in any branch lands here. Metrics already built are
            // dropped, and the empty array below is returned.
            e.printStackTrace();
        }

        return new JSONArray();
    }

    /**
     * Builds a new object holding one audio entry and one video entry for a single SSRC, looking
     * that SSRC up in both maps of the snapshot. An absent entry is replaced by a DataModels
     * default chosen by direction. The INBOUND value picks the *MetricIn defaults, and any other
     * value picks the *MetricOut ones. A found entry is the snapshot's own object, so later puts
     * on it change the snapshot.
     */
    public static JSONObject getSSRCDataFromBunch(String ssrc, JSONObject prevStatBunch, String direction) {

        // A null snapshot gives null. The callers in extract check for that before stamping a
        // timestamp on the result.
        if (prevStatBunch==null) {
            return null;
        }

        JSONObject data = new JSONObject();
        try {
            // getJSONObject throws when the snapshot has no audio map. The catch then returns data
            // with whatever was added so far, which may be nothing.
            JSONObject audio_data = prevStatBunch.getJSONObject(DataModels.getValue().getString("AUDIO")).has(ssrc) ? prevStatBunch.getJSONObject(DataModels.getValue().getString("AUDIO")).getJSONObject(ssrc) : null;
            if (audio_data==null) {
                audio_data = direction.equals(DataModels.getDirection().getString("INBOUND")) ? DataModels.getDefaultAudioMetricIn() :  DataModels.getDefaultAudioMetricOut();
            }
            data.put(DataModels.getValue().getString("AUDIO"), audio_data);

            // The video lookup uses the same ssrc key as the audio lookup. An SSRC that is really
            // a video stream therefore gets a default audio entry, and an audio stream gets a
            // default video entry.
            JSONObject video_data = prevStatBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).has(ssrc) ? prevStatBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getJSONObject(ssrc) : null;
            if (video_data==null) {
                video_data = direction.equals(DataModels.getDirection().getString("INBOUND")) ? DataModels.getDefaultVideoMetricIn() :  DataModels.getDefaultVideoMetricOut();
            }
            data.put(DataModels.getValue().getString("VIDEO"), video_data);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Copies channels, clock rate, MIME type and SDP fmtp line as the entry holds them, keeping
     * their JSON types. Any field that is absent is passed as null.
     */
    public static JSONObject extractAudioCodec(JSONObject stat) {
        JSONObject codec = new JSONObject();
        try {
            JsonUtils.jsonPut(codec, "channels", stat.has(DataModels.getProperty().getString("CHANNELS")) ? stat.get(DataModels.getProperty().getString("CHANNELS")) : null);
            JsonUtils.jsonPut(codec, "clock_rate", stat.has(DataModels.getProperty().getString("CLOCK_RATE")) ? stat.get(DataModels.getProperty().getString("CLOCK_RATE")) : null);
            JsonUtils.jsonPut(codec, "mime_type", stat.has(DataModels.getProperty().getString("MIME_TYPE")) ? stat.get(DataModels.getProperty().getString("MIME_TYPE")) : null);
            JsonUtils.jsonPut(codec, "sdp_fmtp_line", stat.has(DataModels.getProperty().getString("SDP_FMTP_LINE")) ? stat.get(DataModels.getProperty().getString("SDP_FMTP_LINE")) : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return codec;
    }

    /**
     * Like extractAudioCodec, but limited to clock rate and MIME type.
     */
    public static JSONObject extractVideoCodec(JSONObject stat) {
        JSONObject codec = new JSONObject();
        try {
            JsonUtils.jsonPut(codec, "clock_rate", stat.has(DataModels.getProperty().getString("CLOCK_RATE")) ? stat.get(DataModels.getProperty().getString("CLOCK_RATE")) : null);
            JsonUtils.jsonPut(codec, "mime_type", stat.has(DataModels.getProperty().getString("MIME_TYPE")) ? stat.get(DataModels.getProperty().getString("MIME_TYPE")) : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return codec;
    }

    /**
     * Returns the entry's jitter in milliseconds, or 0.0 when the entry has no jitter or repeats
     * the stored report. The repeat check compares stat's TIMESTAMP with timestamp_out in the
     * mediaType entry of prevStatBunch, and it applies only when both exist. prevStatBunch is
     * dereferenced only when stat has a timestamp. A missing media entry is caught and gives 0.0.
     */
    public static Double extractLastJitter(JSONObject stat, String mediaType, JSONObject prevStatBunch) {
        try {

            if (stat.has(DataModels.getProperty().getString("TIMESTAMP")) && prevStatBunch.getJSONObject(mediaType).has("timestamp_out") && stat.getLong(DataModels.getProperty().getString("TIMESTAMP")) == prevStatBunch.getJSONObject(mediaType).getLong("timestamp_out")) {
                return 0.0;
            }
            if (!stat.has(DataModels.getProperty().getString("JITTER"))) {
                return 0.0;
            }

            // Example: a jitter of 0.012 becomes 12.0.
            double jit = stat.getDouble(DataModels.getProperty().getString("JITTER"));
            Double lastJitter = jit * 1000; // Jitter is in (secs), change to (ms).
            return lastJitter;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return 0.0;
    }

    /**
     * Computes connection-level KB totals, interval deltas and kilobit rates from a candidate
     * pair's cumulative byte counters. newStatBunch is the stored state that deltas are taken
     * against, and newPrevStatBunch is the older snapshot. Both are read through their "data"
     * sections. A newStatBunch without one makes the catch return an incomplete object.
     */
    public static JSONObject extractBytesSentReceived(JSONObject stat, JSONObject newStatBunch, JSONObject newPrevStatBunch) {
        JSONObject data = new JSONObject();
        try {
            Double currentTotalBytesReceived = stat.has(DataModels.getProperty().getString("BYTES_RECEIVED")) ? stat.getDouble(DataModels.getProperty().getString("BYTES_RECEIVED")) : 0.0;
            Double currentTotalBytesSent = stat.has(DataModels.getProperty().getString("BYTES_SENT")) ? stat.getDouble(DataModels.getProperty().getString("BYTES_SENT")) : 0.0;
            // Bytes become KB by dividing by 1024, and then the older snapshot's total is
            // subtracted. The reported total is therefore counted from that snapshot. Example:
            // 2,048,000 bytes is 2000 KB; with 500 KB stored in newPrevStatBunch, the total
            // becomes 1500.
            currentTotalBytesReceived = currentTotalBytesReceived / 1024;
            currentTotalBytesSent = currentTotalBytesSent / 1024;
            currentTotalBytesReceived = currentTotalBytesReceived-(newPrevStatBunch!=null && newPrevStatBunch.getJSONObject("data").has("total_KBytes_in") ? newPrevStatBunch.getJSONObject("data").getDouble("total_KBytes_in") : 0 );
            currentTotalBytesSent = currentTotalBytesSent-(newPrevStatBunch!=null && newPrevStatBunch.getJSONObject("data").has("total_KBytes_out") ? newPrevStatBunch.getJSONObject("data").getDouble("total_KBytes_out") : 0 );
            // Falls back to the current device time in milliseconds when the entry carries no
            // timestamp.
            Long timestamp = stat.has(DataModels.getProperty().getString("TIMESTAMP")) ? stat.getLong(DataModels.getProperty().getString("TIMESTAMP")) : Calendar.getInstance().getTimeInMillis();
            // Example: a total of 1500 with 1400 stored in newStatBunch gives a delta of 100 KB. A
            // missing stored total counts as 0, which makes the delta equal the total.
            Double deltaTotalBytesReceived = currentTotalBytesReceived - newStatBunch.getJSONObject("data").optDouble("total_KBytes_in", 0.0);
            Double deltaTotalBytesSent = currentTotalBytesSent - newStatBunch.getJSONObject("data").optDouble("total_KBytes_out", 0.0);
            Long previousBunchTimestamp = newPrevStatBunch != null && newPrevStatBunch.has("timestamp") ? newPrevStatBunch.getLong("timestamp") : 0;
            Long previousTimestamp = newStatBunch.has("timestamp") ? newStatBunch.getLong("timestamp") : 0;
            // newStatBunch's timestamp is preferred. The older snapshot's timestamp is used only
            // when the first is missing or 0, and with neither of them the interval is 0.
            previousTimestamp = previousTimestamp == 0 && previousBunchTimestamp != 0 ? previousBunchTimestamp : previousTimestamp;
            Long diff = (previousTimestamp != 0) ? timestamp - previousTimestamp : 0;
            // Convert bytes to kilobits
            Double kbsSpeedReceived = diff > 0 ? (deltaTotalBytesReceived) * 0.008 * 1024 / diff * 1000 : 0.0;
            Double kbsSpeedSent = diff > 0 ? 0.008 * (deltaTotalBytesSent) * 1024 / diff * 1000 : 0.0;

            JsonUtils.jsonPut(data, "total_KBytes_received", currentTotalBytesReceived);
            JsonUtils.jsonPut(data, "total_KBytes_sent", currentTotalBytesSent);
            JsonUtils.jsonPut(data, "delta_KBytes_received", deltaTotalBytesReceived);
            JsonUtils.jsonPut(data, "delta_KBytes_sent", deltaTotalBytesSent);
            JsonUtils.jsonPut(data, "kbs_speed_received", kbsSpeedReceived);
            JsonUtils.jsonPut(data, "kbs_speed_sent", kbsSpeedSent);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * @param stat      This is the stats info object.
     * @param statBunch This is the old stats info object for a particular stream.
     * @return It will return the object having keys: <code>packetsLost</code>,
     * <code>deltaPacketsLost</code>, <code>fractionLost</code>.
     */
    public static JSONObject extractAudioVideoPacketLost(JSONObject stat, String mediaType, JSONObject statBunch, JSONObject prevStatBunch) {
        JSONObject data = new JSONObject();

        try {

            // Starts from statBunch's stored total_packets_lost_out, read with getDouble, so a
            // stored entry without that field throws and the result is empty. Example: the entry
            // reports 12 lost with 10 stored, giving packetsLost 12 and deltaPacketsLost 2.
            // Without a packets-lost field, the stored 10 is kept and the delta is 0.0.
            Double packetsLost = statBunch.getJSONObject(mediaType).getDouble("total_packets_lost_out");
            Double deltaPacketsLost = 0.0;
            Double fractionLost = 0.0;

            if (stat.has(DataModels.getProperty().getString("PACKETS_LOST"))) {
                packetsLost = stat.getDouble(DataModels.getProperty().getString("PACKETS_LOST"));
                deltaPacketsLost = stat.getDouble(DataModels.getProperty().getString("PACKETS_LOST")) - statBunch.getJSONObject(mediaType).getDouble("total_packets_lost_out");
            }

            if (stat.has(DataModels.getProperty().getString("FRACTION_LOST"))) {
                // Example: a fraction lost of 0.02 becomes 2.0. When the field is absent the value
                // stays 0.0.
                fractionLost = stat.getDouble(DataModels.getProperty().getString("FRACTION_LOST")) * 100;
            }

            JsonUtils.jsonPut(data, "packetsLost", packetsLost);
            JsonUtils.jsonPut(data, "deltaPacketsLost", deltaPacketsLost);
            JsonUtils.jsonPut(data, "fractionLost", fractionLost);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * @param stat This is the stats info object.
     * @return It will return the object having keys: <code>percentPacketsLost</code>,
     * <code>packetsReceived</code>, <code>deltaPacketsReceived</code>, <code>packetsLost</code>,
     * <code>deltaPacketsLost</code>, <code>KBytesReceived</code>, <code>deltaKBytesReceived</code>,
     * <code>kbsReceived</code>.
     */
    public static JSONObject extractAudioVideoPacketReceived(JSONObject stat, String mediaType, JSONObject statBunch, JSONObject prevStatBunch) {
        JSONObject data = new JSONObject();
        try {

            Double packetsReceived, bytesReceived, deltaKBytesReceived, packetsLost, kbsReceived, deltaPacketsReceived, deltaPacketsLost, KBytesReceived, percentPacketsLost;
            // All three counters must be present to compute deltas. Otherwise the stored values
            // are passed through with zero deltas and a zero kbsReceived.
            if (stat.has(DataModels.getProperty().getString("PACKETS_RECEIVED")) && stat.has(DataModels.getProperty().getString("PACKETS_LOST")) && stat.has(DataModels.getProperty().getString("BYTES_RECEIVED"))) {
                // The counters are read as doubles. packetsLost uses optDouble even though its
                // presence was just checked, so a non-numeric value counts as 0 instead of
                // throwing.
                packetsReceived = stat.getDouble(DataModels.getProperty().getString("PACKETS_RECEIVED"));
                packetsLost = stat.optDouble(DataModels.getProperty().getString("PACKETS_LOST"), 0);
                bytesReceived = stat.getDouble(DataModels.getProperty().getString("BYTES_RECEIVED"));
                // Deltas are taken against statBunch's stored totals, and missing totals count as
                // 0. Example: 105 lost and 400 received now, with 100 and 305 stored, give deltas
                // of 5 and 95.
                deltaPacketsLost = stat.optDouble(DataModels.getProperty().getString("PACKETS_LOST"), 0) - statBunch.getJSONObject(mediaType).optDouble("total_packets_lost_in", 0.0);
                deltaPacketsReceived = stat.getDouble(DataModels.getProperty().getString("PACKETS_RECEIVED")) - statBunch.getJSONObject(mediaType).optDouble("total_packets_in", 0.0);
                // The interval loss percentage is lost / (lost + received). With the numbers
                // above, 100 × 5 / (5 + 95) = 5.0. When the received count equals the stored
                // total, the percentage is 0.0 whatever the loss.
                percentPacketsLost = (double) ((packetsReceived != statBunch.getJSONObject(mediaType).optDouble("total_packets_in", 0.0)) ? ((100 * deltaPacketsLost) / (deltaPacketsLost + deltaPacketsReceived)) : 0.0);
                // Example: 512,000 bytes is 500 KB; subtracting 100 KB from prevStatBunch gives
                // 400, and with 380 stored in statBunch the delta is 20 KB. Both stored byte
                // totals are read with getDouble, so a missing total_KBytes_in throws.
                KBytesReceived = (stat.getDouble(DataModels.getProperty().getString("BYTES_RECEIVED"))) / 1024;
                KBytesReceived = KBytesReceived - (prevStatBunch!=null ? prevStatBunch.getJSONObject(mediaType).getDouble("total_KBytes_in") : 0) ;
                deltaKBytesReceived = KBytesReceived - (statBunch.getJSONObject(mediaType).getDouble("total_KBytes_in"));

            } else {
                // The fallback values are copied with get. A stored entry missing any of them
                // throws, and the object built so far is returned.
                JsonUtils.jsonPut(data, "percentPacketsLost",statBunch.getJSONObject(mediaType).get("percent_packets_lost_in"));
                JsonUtils.jsonPut(data, "packetsReceived", statBunch.getJSONObject(mediaType).get("total_packets_in"));
                JsonUtils.jsonPut(data, "deltaPacketsReceived", 0.0);
                JsonUtils.jsonPut(data, "packetsLost", statBunch.getJSONObject(mediaType).get("total_packets_lost_in"));
                JsonUtils.jsonPut(data, "deltaPacketsLost", 0.0);
                JsonUtils.jsonPut(data, "KBytesReceived", statBunch.getJSONObject(mediaType).getDouble("total_KBytes_in"));
                JsonUtils.jsonPut(data, "deltaKBytesReceived", 0.0);
                JsonUtils.jsonPut(data, "kbsReceived", 0.0);
                return data;
            }

            Long timestamp = stat.has(DataModels.getProperty().getString("TIMESTAMP")) ? stat.getLong(DataModels.getProperty().getString("TIMESTAMP")) : Calendar.getInstance().getTimeInMillis();
            // As in the sent path, the previous timestamp is read from the previous bunch wrapper
            // only when it has one.
            Long previousBunchTimestamp = prevStatBunch != null && prevStatBunch.has("timestamp") ? prevStatBunch.getLong("timestamp") : 0;
            Long previousTimestamp = statBunch.has("timestamp") ? statBunch.getLong("timestamp") : 0;
            previousTimestamp = previousTimestamp == 0 && previousBunchTimestamp != 0 ? previousBunchTimestamp : previousTimestamp;

            // Same interval rule as the connection-level helper. Example: 20 KB over 2000 ms gives
            // 1000 × (0.008 × 20 × 1024 / 2000) = 81.92 kbit/s.
            Double diff = (previousTimestamp != 0) ? (double) (timestamp - previousTimestamp) : 0.0;
            kbsReceived = diff > 0 ? (1000) * ((0.008 * deltaKBytesReceived * 1024) / diff) : 0.0;

            JsonUtils.jsonPut(data, "percentPacketsLost", percentPacketsLost);
            JsonUtils.jsonPut(data, "packetsReceived", packetsReceived);
            JsonUtils.jsonPut(data, "deltaPacketsReceived", deltaPacketsReceived);
            JsonUtils.jsonPut(data, "packetsLost", packetsLost);
            JsonUtils.jsonPut(data, "deltaPacketsLost", deltaPacketsLost);
            JsonUtils.jsonPut(data, "KBytesReceived", KBytesReceived);
            JsonUtils.jsonPut(data, "deltaKBytesReceived", deltaKBytesReceived);
            JsonUtils.jsonPut(data, "kbsReceived", kbsReceived);


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * @param stat This is the stats info object.
     * @return It will return the object having keys: <code>packetsSent</code>,
     * <code>deltaPacketsSent</code>, <code>KBytesSent</code>, <code>deltaKBytesSent</code>,
     * <code>kbsSent</code> keys are returned for the VIDEO/AUDIO.
     */
    public static JSONObject extractAudioVideoPacketSent(JSONObject stat, String mediaType, JSONObject statBunch, JSONObject prevStatBunch) {
        JSONObject data = new JSONObject();

        try {

            Double packetsSent, bytesSent, deltaKBytesSent, kbsSent, deltaPacketsSent, KBytesSent;
            // Both the packet and the byte counters are needed. Example: 1,024,000 bytes is 1000
            // KB; subtracting 200 stored in prevStatBunch gives 800, and with 760 stored in
            // statBunch the delta is 40 KB. The stored totals of statBunch are read with getDouble
            // and must be present.
            if (stat.has(DataModels.getProperty().getString("PACKETS_SENT")) && stat.has(DataModels.getProperty().getString("BYTES_SENT"))) {
                packetsSent = stat.getDouble(DataModels.getProperty().getString("PACKETS_SENT"));
                bytesSent = stat.getDouble(DataModels.getProperty().getString("BYTES_SENT"));
                deltaPacketsSent = stat.getDouble(DataModels.getProperty().getString("PACKETS_SENT")) - statBunch.getJSONObject(mediaType).getDouble("total_packets_out");
                KBytesSent = bytesSent / 1024;
                KBytesSent = KBytesSent - (prevStatBunch != null && prevStatBunch.getJSONObject(mediaType).has("total_KBytes_out") ? prevStatBunch.getJSONObject(mediaType).getDouble("total_KBytes_out") : 0);
                deltaKBytesSent = KBytesSent - (statBunch.getJSONObject(mediaType).getDouble("total_KBytes_out"));
            } else {
                // The fallback returns only packetsSent, packetsLost and bytesSent, and it has no
                // delta or rate keys. bytesSent holds the stored KB total, not a byte count.
                JsonUtils.jsonPut(data, "packetsSent", statBunch.getJSONObject(mediaType).getDouble("total_packets_out"));
                JsonUtils.jsonPut(data, "packetsLost", statBunch.getJSONObject(mediaType).getDouble("total_packets_lost_out"));
                JsonUtils.jsonPut(data, "bytesSent", statBunch.getJSONObject(mediaType).getDouble("total_KBytes_out"));
                return data;
            }

            Long timestamp = stat.has(DataModels.getProperty().getString("TIMESTAMP")) ? stat.getLong(DataModels.getProperty().getString("TIMESTAMP")) : Calendar.getInstance().getTimeInMillis();
            Long previousBunchTimestamp = prevStatBunch != null && prevStatBunch.has("timestamp") ? prevStatBunch.getLong("timestamp") : 0;
            Long previousTimestamp = statBunch.has("timestamp") ? statBunch.getLong("timestamp") : 0;
            previousTimestamp = previousTimestamp == 0 && previousBunchTimestamp != 0 ? previousBunchTimestamp : previousTimestamp;
            // statBunch's timestamp is used first, then prevStatBunch's, and with neither there is
            // no rate. Example: 40 KB over 1000 ms gives 0.008 × 40 × 1024 / 1000 × 1000 = 327.68
            // kbit/s.
            Double diff = previousTimestamp != 0 ? (double) (timestamp - previousTimestamp) : 0.0;
            kbsSent = diff > 0 ? (0.008 * deltaKBytesSent * 1024) / diff * 1000 : 0.0 ;

            JsonUtils.jsonPut(data, "packetsSent", packetsSent);
            JsonUtils.jsonPut(data, "deltaPacketsSent", deltaPacketsSent);
            JsonUtils.jsonPut(data, "KBytesSent", KBytesSent);
            JsonUtils.jsonPut(data, "deltaKBytesSent", deltaKBytesSent);
            JsonUtils.jsonPut(data, "kbsSent", kbsSent);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Computes the average encode time per frame over the interval, in milliseconds, from the
     * cumulative frame and encode-time counters. Deltas are taken against statBunch's stored video
     * entry, whose three *_out fields must exist.
     */
    public static JSONObject extractEncodeTime(JSONObject stat, JSONObject statBunch) {
        JSONObject data = new JSONObject();
        try {

            int frameToEncode, totalframeEncode, timeToEncode, totalTimeToEncode;
            if (stat.has(DataModels.getProperty().getString("FRAMES_ENCODED")) && stat.has(DataModels.getProperty().getString("TOTAL_ENCODE_TIME"))) {
                // getInt truncates the counters to whole numbers, so the total encode time loses
                // its fractional part before the delta is taken.
                totalframeEncode = stat.getInt(DataModels.getProperty().getString("FRAMES_ENCODED"));
                totalTimeToEncode = stat.getInt(DataModels.getProperty().getString("TOTAL_ENCODE_TIME"));
                timeToEncode = totalTimeToEncode - (statBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("total_time_encoded_out"));
                frameToEncode = totalframeEncode - (statBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("total_frames_encoded_out"));
            } else {

                // The fallback passes the stored per-frame time and totals through. Any of them
                // missing throws, and a partial object is returned.
                JsonUtils.jsonPut(data, "delta_ms_encode_frame", statBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("delta_ms_encode_frame_out"));
                JsonUtils.jsonPut(data, "frames_encoded", statBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("total_frames_encoded_out"));
                JsonUtils.jsonPut(data, "total_encode_time", statBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("total_time_encoded_out"));
                return data;
            }

            // Example: totals of 12 and 300 frames against stored 10 and 240 give (12 − 10) × 1000
            // / 60 = 33 with integer division. When no new frames were encoded, the result is 0
            // instead of a division by zero.
            int deltaEncodeTime = frameToEncode > 0 ? (int) ((timeToEncode) * 1000 / (frameToEncode)) : 0;

            JsonUtils.jsonPut(data, "delta_ms_encode_frame", deltaEncodeTime);
            JsonUtils.jsonPut(data, "frames_encoded", totalframeEncode);
            JsonUtils.jsonPut(data, "total_encode_time", totalTimeToEncode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Mirror of extractEncodeTime for decoded frames. It reads the FRAMES_DECODED and
     * TOTAL_DECODE_TIME counters and the *_decoded_in stored fields.
     */
    public static JSONObject extractDecodeTime(JSONObject stat, JSONObject statBunch) {
        JSONObject data = new JSONObject();
        try {
            int frameToDecode, totalframeDecode, timeToDecode, totalTimeToDecode;
            if (stat.has(DataModels.getProperty().getString("FRAMES_DECODED")) && stat.has(DataModels.getProperty().getString("TOTAL_DECODE_TIME"))) {
                totalframeDecode = stat.getInt(DataModels.getProperty().getString("FRAMES_DECODED"));
                totalTimeToDecode = stat.getInt(DataModels.getProperty().getString("TOTAL_DECODE_TIME"));
                timeToDecode = totalTimeToDecode - (statBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("total_time_decoded_in"));
                frameToDecode = totalframeDecode - (statBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("total_frames_decoded_in"));
            } else {

                JsonUtils.jsonPut(data, "delta_ms_decode_frame", statBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("delta_ms_decode_frame_in"));
                JsonUtils.jsonPut(data, "frames_decoded", statBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("total_frames_decoded_in"));
                JsonUtils.jsonPut(data, "total_decode_time", statBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("total_time_decoded_in"));
                return data;
            }

            // Example: decode totals of 6 and 180 frames against stored 5 and 150 give 1 × 1000 /
            // 30 = 33, again with integer division and 0 when no frames were decoded.
            int deltadecodeTime = frameToDecode > 0 ? (int) ((timeToDecode) * 1000 / (frameToDecode)) : 0;

            JsonUtils.jsonPut(data, "delta_ms_decode_frame", deltadecodeTime);
            JsonUtils.jsonPut(data, "frames_decoded", totalframeDecode);
            JsonUtils.jsonPut(data, "total_decode_time", totalTimeToDecode);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }
    
    /**
     * Reports the entry's frame width, height and frame rate. Both dimensions must be present. The
     * frame rate alone is optional and defaults to 0 through optInt.
     */
    public static JSONObject extractVideoSize(JSONObject stat) {
        JSONObject data = new JSONObject();

        try {

            if (stat.has(DataModels.getProperty().getString("FRAME_HEIGHT")) && stat.has(DataModels.getProperty().getString("FRAME_WIDTH"))) {
               JsonUtils.jsonPut(data, "width", stat.get(DataModels.getProperty().getString("FRAME_WIDTH")));
                JsonUtils.jsonPut(data, "height", stat.get(DataModels.getProperty().getString("FRAME_HEIGHT")));
                JsonUtils.jsonPut(data, "framerate", stat.optInt(DataModels.getProperty().getString("FRAMES_PER_SECOND"),0));
            } else {
                // When either dimension is missing, all three fields are passed as null, including
                // a frame rate the entry may still carry.
                JsonUtils.jsonPut(data, "width", null);
                JsonUtils.jsonPut(data, "height", null);
                JsonUtils.jsonPut(data, "framerate",null);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Collects the quality limitation reason, the count of resolution changes and the per-reason
     * durations from the entry. The reason is null and the count is 0 when absent.
     */
    public static JSONObject extractQualityLimitation(JSONObject stat) {
        JSONObject data = new JSONObject();
        try {

            String reason = stat.has(DataModels.getProperty().getString("QUALITY_LIMITATION_REASON")) ? (String)stat.getString(DataModels.getProperty().getString("QUALITY_LIMITATION_REASON")) : null;
            int resolutionChanges = stat.has(DataModels.getProperty().getString("QUALITY_LIMITATION_RESOLUTION_CHANGES")) ? stat.getInt(DataModels.getProperty().getString("QUALITY_LIMITATION_RESOLUTION_CHANGES")) : 0;
            // The durations object is the one stored in stat, not a copy, so the rescaling below
            // edits stat in place.
            JSONObject  durationsValue = stat.has(DataModels.getProperty().getString("QUALITY_LIMITATION_DURATIONS")) ? (JSONObject)(stat.get(DataModels.getProperty().getString("QUALITY_LIMITATION_DURATIONS"))) : null;
            if(durationsValue!=null){
                Iterator<String> keys = durationsValue.keys();
                while(keys.hasNext()){

                    String key = keys.next();
                    try{
                        // Durations are read with getInt, so fractional values are truncated. Only
                        // values above 1000 are divided, using integer division. Example: 4500
                        // becomes 4, while 800 stays 800.
                        int value = durationsValue.getInt(key);
                        if (value>1000) {
                            durationsValue.put(key, value/1000);
                        }

                    }catch (JSONException e){
                        // A non-numeric duration is left unchanged, and the loop moves on to the
                        // next key.
                        e.printStackTrace();
                    }
                }

            }
            JsonUtils.jsonPut(data, "reason", reason);
            JsonUtils.jsonPut(data, "durations", durationsValue);
            JsonUtils.jsonPut(data, "resolutionChanges", resolutionChanges);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Counts PLI and NACK requests for outgoing video. Totals are taken relative to
     * prevStatBunch's stored totals, and deltas relative to statBunch's. Example: 7 PLIs now with
     * 2 in prevStatBunch gives pliCount 5; with 4 stored in statBunch, deltaPliCount is 1.
     */
    public static JSONObject extractNackAndPliCountReceivedWhenSending(JSONObject stat, JSONObject statBunch, JSONObject prevStatBunch) {
        JSONObject data = new JSONObject();
        try {

            int pliCount, nackCount;
            if (stat.has(DataModels.getProperty().getString("PLI")) && stat.has(DataModels.getProperty().getString("NACK"))) {
                pliCount = stat.getInt(DataModels.getProperty().getString("PLI"));
                nackCount = stat.getInt(DataModels.getProperty().getString("NACK"));
                // A missing older snapshot or stored field subtracts 0, which leaves the raw
                // counter as the total.
                pliCount = pliCount - (prevStatBunch!=null && prevStatBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).has("total_pli_received_out") ? prevStatBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("total_pli_received_out") : 0 );
                nackCount = nackCount - (prevStatBunch!=null && prevStatBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).has("total_nack_received_out") ? prevStatBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("total_nack_received_out") : 0 );
            } else {

                // In this fallback the stored values are read from the video entry of statBunch,
                // as in the main path.
                JsonUtils.jsonPut(data, "pliCount", statBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).get("total_pli_received_out"));
                JsonUtils.jsonPut(data, "nackCount", statBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).get("total_nack_received_out"));
                JsonUtils.jsonPut(data, "deltaPliCount", 0);
                JsonUtils.jsonPut(data, "deltaNackCount", 0);
                return data;
            }

            JsonUtils.jsonPut(data, "pliCount", pliCount);
            JsonUtils.jsonPut(data, "nackCount",nackCount);
            // statBunch's stored totals are read with getInt here, so a missing one throws after
            // the two totals have already been put.
            JsonUtils.jsonPut(data, "deltaPliCount",  pliCount - statBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("total_pli_received_out"));
            JsonUtils.jsonPut(data, "deltaNackCount",  nackCount - statBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("total_nack_received_out"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Performs the same calculation as extractNackAndPliCountReceivedWhenSending, but for incoming
     * video, using the *_sent_in stored fields.
     */
    public static JSONObject extractNackAndPliCountSentWhenReceiving(JSONObject stat, JSONObject statBunch, JSONObject prevStatBunch) {
        JSONObject data = new JSONObject();
        try {

            int pliCount, nackCount;
            if (stat.has(DataModels.getProperty().getString("PLI")) && stat.has(DataModels.getProperty().getString("NACK"))) {
                pliCount = stat.getInt(DataModels.getProperty().getString("PLI"));
                nackCount = stat.getInt(DataModels.getProperty().getString("NACK"));
                pliCount = pliCount - (prevStatBunch!=null && prevStatBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).has("total_pli_sent_in") ? prevStatBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("total_pli_sent_in") : 0 );
                nackCount = nackCount - (prevStatBunch!=null && prevStatBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).has("total_nack_sent_in") ? prevStatBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("total_nack_sent_in") : 0 );
            } else{
                JsonUtils.jsonPut(data, "pliCount", statBunch.get("total_pli_sent_in"));
                JsonUtils.jsonPut(data, "nackCount", statBunch.get("total_nack_sent_in"));
                JsonUtils.jsonPut(data, "deltaPliCount", 0);
                JsonUtils.jsonPut(data, "deltaNackCount", 0);
            return data;
        }

        // Example: 3 NACKs now, 0 in prevStatBunch and 1 stored in statBunch give nackCount 3 and
        // deltaNackCount 2.
        JsonUtils.jsonPut(data, "pliCount", pliCount);
        JsonUtils.jsonPut(data, "nackCount", nackCount);
        JsonUtils.jsonPut(data, "deltaPliCount", pliCount - statBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("total_pli_sent_in"));
        JsonUtils.jsonPut(data, "deltaNackCount", nackCount - statBunch.getJSONObject(DataModels.getValue().getString("VIDEO")).getInt("total_nack_sent_in"));

        } catch (JSONException j) {
            j.printStackTrace();
        }

        return data;
    }

    /**
     * Reads three cumulative audio counters and their change since statBunch's stored entry:
     * concealment events, inserted samples and removed samples. A counter missing from the entry
     * counts as 0, and so does a missing stored value. Example: 14 concealment events now with 10
     * stored gives 14 and 4.
     */
    public static JSONObject extractAudioEventsData(JSONObject stat, String mediaType, JSONObject statBunch,  JSONObject prevstatBunch) {
        JSONObject data = new JSONObject();
        try {

            Double totalConcealmentEvents, deltaConcealmentEvents, totalInsertedSamplesForDecelaration, deltaInsertedSamplesForDecelaration, totalRemovedSamplesForAccelaration, deltaRemovedSampleForAccelaration;

            totalConcealmentEvents = stat.has(DataModels.getProperty().getString("CONCEALMENT_EVENTS")) ? stat.getDouble(DataModels.getProperty().getString("CONCEALMENT_EVENTS")) : 0;
            // statBunch's media entry itself must exist, because only its fields are checked with
            // has.
            deltaConcealmentEvents =  totalConcealmentEvents -  (statBunch.getJSONObject(mediaType).has("total_concealment_events") ? statBunch.getJSONObject(mediaType).getDouble("total_concealment_events") : 0);
            totalInsertedSamplesForDecelaration =  stat.has(DataModels.getProperty().getString("INSERTED_SAMPLES_FOR_DECELARATION")) ? stat.getDouble(DataModels.getProperty().getString("INSERTED_SAMPLES_FOR_DECELARATION")) : 0;
            deltaInsertedSamplesForDecelaration =   totalInsertedSamplesForDecelaration - (statBunch.getJSONObject(mediaType).has("total_inserted_samples_for_decelaration") ? statBunch.getJSONObject(mediaType).getDouble("total_inserted_samples_for_decelaration") : 0) ;
            totalRemovedSamplesForAccelaration = stat.has(DataModels.getProperty().getString("REMOVED_SAMPLES_FOR_ACCELARATION")) ? stat.getDouble(DataModels.getProperty().getString("REMOVED_SAMPLES_FOR_ACCELARATION")) : 0;
            deltaRemovedSampleForAccelaration = totalRemovedSamplesForAccelaration - (statBunch.getJSONObject(mediaType).has("total_removed_samples_for_accelaration") ? statBunch.getJSONObject(mediaType).getDouble("total_removed_samples_for_accelaration") : 0 );

            JsonUtils.jsonPut(data, "totalConcealmentEvents", totalConcealmentEvents);
            JsonUtils.jsonPut(data, "deltaConcealmentEvents", deltaConcealmentEvents);
            JsonUtils.jsonPut(data, "totalInsertedSamplesForDecelaration", totalInsertedSamplesForDecelaration);
            JsonUtils.jsonPut(data, "deltaInsertedSamplesForDecelaration", deltaInsertedSamplesForDecelaration);
            JsonUtils.jsonPut(data, "totalRemovedSamplesForAccelaration", totalRemovedSamplesForAccelaration);
            JsonUtils.jsonPut(data, "deltaRemovedSampleForAccelaration", deltaRemovedSampleForAccelaration);

        } catch (JSONException j) {
            j.printStackTrace();
        }

        return data;
    }

    /**
     * @param stat      This is the stats info object.
     * @param lastStat  This is the old stats info object for a particular stream.
     * @param statBunch This is the current stats info object for a particular stream.
     * @return It will return the object having keys: <code>rtt</code>,
     * <code>totalRTT</code>, <code>totalRTTMeasurements</code>.
     */
    public static JSONObject extractRTTBasedOnRTCP(JSONObject stat, String mediaType, JSONObject lastStat, JSONObject statBunch) {

        // Set when the entry carries a cumulative measurement count. In that case the totals below
        // come from the entry's cumulative fields instead of the running sums.
        boolean hasTotalRTTMeasure = false;
        JSONObject data = new JSONObject();

        try {

            // date is the answer when no new sample is accepted: rtt 0 and the stored totals
            // unchanged. Every early return hands this object back. data is filled only when a new
            // measurement is accepted.
            JSONObject date = new JSONObject();
            Double roundtripTime, totalRoundtripTime, totalRoundtripTimeMeasurements;

            // statBunch's stored totals are required. getDouble throws if either is missing, and
            // the method then returns the still-empty data.
            totalRoundtripTime = (Double) statBunch.getJSONObject(mediaType).getDouble("total_rtt_ms_out");
            totalRoundtripTimeMeasurements =  (Double) statBunch.getJSONObject(mediaType).getDouble("total_rtt_measure_out");

            // lastStat may be null, in which case its stored totals count as 0.
            Double lastTotalTime = lastStat!= null && lastStat.getJSONObject(mediaType).has("total_rtt_ms_out") ? lastStat.getJSONObject(mediaType).getDouble("total_rtt_ms_out") : 0;
            Double lastTotalRTTMesure = lastStat!=null && lastStat.getJSONObject(mediaType).has("total_rtt_measure_out") ? lastStat.getJSONObject(mediaType).getDouble("total_rtt_measure_out") : 0;

            JsonUtils.jsonPut(date, "rtt", 0);
            JsonUtils.jsonPut(date, "totalRTT", totalRoundtripTime);
            JsonUtils.jsonPut(date, "totalRTTMeasurements", totalRoundtripTimeMeasurements);


            // A report whose TIMESTAMP equals the stored timestamp_out repeats the stored one and
            // adds nothing.
            if (stat.has(DataModels.getProperty().getString("TIMESTAMP")) && statBunch.getJSONObject(mediaType).has("timestamp_out") && stat.getLong(DataModels.getProperty().getString("TIMESTAMP")) == statBunch.getJSONObject(mediaType).getLong("timestamp_out")) {
                return date;
            }

            if (!stat.has(DataModels.getProperty().getString("ROUND_TRIP_TIME"))) {
                return date;
            }

            // With a cumulative count, a zero count counts as no new measurement. So does an
            // increase since lastStat that equals the stored measurement total. Example: 12
            // measurements now, 10 in lastStat and 2 stored give 12 − 10 = 2, so date is returned.
            if (stat.has(DataModels.getProperty().getString("TOTAL_ROUND_TRIP_TIME_MEASUREMENTS"))) {

                hasTotalRTTMeasure = true;

                double currTotalRTTMeasure = stat.getDouble(DataModels.getProperty().getString("TOTAL_ROUND_TRIP_TIME_MEASUREMENTS"));
                 if (currTotalRTTMeasure != 0) {
                        boolean AddDelta = (((currTotalRTTMeasure - lastTotalRTTMesure) == totalRoundtripTimeMeasurements)) ? false : true;

                        if (!AddDelta) {
                            return date;
                        }
                    } else {
                        return date;
                    }
            }

            // Example: a round-trip time of 0.045 gives 45.0 ms. The running sums then gain 45 and
            // one measurement.
            Double rtt = (stat.getDouble(DataModels.getProperty().getString("ROUND_TRIP_TIME"))) * 1000;
            totalRoundtripTime = totalRoundtripTime+rtt;
            totalRoundtripTimeMeasurements = totalRoundtripTimeMeasurements+1;

            // TOTAL_ROUND_TRIP_TIME is read without a has check, so an entry with a measurement
            // count but no total ends in the catch with empty data. Example: a total of 3.2 with
            // lastTotalTime 0 gives 3200.
            if (hasTotalRTTMeasure) {
                totalRoundtripTime = (stat.getDouble(DataModels.getProperty().getString("TOTAL_ROUND_TRIP_TIME")) - lastTotalTime) * 1000;
                totalRoundtripTimeMeasurements = stat.getDouble(DataModels.getProperty().getString("TOTAL_ROUND_TRIP_TIME_MEASUREMENTS")) - lastTotalRTTMesure;
            }

            JsonUtils.jsonPut(data, "rtt", rtt);
            JsonUtils.jsonPut(data, "totalRTT", totalRoundtripTime);
            JsonUtils.jsonPut(data, "totalRTTMeasurements", totalRoundtripTimeMeasurements);

        } catch (JSONException j) {

            j.printStackTrace();
        }

        return data;
    }

    /**
     * @param stat          This is the stats info object.
     * @param lastStatBunch This is the old stats info object for a particular stream.
     * @param statBunch     This is the current stats info object for a particular stream.
     * @return It will return the object having keys: <code>rtt</code>,
     * <code>totalRTT</code>, <code>totalRTTMeasurements</code>.
     */
    public static JSONObject extractRTTBasedOnSTUNConnectivityCheck(JSONObject stat, String mediaType, JSONObject lastStatBunch, JSONObject statBunch) {

        JSONObject data = new JSONObject();

        try {
            // Without a current round-trip time, rtt is 0 and the stored connectivity totals of
            // statBunch's mediaType section pass through. total_rtt_connectivity_ms is required
            // there, while the measurement count defaults to 0.
            if (!stat.has(DataModels.getProperty().getString("CURRENT_ROUND_TRIP_TIME"))) {
                JsonUtils.jsonPut(data, "rtt", 0);
                JsonUtils.jsonPut(data, "totalRTT", statBunch.getJSONObject(mediaType).getDouble("total_rtt_connectivity_ms"));
                JsonUtils.jsonPut(data, "totalRTTMeasurements", statBunch.getJSONObject(mediaType).optDouble("total_rtt_connectivity_measure", 0));
                return data;
            }


            // Example: a current round-trip time of 0.03 gives 30.0 ms, which is added to the
            // stored running sum along with one measurement.
            Double rtt = (stat.getDouble(DataModels.getProperty().getString("CURRENT_ROUND_TRIP_TIME"))) * 1000;
            Double totalRTT= statBunch.getJSONObject(mediaType).getDouble("total_rtt_connectivity_ms");
            totalRTT = totalRTT+ rtt;
            Double totalRTTMeasurement = statBunch.getJSONObject(mediaType).optDouble("total_rtt_connectivity_measure", 0.0);
            totalRTTMeasurement = totalRTTMeasurement+1;

            // When the entry carries cumulative fields, they take over. totalRTT becomes the
            // entry's total in ms minus lastStatBunch's stored total, and each part falls back to
            // the running sum on its own. Example: a total of 2.5 with 1500 stored gives 1000.
            Double lastTotalRTT = (stat.has(DataModels.getProperty().getString("TOTAL_ROUND_TRIP_TIME")) && lastStatBunch != null && (lastStatBunch.getJSONObject(mediaType)).has("total_rtt_connectivity_ms")) ? (lastStatBunch.getJSONObject(mediaType).getDouble("total_rtt_connectivity_ms")) : 0;
            Double t_rtt = (stat.has(DataModels.getProperty().getString("TOTAL_ROUND_TRIP_TIME"))) ? (((stat.getDouble(DataModels.getProperty().getString("TOTAL_ROUND_TRIP_TIME")) * 1000) - lastTotalRTT)) : totalRTT;
            Double lastTotalReceived = (stat.has(DataModels.getProperty().getString("RESPONSES_RECEIVED")) && lastStatBunch!= null && (lastStatBunch.getJSONObject(mediaType)).has("total_rtt_connectivity_measure")) ? (lastStatBunch.getJSONObject(mediaType).getDouble("total_rtt_connectivity_measure")) : 0;
            // The measurement count becomes the responses received minus lastStatBunch's stored
            // count. Example: 40 responses with 35 stored give 5.
            Double res_received =  stat.has(DataModels.getProperty().getString("RESPONSES_RECEIVED")) ? (stat.getDouble(DataModels.getProperty().getString("RESPONSES_RECEIVED"))- lastTotalReceived) : totalRTTMeasurement;


            JsonUtils.jsonPut(data, "rtt", rtt);
            JsonUtils.jsonPut(data, "totalRTT", t_rtt);
            JsonUtils.jsonPut(data, "totalRTTMeasurements", res_received);

        } catch (JSONException j) {
            j.printStackTrace();
        }

        return data;
    }

    /**
     * @param stat This is the stats info object.
     * @return It will return the result as infrastructure string which can be:
     * <code>ETHERNET</code>, <code>CELLULAR_4G</code>, <code>WIFI</code>, <code>CELLULAR</code>.
     */
    public static String extractInfrastructureValue(JSONObject stat) {
        try {

            // An entry without a network type is reported as WIFI.
            if (!stat.has(DataModels.getProperty().getString("NETWORK_TYPE"))) {
                return DataModels.getInfrastructureValue().getString("WIFI");
            }

            JSONObject infrastructureLabel = DataModels.getInfrastructureLabel();
            JSONObject infrastructureValue = DataModels.getInfrastructureValue();
            String network_type = stat.getString(DataModels.getProperty().getString("NETWORK_TYPE"));
            // The raw type is compared with DataModels labels in the order ethernet, 4G cellular,
            // wifi. Anything else, including an unknown label, maps to CELLULAR.
            if (network_type.equals(infrastructureLabel.getString("ETHERNET"))) {
                return infrastructureValue.getString("ETHERNET");
            } else if (network_type.equals(infrastructureLabel.getString("CELLULAR_4G"))) {
                return infrastructureValue.getString("CELLULAR_4G");
            } else if (network_type.equals(infrastructureLabel.getString("WIFI"))) {
                return infrastructureValue.getString("WIFI");
            } else {
                return infrastructureValue.getString("CELLULAR");
            }
        } catch (JSONException j) {
            j.printStackTrace();
        }
        // Reached only after a JSONException from a DataModels lookup or from reading the entry.
        return "";
    }

    /**
     * @param stat This is the stats info object.
     * @return It will return the result as 'local_candidate_relay_protocol' string which can be:
     * <code>""</code>, <code>relayProtocol</code>.
     */
    public static String extractRelayProtocolUsed(JSONObject stat) {
        try {
            // getString throws when the candidate type is missing, and the catch below turns that
            // into an empty string. Only a candidate of type relay reports a protocol, and it
            // reports one only if the entry has one.
            String candidateType =  stat.getString(DataModels.getProperty().getString("CANDIDATE_TYPE"));
            if (candidateType == null || !candidateType.equals("relay")) {
                return "";
            }
            return stat.has(DataModels.getProperty().getString("RELAY_PROTOCOL")) ? stat.getString(DataModels.getProperty().getString("RELAY_PROTOCOL")) : "";
        } catch (JSONException j) {
            j.printStackTrace();
        }
        return "";
    }

    /**
     * @param stat This is the stats info object.
     * @return It will return the object having keys: <code>kbs_incoming_bandwidth</code>,
     * <code>kbs_outgoing_bandwidth</code>.
     */
    public static JSONObject extractAvailableBandwidth(JSONObject stat) {

        JSONObject data = new JSONObject();
        try {

            // Example: an available incoming bitrate of 1,024,000 becomes 1000.0. A missing
            // bitrate is 0.0.
            Double kbs_incoming_bandwidth =  stat.has(DataModels.getProperty().getString("AVAILABLE_INCOMING_BITRATE"))? (stat.getDouble(DataModels.getProperty().getString("AVAILABLE_INCOMING_BITRATE")))/1024.0 : 0.0 ;
            Double kbs_outgoing_bandwidth = stat.has(DataModels.getProperty().getString("AVAILABLE_OUTGOING_BITRATE") )? (stat.getDouble(DataModels.getProperty().getString("AVAILABLE_OUTGOING_BITRATE")))/1024 : 0.0;

            JsonUtils.jsonPut(data, "kbs_incoming_bandwidth", kbs_incoming_bandwidth);
            JsonUtils.jsonPut(data, "kbs_outgoing_bandwidth", kbs_outgoing_bandwidth);

        } catch (JSONException j) {
            j.printStackTrace();
        }
        return data;
    }
}
