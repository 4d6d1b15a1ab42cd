/*
 * Builds a fixed table of error descriptions in a static map, each a JSONObject with message, type
 * and code, keyed by its numeric code. Both public lookups call initErrorMap first, which rebuilds
 * every entry, so the table is full before it is read. getErrors returns one description by code,
 * and getErrorCodes turns the whole table into one object from type name to code. Codes fall into
 * a 3000 range for device and meeting-state problems, a 4000 range for token, request, limit and
 * start or stop failures, and a 5000 range for things that stopped while running.
 */
package live.videosdk.rtc.android.lib;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Errors {
    /**
     * Shared by both lookups. Each initErrorMap call puts a fresh object under every existing key,
     * so the map holds one entry per code, and changes made to a returned object are lost on the
     * next lookup.
     */
    static Map<Integer, JSONObject> errorMap = new HashMap<>();

    /**
     * Builds a new object on each call, so changing it does not touch the map. Since type names
     * are unique, the HashMap iteration order has no effect on the result.
     */
    public static JSONObject getErrorCodes() {
        initErrorMap();
        JSONObject errorCodes = new JSONObject();
        for (Map.Entry<Integer, JSONObject> entry : errorMap.entrySet()) {
            try {
                // An entry missing "type" or "code" makes getString or getInt throw; the exception
                // is rethrown unchecked and aborts the whole listing.
                errorCodes.put(entry.getValue().getString("type"), (int) entry.getValue().getInt("code"));
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        return errorCodes;
    }

    /**
     * Returns the stored object itself, or null for a code with no entry, e.g. 3008 or 4000.
     */
    public static JSONObject getErrors(Integer errorCode) {
        initErrorMap();
        return errorMap.get(errorCode);
    }

    /**
     * Rebuilds every entry on each call. A new entry needs its message, type and code puts plus a
     * map insert whose key equals the code field, because getErrors looks up by key while
     * getErrorCodes reads the field.
     */
    private static void initErrorMap() {

        JSONObject error1 = new JSONObject();
        JsonUtils.jsonPut(error1, "message", "The meeting is not connected yet. All actions on meeting should be performed after meeting is joined successfully.");
        // Type names become the keys of the getErrorCodes output, so renaming one changes what
        // callers find there.
        JsonUtils.jsonPut(error1, "type", "ERROR_ACTION_PERFORMED_BEFORE_MEETING_JOINED");
        JsonUtils.jsonPut(error1, "code", 3001);
        errorMap.put(3001, error1);

        JSONObject error2 = new JSONObject();
        JsonUtils.jsonPut(error2, "message", "Something went wrong. Unable to access camera.");
        JsonUtils.jsonPut(error2, "type", "ERROR_CAMERA_ACCESS");
        JsonUtils.jsonPut(error2, "code", 3002);
        errorMap.put(3002, error2);

        JSONObject error3 = new JSONObject();
        JsonUtils.jsonPut(error3, "message", "It seems like microphone access was denied or dismissed. To proceed, kindly grant access through your device's settings.");
        JsonUtils.jsonPut(error3, "type", "ERROR_MIC_ACCESS_DENIED");
        JsonUtils.jsonPut(error3, "code", 3003);
        errorMap.put(3003, error3);

        JSONObject error4 = new JSONObject();
        JsonUtils.jsonPut(error4, "message", "It seems like camera access was denied or dismissed. To proceed, kindly grant access through your device's settings.");
        JsonUtils.jsonPut(error4, "type", "ERROR_CAMERA_ACCESS_DENIED");
        JsonUtils.jsonPut(error4, "code", 3004);
        errorMap.put(3004, error4);

        JSONObject error5 = new JSONObject();
        JsonUtils.jsonPut(error5, "message", "The provided custom track is in an ended state. Please try again with new custom track.");
        JsonUtils.jsonPut(error5, "type", "ERROR_CUSTOM_SCREEN_SHARE_TRACK_ENDED");
        JsonUtils.jsonPut(error5, "code", 3005);
        errorMap.put(3005, error5);

        JSONObject error6 = new JSONObject();
        JsonUtils.jsonPut(error6, "message", "The provided custom track was disposed. Please try again with new custom track.");
        JsonUtils.jsonPut(error6, "type", "ERROR_CUSTOM_SCREEN_SHARE_TRACK_DISPOSED");
        JsonUtils.jsonPut(error6, "code", 3006);
        errorMap.put(3006, error6);

        JSONObject error7 = new JSONObject();
        JsonUtils.jsonPut(error7, "message", "Something went wrong, and the camera could not be changed. Please try again.");
        JsonUtils.jsonPut(error7, "type", "ERROR_CHANGE_WEBCAM");
        JsonUtils.jsonPut(error7, "code", 3007);
        errorMap.put(3007, error7);

        // The 4000 range opens with rejected join parameters: API key, token, meeting id and
        // participant id.
        JSONObject error8 = new JSONObject();
        JsonUtils.jsonPut(error8, "message", "'apikey' provided in the token is empty or invalid, please verify it on the dashboard.");
        JsonUtils.jsonPut(error8, "type", "INVALID_API_KEY");
        JsonUtils.jsonPut(error8, "code", 4001);
        errorMap.put(4001, error8);

        JSONObject error9 = new JSONObject();
        JsonUtils.jsonPut(error9, "message", "'token' is empty or invalid or might have expired.");
        JsonUtils.jsonPut(error9, "type", "INVALID_TOKEN");
        JsonUtils.jsonPut(error9, "code", 4002);
        errorMap.put(4002, error9);

        JSONObject error10 = new JSONObject();
        JsonUtils.jsonPut(error10, "message", "'meetingId' is empty or invalid, please verify it or generate new meetingId using the API.");
        JsonUtils.jsonPut(error10, "type", "INVALID_MEETING_ID");
        JsonUtils.jsonPut(error10, "code", 4003);
        errorMap.put(4003, error10);

        JSONObject error11 = new JSONObject();
        JsonUtils.jsonPut(error11, "message", "'participantId' is empty or invalid, it shouldn't contain any whitespaces.");
        JsonUtils.jsonPut(error11, "type", "INVALID_PARTICIPANT_ID");
        JsonUtils.jsonPut(error11, "code", 4004);
        errorMap.put(4004, error11);

        // Unlike the parameter checks above, 4005 ends a session because the same participantId
        // joined from another device.
        JSONObject error12 = new JSONObject();
        JsonUtils.jsonPut(error12, "message", "Leaving meeting, since this 'participantId' joined from another device.");
        JsonUtils.jsonPut(error12, "type", "DUPLICATE_PARTICIPANT");
        JsonUtils.jsonPut(error12, "code", 4005);
        errorMap.put(4005, error12);

        JSONObject error13 = new JSONObject();
        JsonUtils.jsonPut(error13, "message", "It seems your account is deactivated by MeetKit for some reason, you can reach out to us at support@meetkit.example.");
        JsonUtils.jsonPut(error13, "type", "ACCOUNT_DEACTIVATED");
        JsonUtils.jsonPut(error13, "code", 4006);
        errorMap.put(4006, error13);

        JSONObject error14 = new JSONObject();
        // This message only says the server sends the real text, so the entry carries no reason of
        // its own.
        JsonUtils.jsonPut(error14 , "message", "Server will respond you with specific message.");
        JsonUtils.jsonPut(error14, "type", "ACCOUNT_DISCONTINUED");
        JsonUtils.jsonPut(error14, "code", 4007);
        errorMap.put(4007, error14);

        JSONObject error15 = new JSONObject();
        JsonUtils.jsonPut(error15, "message", "'permissions' provided in the token are invalid, please don't use 'allow_join' or 'allow_mod' with 'ask_join'.");
        JsonUtils.jsonPut(error15, "type", "INVALID_PERMISSIONS");
        JsonUtils.jsonPut(error15, "code", 4008);
        errorMap.put(4008, error15);

        JSONObject error16 = new JSONObject();
        JsonUtils.jsonPut(error16, "message", "You have reached max participant limit in a meeting. To increase contact at support@meetkit.example");
        JsonUtils.jsonPut(error16, "type", "MAX_PARTICIPANT_REACHED");
        JsonUtils.jsonPut(error16, "code", 4009);
        errorMap.put(4009, error16);

        JSONObject error17 = new JSONObject();
        JsonUtils.jsonPut(error17, "message", "You have reached max speaker limit in a meeting. To increase contact at support@meetkit.example");
        JsonUtils.jsonPut(error17, "type", "MAX_SPEAKER_REACHED");
        JsonUtils.jsonPut(error17, "code", 4010);
        errorMap.put(4010, error17);

        // Codes 4011 to 4017 pair a start and a stop failure for recording, livestream and HLS,
        // with 4015 for an invalid livestream outputs setting in between.
        JSONObject error18 = new JSONObject();
        JsonUtils.jsonPut(error18, "message", "Recording start request failed due to an unknown error.");
        JsonUtils.jsonPut(error18, "type", "START_RECORDING_FAILED");
        JsonUtils.jsonPut(error18, "code", 4011);
        errorMap.put(4011, error18);

        JSONObject error19 = new JSONObject();
        JsonUtils.jsonPut(error19, "message", "Recording stop request failed due to an unknown error.");
        JsonUtils.jsonPut(error19, "type", "STOP_RECORDING_FAILED");
        JsonUtils.jsonPut(error19, "code", 4012);
        errorMap.put(4012, error19);

        JSONObject error20 = new JSONObject();
        JsonUtils.jsonPut(error20, "message", "Livestream start request failed due to an unknown error.");
        JsonUtils.jsonPut(error20, "type", "START_LIVESTREAM_FAILED");
        JsonUtils.jsonPut(error20, "code", 4013);
        errorMap.put(4013, error20);

        JSONObject error21 = new JSONObject();
        JsonUtils.jsonPut(error21, "message", "Livestream stop request failed due to an unknown error.");
        JsonUtils.jsonPut(error21, "type", "STOP_LIVESTREAM_FAILED");
        JsonUtils.jsonPut(error21, "code", 4014);
        errorMap.put(4014, error21);

        JSONObject error22 = new JSONObject();
        JsonUtils.jsonPut(error22, "message", "Livestream 'outputs' configuration provided was invalid.");
        JsonUtils.jsonPut(error22, "type", "INVALID_LIVESTREAM_CONFIG");
        JsonUtils.jsonPut(error22, "code", 4015);
        errorMap.put(4015, error22);

        JSONObject error23 = new JSONObject();
        JsonUtils.jsonPut(error23, "message", "HLS start request failed due to an unknown error.");
        JsonUtils.jsonPut(error23, "type", "START_HLS_FAILED");
        JsonUtils.jsonPut(error23, "code", 4016);
        errorMap.put(4016, error23);

        JSONObject error24 = new JSONObject();
        JsonUtils.jsonPut(error24, "message", "HLS stop request failed due to an unknown error.");
        JsonUtils.jsonPut(error24, "type", "STOP_HLS_FAILED");
        JsonUtils.jsonPut(error24, "code", 4017);
        errorMap.put(4017, error24);

        // Codes 4018 to 4020 report that a previous session of the same kind is still being
        // processed and ask for a retry.
        JSONObject error25 = new JSONObject();
        JsonUtils.jsonPut(error25, "message", "Previous recording session is being processed, please try again after few seconds.");
        JsonUtils.jsonPut(error25, "type", "PREV_RECORDING_PROCESSING");
        JsonUtils.jsonPut(error25, "code", 4018);
        errorMap.put(4018, error25);

        JSONObject error26 = new JSONObject();
        JsonUtils.jsonPut(error26, "message", "Previous RTMP recording session is being processed, please try again after few seconds!");
        JsonUtils.jsonPut(error26, "type", "PREV_RTMP_RECORDING_PROCESSING");
        JsonUtils.jsonPut(error26, "code", 4019);
        errorMap.put(4019, error26);

        JSONObject error27 = new JSONObject();
        JsonUtils.jsonPut(error27, "message", "Previous HLS streaming session is being processed, please try again after few seconds!");
        JsonUtils.jsonPut(error27, "type", "PREV_HLS_STREAMING_PROCESSING");
        JsonUtils.jsonPut(error27, "code", 4020);
        errorMap.put(4020, error27);

        JSONObject error28 = new JSONObject();
        JsonUtils.jsonPut(error28, "message", "Add-On services are disabled for your account! Please contact us at support@meetkit.example.!");
        JsonUtils.jsonPut(error28, "type", "ADD_ON_SERVICES_DISABLED");
        JsonUtils.jsonPut(error28, "code", 4021);
        errorMap.put(4021, error28);

        // Codes 4022 to 4025 reject a token or request that does not match the meeting,
        // participant, role or security configuration.
        JSONObject error29 = new JSONObject();
        JsonUtils.jsonPut(error29, "message", "'token' is not valid for the provided meetingId.");
        JsonUtils.jsonPut(error29, "type", "UNAUTHORIZED_MEETING_ID");
        JsonUtils.jsonPut(error29, "code", 4022);
        errorMap.put(4022, error29);

        JSONObject error30 = new JSONObject();
        JsonUtils.jsonPut(error30, "message", "'token' is not valid for the provided participantId.");
        JsonUtils.jsonPut(error30, "type", "UNAUTHORIZED_PARTCIPANT_ID");
        JsonUtils.jsonPut(error30, "code", 4023);
        errorMap.put(4023, error30);

        JSONObject error31 = new JSONObject();
        JsonUtils.jsonPut(error31, "message", "Role provided in 'token' is not valid for joining the meeting.");
        JsonUtils.jsonPut(error31, "type", "UNAUTHORIZED_ROLE");
        JsonUtils.jsonPut(error31, "code", 4024);
        errorMap.put(4024, error31);

        JSONObject error32 = new JSONObject();
        JsonUtils.jsonPut(error32, "message", "Your request does not match the security configuration.");
        JsonUtils.jsonPut(error32, "type", "UNAUTHORIZED_REQUEST");
        JsonUtils.jsonPut(error32, "code", 4025);
        errorMap.put(4025, error32);

        // Codes 4026 to 4030 are organization-wide limits, unlike the per-meeting limits at 4009
        // and 4010.
        JSONObject error33 = new JSONObject();
        JsonUtils.jsonPut(error33, "message", "You have reached max speaker limit on organization. To increase contact at support@meetkit.example");
        JsonUtils.jsonPut(error33, "type", "MAX_SPEAKER_LIMIT_REACHED_ON_ORGANIZATION");
        JsonUtils.jsonPut(error33, "code", 4026);
        errorMap.put(4026, error33);

        JSONObject error34 = new JSONObject();
        JsonUtils.jsonPut(error34, "message", "You have reached max viewer limit on organization. To increase contact at support@meetkit.example");
        JsonUtils.jsonPut(error34, "type", "MAX_VIEWER_LIMIT_REACHED_ON_ORGANIZATION");
        JsonUtils.jsonPut(error34, "code", 4027);
        errorMap.put(4027, error34);

        JSONObject error35 = new JSONObject();
        JsonUtils.jsonPut(error35, "message", "You have reached max limit of recording on organization. To increase contact at support@meetkit.example");
        JsonUtils.jsonPut(error35, "type", "MAX_RECORDING_LIMIT_REACHED_ON_ORGANIZATION");
        JsonUtils.jsonPut(error35, "code", 4028);
        errorMap.put(4028, error35);

        JSONObject error36 = new JSONObject();
        JsonUtils.jsonPut(error36, "message", "You have reached max limit of hls on organization. To increase contact at support@meetkit.example");
        JsonUtils.jsonPut(error36, "type", "MAX_HLS_LIMIT_REACHED_ON_ORGANIZATION");
        JsonUtils.jsonPut(error36, "code", 4029);
        errorMap.put(4029, error36);

        JSONObject error37 = new JSONObject();
        JsonUtils.jsonPut(error37, "message", "You have reached max limit of livestream on organization. To increase contact at support@meetkit.example.");
        JsonUtils.jsonPut(error37, "type", "MAX_LIVESTREAM_LIMIT_REACHED_ON_ORGANIZATION");
        JsonUtils.jsonPut(error37, "code", 4030);
        errorMap.put(4030, error37);

        // Transcription start and stop failures close the 4000 range at 4032.
        JSONObject error38 = new JSONObject();
        JsonUtils.jsonPut(error38, "message", "Transcription start request failed due to an unknown error.");
        JsonUtils.jsonPut(error38, "type", "START_TRANSCRIPTION_FAILED");
        JsonUtils.jsonPut(error38, "code", 4031);
        errorMap.put(4031, error38);

        JSONObject error39 = new JSONObject();
        JsonUtils.jsonPut(error39, "message", "Transcription stop request failed due to an unknown error.");
        JsonUtils.jsonPut(error39, "type", "STOP_TRANSCRIPTION_FAILED");
        JsonUtils.jsonPut(error39, "code", 4032);
        errorMap.put(4032, error39);

        // The 5000 range reports things that stopped after starting: unknown failures at 5001 to
        // 5003 and 5007, and duration limits at 5004 to 5006.
        JSONObject error40 = new JSONObject();
        JsonUtils.jsonPut(error40, "message", "Recording stopped due to an unknown error.");
        JsonUtils.jsonPut(error40, "type", "RECORDING_FAILED");
        JsonUtils.jsonPut(error40, "code", 5001);
        errorMap.put(5001, error40);

        JSONObject error41 = new JSONObject();
        JsonUtils.jsonPut(error41, "message", "Livestream stopped due to an unknown error.");
        JsonUtils.jsonPut(error41, "type", "LIVESTREAM_FAILED");
        JsonUtils.jsonPut(error41, "code", 5002);
        errorMap.put(5002, error41);

        JSONObject error42 = new JSONObject();
        JsonUtils.jsonPut(error42, "message", "HLS stopped due to an unknown error.");
        JsonUtils.jsonPut(error42, "type", "HLS_FAILED");
        JsonUtils.jsonPut(error42, "code", 5003);
        errorMap.put(5003, error42);

        // The two-hour limit appears only as message text; the code reads no such value.
        JSONObject error43 = new JSONObject();
        JsonUtils.jsonPut(error43, "message", "Recording has been automatically stopped by the system, due to max duration limit of 2 hours reached for a single Recording.");
        JsonUtils.jsonPut(error43, "type", "RECORDING_DURATION_LIMIT_REACHED");
        JsonUtils.jsonPut(error43, "code", 5004);
        errorMap.put(5004, error43);

        JSONObject error44 = new JSONObject();
        JsonUtils.jsonPut(error44, "message", "Livestream has been automatically stopped by the system, due to max duration limit of 2 hours reached for a single RTMP.");
        JsonUtils.jsonPut(error44, "type", "LIVESTREAM_DURATION_LIMIT_REACHED");
        JsonUtils.jsonPut(error44, "code", 5005);
        errorMap.put(5005, error44);

        JSONObject error45 = new JSONObject();
        JsonUtils.jsonPut(error45, "message", "Hls has been automatically stopped by the system, due to max duration limit of 2 hours reached for a single HLS.");
        JsonUtils.jsonPut(error45, "type", "HLS_DURATION_LIMIT_REACHED");
        JsonUtils.jsonPut(error45, "code", 5006);
        errorMap.put(5006, error45);

        JSONObject error46 = new JSONObject();
        JsonUtils.jsonPut(error46, "message", "Transcription stopped due to an unknown error.");
        JsonUtils.jsonPut(error46, "type", "TRANSCRIPTION_FAILED");
        JsonUtils.jsonPut(error46, "code", 5007);
        errorMap.put(5007, error46);
    }
}
