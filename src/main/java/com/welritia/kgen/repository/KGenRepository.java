/*
 * Wraps the KGen backend's HTTP endpoints, reached through the Retrofit interface held in
 * apiService, in asynchronous methods that report back through small per-call callback interfaces.
 * Each public method builds or forwards the request, enqueues it, and returns at once. Later the
 * Retrofit callback logs the raw response and turns it into exactly one onSuccess or onError call
 * on the caller's callback. Most methods send only a 2xx status with a non-null body to onSuccess,
 * and send everything else to onError with fixed text or text taken from the error body. The only
 * shared state is the API service, set once in the constructor, and the class enforces no order
 * between calls.
 */
package com.welritia.kgen.repository;

import androidx.annotation.NonNull;

import com.welritia.kgen.interfaces.APIServices;
import com.welritia.kgen.model.HistoricParticipationResponse;
import com.welritia.kgen.model.JoinTournamentRequest;
import com.welritia.kgen.model.KGenDailyRewardHistory;
import com.welritia.kgen.model.KGenReward;
import com.welritia.kgen.model.LinkedMobileNumberResponse;
import com.welritia.kgen.model.OtpRequestBody;
import com.welritia.kgen.model.OtpRequestResponse;
import com.welritia.kgen.model.OtpVerificationRequestBody;
import com.welritia.kgen.model.RewardClaimResponse;
import com.welritia.kgen.model.ScoreUpdateRequest;
import com.welritia.kgen.model.SessionRequest;
import com.welritia.kgen.model.SessionResponse;
import com.welritia.kgen.model.SingleMessageResponse;
import com.welritia.kgen.model.Tournament;
import com.welritia.kgen.model.TournamentLeaderboardResponse;
import com.welritia.kgen.model.TournamentResult;
import com.welritia.kgen.model.WalletBalanceResponse;
import com.welritia.kgen.model.WalletTransactionHistoryResponse;
import com.welritia.kgen.utilities.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONObject;

/**
 * Stateless apart from the service reference, so one instance can serve many concurrent requests;
 * each request keeps its own Call and anonymous Callback.
 */
public class KGenRepository {
    /**
     * Assigned once in the constructor and only read afterwards; every API method issues its
     * request through it.
     */
    private final APIServices apiService;

    /**
     * Takes the service from KGenClient, so all instances share whatever configuration that client
     * builds, such as base URL and converters.
     */
    public KGenRepository() {
        apiService = KGenClient.getApiService();
    }

    // Callback interfaces
    public interface SessionResponseCallback {
        /**
         * May be handed null, because createSession passes the body on without checking it.
         */
        void onSuccess(SessionResponse sessionResponse);
        void onError(String error);
    }

    /**
     * Filled by fetchActiveTournaments with the deserialized list as returned, in server order.
     */
    public interface TournamentCallback {
        void onSuccess(List<Tournament> tournaments);
        void onError(String msg);
    }

    public interface TournamentDetailsCallback {
        void onSuccess(Tournament tournament);
        void onError(String msg);
    }

    /**
     * Receives the raw list of tournament id strings from fetchParticipatedTournaments, not full
     * Tournament objects.
     */
    public interface TournamentUIDCallback {
        void onSuccess(List<String> ids);
        void onError(String msg);
    }

    public interface LeaderboardCallback {
        void onSuccess(TournamentLeaderboardResponse leaderboard);
        void onError(String msg);
    }

    public interface ClaimableRewardsCallback {
        void onSuccess(RewardClaimResponse rewards);
        void onError(String msg);
    }

    public interface TournamentResultCallback {
        void onSuccess(TournamentResult result);
        void onError(String msg);
    }

    public interface HistoricParticipationCallback {
        void onSuccess(List<HistoricParticipationResponse> historyList);
        void onError(String msg);
    }

    /**
     * Shared by several calls, and the success string means something different for each: a server
     * message for join, leave, claim and score updates, the msg field for event drops, OTP checks
     * and withdrawals, and a URL for generateRedirectUri.
     */
    public interface SingleMessageCallback {
        void onSuccess(String message);
        void onError(String msg);
    }

    public interface OtpRequestCallback {
        void onSuccess(OtpRequestResponse otpResponse);
        void onError(String msg);
    }

    public interface WalletBalanceCallback {
        void onSuccess(WalletBalanceResponse response);
        void onError(String msg);
    }

    public interface WalletTransactionHistoryCallback {
        void onSuccess(WalletTransactionHistoryResponse history);
        void onError(String msg);
    }

    public interface LinkedMobileCallback {
        void onSuccess(LinkedMobileNumberResponse response);
        void onError(String msg);
    }

    public interface DailyRewardCallback {
        void onSuccess(KGenReward reward);
        void onError(String msg);
    }

    /**
     * Receives the list already unwrapped from the KGenDailyRewardHistory envelope, so callers
     * never see the wrapper.
     */
    public interface DailyRewardHistoryCallback {
        void onSuccess(List<KGenReward> reward);
        void onError(String msg);
    }

    // API functions

    public void createSession(String clientId, String jwt,
                              SessionRequest sessionRequest,
                              SessionResponseCallback callback) {
        // clientId and jwt are passed through unchanged; the service interface decides how they go
        // on the wire, for example as headers.
        Call<SessionResponse> call = apiService.getOrCreateSession(clientId, jwt, sessionRequest);
        call.enqueue(new Callback<SessionResponse>() {
            @Override
            public void onResponse(@NonNull Call<SessionResponse> call,
                                   @NonNull Response<SessionResponse> response) {
                Logger.logString("KGenRepository", "onResponse:createSession",
                        response.toString());
                // Unlike most methods here, the body is not null-checked, so a 2xx with an empty
                // body reaches onSuccess as null.
                if (response.isSuccessful()) {
                    SessionResponse sessionResponse = response.body();
                    callback.onSuccess(sessionResponse);
                } else {
                    // The error body is read only for logging. OkHttp's string() consumes the
                    // body, so it cannot be read again later in this branch.
                    try {
                        Logger.logString("KGenRepository",
                                "onResponse", response.errorBody().string());
                        Logger.logString("KGenRepository",
                                "onResponse", response.message());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Reports the HTTP reason phrase rather than the error body, so the caller may
                    // get a short or empty string.
                    callback.onError(response.message());

                }
            }

            @Override
            public void onFailure(@NonNull Call<SessionResponse> call, @NonNull Throwable t) {
                Logger.logString("KGenRepository","onFailure",t.getMessage());
                Logger.logString("KGenRepository","onFailure",t.toString());
                // Transport-level failures, such as no connectivity, timeouts or conversion
                // exceptions, arrive here instead of in onResponse, and the message is prefixed so
                // callers can tell them apart from HTTP errors.
                callback.onError("Network failure: " + t.getMessage());
            }

        });
    }

    /**
     * Fetches one tournament by id. Any non-2xx status or empty body collapses into the same fixed
     * error text.
     */
    public void getTournamentDetails(String clientId, String tournamentId,
                                     TournamentDetailsCallback callback) {
        Call<Tournament> call = apiService.getTournamentDetails(clientId, tournamentId);
        call.enqueue(new Callback<Tournament>() {
            @Override
            public void onResponse(@NonNull Call<Tournament> call,
                                   @NonNull Response<Tournament> response) {
                Logger.logString("KGenRepository", "onResponse:getTournamentDetails",
                        response.toString());
                // Both checks are needed because Retrofit can report a 2xx (for example 204) with
                // a null body.
                if (response.isSuccessful() &&
                        response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("Error fetching tournament details");
                }
            }

            @Override
            public void onFailure(@NonNull Call<Tournament> call, @NonNull Throwable t) {
                callback.onError("Network failure: " + t.getMessage());
            }

        });
    }

    public void getTournamentResult(String clientId, String tournamentId,
                                    TournamentResultCallback callback) {
        Call<TournamentResult> call = apiService.getTournamentResult(clientId, tournamentId);
        call.enqueue(new Callback<TournamentResult>() {
            @Override
            public void onResponse(@NonNull Call<TournamentResult> call,
                                   @NonNull Response<TournamentResult> response) {
                Logger.logString("KGenRepository", "onResponse:getTournamentResult", response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    // Re-serializes the parsed result with Gson, so the log shows what was
                    // actually deserialized, not the raw wire JSON.
                    Logger.logString("KGenRepository", "onResponse is success", new Gson().toJson(response.body()));
                    callback.onSuccess(response.body());
                } else {
                    // The server's error text is only logged; the caller always receives the fixed
                    // message below, whatever the status.
                    try {
                        String errorMessage = response.errorBody().string();
                        Logger.logString("KGenRepository", "onResponse in try", errorMessage);
                    } catch (IOException e) {
                        Logger.logString("KGenRepository", "onResponse in error",
                                e.getMessage());
                    }
                    callback.onError("Error fetching tournament result");
                }
            }

            @Override
            public void onFailure(@NonNull Call<TournamentResult> call, @NonNull Throwable t) {
                callback.onError("Network failure: " + t.getMessage());

            }

        });
    }

    /**
     * Same pattern as the details call: a 2xx with a body succeeds, and everything else maps to
     * one fixed error string.
     */
    public void getTournamentLeaderboard(String clientId, String tournamentId,
                                         LeaderboardCallback callback) {
        Call<TournamentLeaderboardResponse> call = apiService.getTournamentLeaderboard(
                clientId, tournamentId);
        call.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<TournamentLeaderboardResponse> call,
                                   @NonNull Response<TournamentLeaderboardResponse> response) {
                Logger.logString("KGenRepository", "onResponse:getTournamentLeaderboard",
                        response.toString());
                if (response.isSuccessful() &&
                        response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("Error fetching leaderboard details");
                }
            }

            @Override
            public void onFailure(@NonNull Call<TournamentLeaderboardResponse> call,
                                  @NonNull Throwable t) {
                callback.onError("Network failure: " + t.getMessage());

            }
        });
    }

    /**
     * apiKey is forwarded as-is to the service; only a 2xx response with a body counts as success.
     */
    public void getClaimableRewards(String apiKey, ClaimableRewardsCallback callback) {
        Call<RewardClaimResponse> call = apiService.getClaimableRewards(apiKey);
        call.enqueue(new Callback<RewardClaimResponse>() {
            @Override
            public void onResponse(@NonNull Call<RewardClaimResponse> call,
                                   @NonNull Response<RewardClaimResponse> response) {
                Logger.logString("KGenRepository", "onResponse:getClaimableRewards",
                        response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("Error fetching claimable rewards");
                }
            }

            @Override
            public void onFailure(@NonNull Call<RewardClaimResponse> call, @NonNull Throwable t) {
                callback.onError("Network failure: " + t.getMessage());

            }

        });
    }

    public void getDailyRewardHistory(String apiKey, DailyRewardHistoryCallback callback) {
        // The Call local is named REWARDS here but behaves the same as the other call objects: one
        // enqueue, one callback.
        Call<KGenDailyRewardHistory> REWARDS = apiService.getDailyRewardHistory(apiKey);
        REWARDS.enqueue(new Callback<KGenDailyRewardHistory>() {
            @Override
            public void onResponse(@NonNull Call<KGenDailyRewardHistory> call,
                                   @NonNull Response<KGenDailyRewardHistory> response) {
                Logger.logString("KGenRepository", "onResponse:getDailyRewardHistory",
                        response.toString());
                // Logged before the success check, so a non-2xx response that still has a parsed
                // body (rare with Retrofit) would also be logged.
                if(response.body() != null) {
                    Logger.logString("KGenRepository", "onResponse:getDailyRewardHistory",
                            response.body().toString());
                }
                if (response.isSuccessful() && response.body() != null) {
                    // Only the inner reward list is passed on; if getRewardList returns null, the
                    // caller gets null through onSuccess.
                    callback.onSuccess(response.body().getRewardList());
                } else {
                    callback.onError("Error retrieving daily reward history");
                }
            }

            @Override
            public void onFailure(@NonNull Call<KGenDailyRewardHistory> call,
                                  @NonNull Throwable t) {
                callback.onError("Network failure: " + t.getMessage());

            }

        });
    }

    /**
     * The response is a bare JSON array mapped straight to a list; an empty array counts as
     * success with an empty list.
     */
    public void getHistoricParticipation(String apiKey, HistoricParticipationCallback callback) {
        Call<List<HistoricParticipationResponse>> call = apiService.getHistoricParticipation(apiKey);
        call.enqueue(new Callback<List<HistoricParticipationResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<HistoricParticipationResponse>> call,
                                   @NonNull Response<List<HistoricParticipationResponse>> response) {
                Logger.logString("KGenRepository", "onResponse:getHistoricParticipation",
                        response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("Failed to retrieve participation history.");
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<HistoricParticipationResponse>> call,
                                  @NonNull Throwable t) {
                callback.onError("Network failure: " + t.getMessage());

            }

        });
    }

    /**
     * Returns the tournaments currently active for the key's user; an empty list is still a
     * success.
     */
    public void fetchActiveTournaments(String apiKey, TournamentCallback callback) {
        // Logs only whether a key was supplied, as a boolean, never the key itself. Both null and
        // "" log false.
        Logger.logString("KGenRepository", "fetchActiveTournaments",
                "jwt present: " + (apiKey != null && !apiKey.isEmpty()));
        Call<List<Tournament>> call = apiService.getActiveTournaments(apiKey);
        call.enqueue(new Callback<List<Tournament>>() {
            @Override
            public void onResponse(@NonNull Call<List<Tournament>> call,
                                   @NonNull Response<List<Tournament>> response) {
                Logger.logString("KGenRepository", "onResponse:fetchActiveTournaments",
                        response.toString());
                // Gson serializes a null body as the text "null", so this log line is written even
                // on error responses.
                Logger.logString("KGenRepository", "onResponse:fetchActiveTournaments",
                        new Gson().toJson(response.body()));
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    Logger.logString("KGenRepository", "onResponse",
                            "why is this coming!?");
                    callback.onError("Error fetching active tournaments");
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Tournament>> call,
                                  @NonNull Throwable t) {
                callback.onError("Network failure: " + t.getMessage());
            }

        });
    }

    /**
     * Joins with an entry amount. Besides the 2xx path, two error statuses are deliberately
     * reported as success, so callers treat an existing membership as a join.
     */
    public void joinTournament(String clientId, String tournamentId, int amount,
                               SingleMessageCallback callback) {
        // The amount is the only field in the request body; tournament and client ids travel as
        // separate service parameters.
        JoinTournamentRequest joinTournamentRequest = new JoinTournamentRequest(amount);
        Call<SingleMessageResponse> responses = apiService.joinTournament(clientId, tournamentId,
                joinTournamentRequest);
        responses.enqueue(new Callback<SingleMessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleMessageResponse> call,
                                   @NonNull Response<SingleMessageResponse> response) {
                Logger.logString("KGenRepository", "onResponse:joinTournament",
                        response.toString());
                // A successful response with a null body is reported through onError.
                if (response.isSuccessful()) {
                    SingleMessageResponse messageResponse = response.body();
                    if (messageResponse != null) {
                        // Prints to standard output in addition to passing the message on; this
                        // does not go through Logger.
                        System.out.println(messageResponse.getMessage());
                        callback.onSuccess(messageResponse.getMessage());
                    } else {
                        callback.onError("Error: Empty response from server");
                    }

                } else {
                    // Non-2xx statuses are mapped to fixed error codes. For example, 400 gives
                    // "Error: TOURNAMENT_IS_NOT_LIVE", and a 403 falls to the default branch with
                    // its code appended.
                    int statusCode = response.code();

                    switch (statusCode) {

                        case 400 -> {
                            callback.onError("Error: TOURNAMENT_IS_NOT_LIVE");
                        }
                        case 404 -> {
                            callback.onError("Error: TOURNAMENT_NOT_FOUND");
                        }
                        // A 409 conflict is treated as a successful join, so the caller proceeds
                        // as if the player is in the tournament.
                        case 409 -> {
                            callback.onSuccess("Tournament joined successfully.");
                        }
                        // A 500 status is inspected further, because the server uses it both for
                        // real failures and for a duplicate participation.
                        case 500 -> {
                            try {
                                // Stays as this placeholder if there is no error body, which then
                                // fails the contains check and ends in onError.
                                String errString = "INTERNAL_SERVER_ERROR";
                                ResponseBody responseBody = response.errorBody();
                                if(responseBody != null) {
                                    errString = responseBody.string();
                                    Logger.logString("KGenRepository",
                                            "onResponse joinTournament 000.5 ", errString);
                                }

                                // For example, an error body of
                                // {"errCode":"EXISTING_PARTICIPATION_FOUND"} matches this
                                // substring test and reports success. Any other 500 body reports a
                                // retryable error.
                                if(errString.contains("EXISTING_PARTICIPATION_FOUND")) {
                                    callback.onSuccess(
                                            "You have already to join this tournament");
                                } else {
                                    callback.onError("Error: Internal Server Error. Please try again");
                                }

                                // Logs the body or placeholder after the callback has already
                                // fired, so log order trails the callback.
                                Logger.logString("KGenRepository", "onResponse",
                                        errString);
                            } catch(Exception e) {
                                // Reading the body can throw IOException; any exception here still
                                // ends in exactly one onError call.
                                e.printStackTrace();
                                callback.onError("Error: INTERNAL_SERVER_ERROR");
                            }
                        }
                        // Covers every other non-2xx status, including 401, 403, 422 and 502, with
                        // the numeric code appended for diagnosis.
                        default -> {
                            callback.onError("Error: An unexpected error occurred with code: "
                                    + response.code());
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<SingleMessageResponse> call,
                                  @NonNull Throwable t) {
                // Carries an extra "Error: " prefix compared with the other network-failure
                // messages, matching this method's other error strings.
                callback.onError("Error: Network failure: " + t.getMessage());
            }
        });

    }

    /**
     * Lists the ids of tournaments the user has entered; a 2xx with an empty array is a success
     * with an empty list.
     */
    public void fetchParticipatedTournaments(String apiKey, TournamentUIDCallback callback) {
        Call<List<String>> call = apiService.getParticipatedTournaments(apiKey);
        call.enqueue(new Callback<List<String>>() {
            @Override
            public void onResponse(@NonNull Call<List<String>> call,
                                   @NonNull Response<List<String>> response) {
                Logger.logString("KGenRepository", "onResponse:fetchParticipatedTournaments",
                        response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("Error fetching participated tournaments");
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<String>> call,
                                  @NonNull Throwable t) {
                callback.onError("Network failure: " + t.getMessage());

            }

        });
    }

    /**
     * Leaves a tournament. Unlike joining, no error status is turned into success, so 409 and 500
     * both reach the default branch.
     */
    public void leaveTournament(String clientId, String tournamentId,
                                SingleMessageCallback callback) {
        Call<SingleMessageResponse> responses = apiService.leaveTournament(clientId, tournamentId);
        responses.enqueue(new Callback<SingleMessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleMessageResponse> call,
                                   @NonNull Response<SingleMessageResponse> response) {
                Logger.logString("KGenRepository", "onResponse:leaveTournament",
                        response.toString());
                // As with joining, a successful response with a null body is reported through
                // onError.
                if (response.isSuccessful()) {
                    SingleMessageResponse messageResponse = response.body();
                    if (messageResponse != null) {
                        System.out.println(messageResponse.getMessage());
                        callback.onSuccess(messageResponse.getMessage());
                    } else {
                        callback.onError("Error: Empty response from server");
                    }

                } else {
                    int statusCode = response.code();


                    // 400 maps to not-live; 404 covers both an unknown tournament and a user who
                    // never joined, because the status alone cannot tell them apart.
                    switch (statusCode) {
                        case 400 -> {
                            System.out.println("Error: TOURNAMENT_IS_NOT_LIVE");
                            callback.onError("Error: TOURNAMENT_IS_NOT_LIVE");
                        }
                        case 404 -> {
                            System.out.println("Error: TOURNAMENT_NOT_FOUND or " +
                                    "TOURNAMENT_PARTICIPATION_NOT_FOUND");
                            callback.onError("Error: TOURNAMENT_NOT_FOUND or " +
                                    "TOURNAMENT_PARTICIPATION_NOT_FOUND");
                        }
                        // Every other non-2xx status lands here; the message omits the "Error: "
                        // prefix that the 400 and 404 branches use.
                        default -> {
                            System.out.println("An unexpected error occurred. code: " +
                                    response.code());
                            callback.onError("An unexpected error occurred with code: "
                                    + response.code());
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<SingleMessageResponse> call,
                                  Throwable t) {
                callback.onError("Network failure: " + t.getMessage());

            }
        });

    }

    /**
     * Claims all pending rewards for the client. The success string comes from the response's
     * message field.
     */
    public void claimRewards(String clientId, SingleMessageCallback callback) {
        Call<SingleMessageResponse> call = apiService.claimRewards(clientId);
        call.enqueue(new Callback<SingleMessageResponse>() {
            @Override
            public void onResponse(Call<SingleMessageResponse> call,
                                   Response<SingleMessageResponse> response) {
                Logger.logString("KGenRepository", "onResponse:claimRewards",
                        response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    // Uses getMessage, not getMsg; the two accessors read different fields of
                    // SingleMessageResponse.
                    callback.onSuccess(response.body().getMessage());
                } else {
                    callback.onError("Error claiming rewards");
                }
            }

            @Override
            public void onFailure(Call<SingleMessageResponse> call, Throwable t) {
                callback.onError("Network failure: " + t.getMessage());

            }

        });
    }

    /**
     * Claims one daily reward by id and returns the updated reward object on success.
     */
    public void claimDailyRewards(String clientId, String rewardId, DailyRewardCallback callback) {
        Call<KGenReward> call = apiService.claimDailyRewards(clientId, rewardId);
        call.enqueue(new Callback<KGenReward>() {
            @Override
            public void onResponse(Call<KGenReward> call, Response<KGenReward> response) {
                Logger.logString("KGenRepository", "onResponse:claimDailyRewards",
                        response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    // HTTP errors and network failures both yield the same literal "error", so
                    // callers cannot tell them apart from the text.
                    callback.onError("error");
                }
            }

            @Override
            public void onFailure(Call<KGenReward> call, Throwable t) {
                callback.onError("error");
            }
        });
    }

    /**
     * Sends a named event with an arbitrary Gson JSON object as metadata; metaData is passed to
     * the service unchanged.
     */
    public void trackEventDrop(String clientId, String eventName,
                               JsonObject metaData, SingleMessageCallback callback) {
        Call<SingleMessageResponse> call = apiService.trackEventDrop(clientId, eventName,
                metaData);
        call.enqueue(new Callback<SingleMessageResponse>() {
            @Override
            public void onResponse(Call<SingleMessageResponse> call,
                                   Response<SingleMessageResponse> response) {
                Logger.logString("KGenRepository", "onResponse:trackEventDrop",
                        response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    // Reads getMsg, so the server is expected to fill the msg field for this
                    // endpoint; if it is absent, onSuccess receives null.
                    callback.onSuccess(response.body().getMsg());
                } else {
                    // The error body is logged for diagnosis only; the caller always gets the
                    // fixed failure text.
                    try {
                        Logger.logString("KGenRepository", "onResponse:trackEventDrop", response.errorBody().string());
                    } catch (IOException e) {
                        Logger.logString("KGenRepository", "onResponse", e.getMessage());
                    }
                    callback.onError("Failed to track event drop");
                }
            }

            @Override
            public void onFailure(Call<SingleMessageResponse> call, Throwable t) {
                Logger.logString("KGenRepository", "onResponse:trackEventDrop", t.getMessage());
                callback.onError("Network failure: " + t.getMessage());
            }

        });
    }

    /**
     * Asks the server for a redirect URI. The url argument is not sent; it is used only as a
     * fallback when the server fails with a 5xx.
     */
    public void generateRedirectUri(String clientId,
                                    String url, SingleMessageCallback callback) {
        Call<SingleMessageResponse> call = apiService.generateRedirectUri(clientId);
        call.enqueue(new Callback<SingleMessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleMessageResponse> call,
                                   @NonNull Response<SingleMessageResponse> response) {
                Logger.logString("KGenRepository", "onResponse:generateRedirectUri",
                        response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    // Success passes back the url field of the response, which may be null if the
                    // server omits it.
                    callback.onSuccess(response.body().getUrl());
                } else {
                    // The status is turned into text so its first digit can be tested. For
                    // example, 503 becomes "503", which starts with "5", while 404 does not.
                    String statusCode = String.valueOf(response.code());

                    if (statusCode.startsWith("5")) {
                        // On any 5xx, the caller's own url is returned as if the server had
                        // produced it, so the flow can continue without a generated URI.
                        callback.onSuccess(url);
                    } else {
                        callback.onError("Failed to generate redirect URI");
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleMessageResponse> call, Throwable t) {
                callback.onError("Network failure: " + t.getMessage());

            }
        });
    }

    /**
     * Starts OTP delivery and hands back the full OtpRequestResponse, so the caller can read
     * whatever fields the server returns.
     */
    public void requestOtp(String clientId,
                           OtpRequestBody otpRequestBody, OtpRequestCallback callback) {
        Call<OtpRequestResponse> call = apiService.requestOtp(clientId, otpRequestBody);
        call.enqueue(new Callback<OtpRequestResponse>() {
            @Override
            public void onResponse(Call<OtpRequestResponse> call,
                                   Response<OtpRequestResponse> response) {
                Logger.logString("KGenRepository", "onResponse:requestOtp",
                        response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("Failed to generate OTP");
                }
            }

            @Override
            public void onFailure(Call<OtpRequestResponse> call, Throwable t) {
                callback.onError("Network failure: " + t.getMessage());

            }
        });
    }

    /**
     * Same shape and handling as requestOtp but against the resend endpoint; only the error text
     * differs.
     */
    public void resendOtp(String clientId,
                          OtpRequestBody otpRequestBody, OtpRequestCallback callback) {
        Call<OtpRequestResponse> call = apiService.resendOtp(clientId, otpRequestBody);
        call.enqueue(new Callback<OtpRequestResponse>() {
            @Override
            public void onResponse(Call<OtpRequestResponse> call,
                                   Response<OtpRequestResponse> response) {
                Logger.logString("KGenRepository", "onResponse:resendOtp",
                        response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("Failed to resend OTP");
                }
            }

            @Override
            public void onFailure(Call<OtpRequestResponse> call, Throwable t) {
                callback.onError("Network failure: " + t.getMessage());

            }
        });
    }

    /**
     * Verifies an OTP. On failure, it digs the most specific message it can out of the error body,
     * with fallbacks at each step.
     */
    public void verifyOtp(String clientId, OtpVerificationRequestBody
            otpVerificationRequestBody, SingleMessageCallback callback) {
        // Serializes and logs the whole request body before sending.
        Logger.logString("KGenHelper1234_KGenRepository", "verifyOtp",
                "body " + new Gson().toJson(otpVerificationRequestBody));
        Call<SingleMessageResponse> call = apiService.verifyOtp(clientId,
                otpVerificationRequestBody);
        call.enqueue(new Callback<SingleMessageResponse>() {
            @Override
            public void onResponse(Call<SingleMessageResponse> call,
                                   Response<SingleMessageResponse> response) {
                Logger.logString("KGenHelper1234_KGenRepository",
                        "verifyOtp onResponse:verifyOtp",
                        response.toString());
                Logger.logString("KGenHelper1234_KGenRepository",
                        "verifyOtp onResponse code: ",
                        String.valueOf(response.code()));
                if (response.isSuccessful() && response.body() != null) {
                    Logger.logString("KGenHelper1234_KGenRepository",
                            "onResponse getMsg: ", response.body().getMsg());
                    Logger.logString("KGenHelper1234_KGenRepository",
                            "onResponse getMessage: ", response.body().getMessage());
                    Logger.logString("KGenHelper1234_KGenRepository",
                            "onResponse getUrl: ", response.body().getUrl());
                    // The msg field is what reaches the caller; message and url are logged only
                    // for inspection.
                    callback.onSuccess(response.body().getMsg());
                } else {
                    // Expects an error body such as {"error":"...","errCode":"..."}. If either key
                    // is missing, getString throws JSONException, which the catch below turns into
                    // "OTP verification failed".
                    try {
                        ResponseBody responseBody = response.errorBody();
                        if(responseBody != null) {
                            String errorString = responseBody.string();
                            JSONObject jsonObject = new JSONObject(errorString);
                            Object errorObj = jsonObject.getString("error");
                            String errCode = jsonObject.getString("errCode");
                            String errorMessage = errorObj.toString();
                            Logger.logString("KGenRepository",
                                    "onResponse +errorString ",
                                    errorMessage);

                            // For INTERNAL_SERVER_ERROR the error text itself embeds a JSON
                            // object, and its message field is extracted as the user-facing text.
                            if (errCode.equals("INTERNAL_SERVER_ERROR")) {
                                // Find the first occurrence of '{'
                                int start = errorMessage.indexOf("{");
                                // Adding 1 makes the closing brace part of the substring. For
                                // example, in "fail: {\"message\":\"Invalid OTP\"}" the span from
                                // '{' through the last '}' parses, and the caller gets "Invalid
                                // OTP".
                                int end = errorMessage.lastIndexOf("}") + 1;

                                // Only the opening brace is checked. If '{' exists but no '}'
                                // follows, end is 0, substring throws, and the catch reports the
                                // generic failure.
                                if (start != -1) {
                                    String jsonPart = errorMessage.substring(start, end);
                                    JSONObject parsedJson = new JSONObject(jsonPart);
                                    String message = parsedJson.getString("message");
                                    callback.onError(message);
                                    System.out.println("Message: " + message);
                                } else {
                                    callback.onError("OTP verification failed"); //INTERNAL_SERVER_ERROR
                                }
                            } else {
                                // For any other errCode, the error field is passed through
                                // verbatim as the user-facing message.
                                callback.onError(errorMessage);
                            }
                        } else {
                            // A non-2xx response without an error body gets this fixed text.
                            callback.onError("Error: " + "INTERNAL_SERVER_ERROR");
                        }


                        // Runs after every non-exception path in this branch, including non-server
                        // errors, so the logged text does not reflect the actual errCode.
                        Logger.logString("KGenRepository",
                                "onResponse +errorMessage ",
                                "INTERNAL_SERVER_ERROR");
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Catches JSON parse errors, body read failures and the substring case
                        // above, so an unparseable error still produces exactly one callback.
                        callback.onError("OTP verification failed");
                    }
                }
            }

            @Override
            public void onFailure(Call<SingleMessageResponse> call, Throwable t) {
                callback.onError("Network failure: " + t.getMessage());

            }
        });
    }

    /**
     * Fetches the mobile number linked to the client; a 2xx with a body succeeds, and anything
     * else gets one fixed message.
     */
    public void getLinkedMobileNumber(String clientId, LinkedMobileCallback callback) {
        Call<LinkedMobileNumberResponse> call = apiService.getLinkedMobileNumber(clientId);
        call.enqueue(new Callback<LinkedMobileNumberResponse>() {
            @Override
            public void onResponse(Call<LinkedMobileNumberResponse> call,
                                   Response<LinkedMobileNumberResponse> response) {
                Logger.logString("KGenRepository", "onResponse:getLinkedMobileNumber",
                        response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("Failed to retrieve linked mobile number.");
                }
            }

            @Override
            public void onFailure(Call<LinkedMobileNumberResponse> call, Throwable t) {
                callback.onError("Network failure: " + t.getMessage());

            }
        });
    }

    /**
     * Requests a withdrawal. Success is narrower here: only status 200 with a body counts.
     */
    public void withdrawFromWallet(String clientId, SingleMessageCallback callback) {
        Call<SingleMessageResponse> call = apiService.withdrawFromWallet(clientId);
        call.enqueue(new Callback<SingleMessageResponse>() {
            @Override
            public void onResponse(Call<SingleMessageResponse> call,
                                   Response<SingleMessageResponse> response) {
                Logger.logString("KGenRepository", "onResponse:withdrawFromWallet",
                        response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    // A 2xx other than 200 with a body, for example 201 or 202, is reported as an
                    // error carrying the server's msg text.
                    if(response.code() == 200)
                        callback.onSuccess(response.body().getMsg());
                    else {
                        callback.onError("Error :: " + response.body().getMsg());
                    }
                } else {
                    try {
                        ResponseBody responseBody = response.errorBody();
                        String errorObj = "";

                        // Only the error field of the JSON error body is used; a body that is not
                        // JSON or lacks the key throws and falls to the catch.
                        if(responseBody != null)
                            errorObj = new JSONObject(responseBody.string()).getString("error");
                        // An error field present but empty is treated like a missing body and gets
                        // the generic retry text.
                        if (!errorObj.isEmpty()) {
                            callback.onError("Error :: " + errorObj);
                        } else {
                            callback.onError("Error :: Withdrawal failed, " +
                                    "please try again later.");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Same text as the empty-error case, so every unexplained withdrawal
                        // failure looks identical to the user.
                        callback.onError("Error :: Withdrawal failed, " +
                                "please try again later.");
                    }

                }
            }

            @Override
            public void onFailure(Call<SingleMessageResponse> call, Throwable t) {
                // Network failures reuse the generic withdrawal message rather than the "Network
                // failure:" prefix used elsewhere.
                callback.onError("Error :: Withdrawal failed, please try again later.");
            }
        });
    }

    /**
     * Returns the parsed balance response unchanged; it does no arithmetic or unit conversion.
     */
    public void getWalletBalance(String clientId, WalletBalanceCallback callback) {
        Call<WalletBalanceResponse> call = apiService.getWalletBalance(clientId);
        call.enqueue(new Callback<WalletBalanceResponse>() {
            @Override
            public void onResponse(Call<WalletBalanceResponse> call,
                                   Response<WalletBalanceResponse> response) {
                Logger.logString("KGenRepository", "onResponse:getWalletBalance",
                        response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("Error retrieving wallet balance");
                }
            }

            @Override
            public void onFailure(Call<WalletBalanceResponse> call, Throwable t) {
                callback.onError("Network failure: " + t.getMessage());

            }
        });
    }

    /**
     * Returns the transaction history object as the server sends it; an empty history still counts
     * as success.
     */
    public void getWalletTransactionHistory(String clientId, WalletTransactionHistoryCallback callback) {
        Call<WalletTransactionHistoryResponse> call = apiService.getWalletTransactionHistory(clientId);
        call.enqueue(new Callback<WalletTransactionHistoryResponse>() {
            @Override
            public void onResponse(Call<WalletTransactionHistoryResponse> call,
                                   Response<WalletTransactionHistoryResponse> response) {
                Logger.logString("KGenRepository", "onResponse:getWalletTransactionHistory",
                        response.toString());
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError("Error retrieving transaction history");
                }
            }

            @Override
            public void onFailure(Call<WalletTransactionHistoryResponse> call, Throwable t) {
                callback.onError("Network failure: " + t.getMessage());

            }
        });
    }

    /**
     * Submits a score. The nested request is built here, so callers pass only plain ids and an int
     * score.
     */
    public void updateScore(String clientId, String userId,
                            String matchId, String tournamentId, int score, SingleMessageCallback callback) {
        // userId, matchId and tournamentId go into metadata; the score sits two levels deep,
        // inside payload and score objects.
        ScoreUpdateRequest.Metadata metadata = new ScoreUpdateRequest.Metadata(userId, matchId, tournamentId);
        ScoreUpdateRequest.Score scoreObj = new ScoreUpdateRequest.Score(score);
        ScoreUpdateRequest.Payload payload = new ScoreUpdateRequest.Payload(scoreObj);
        ScoreUpdateRequest scoreUpdateRequest = new ScoreUpdateRequest(metadata, payload);

        // Logs the exact JSON sent, which shows the nesting the server expects.
        Logger.logString("KGenRepository", "updateScoreRequest: ", new Gson().toJson(scoreUpdateRequest));

        // matchId is sent twice, as its own service parameter and inside metadata; tournamentId
        // appears only in metadata.
        Call<SingleMessageResponse> call = apiService.updateTournamentScore(clientId, matchId, scoreUpdateRequest);
        call.enqueue(new Callback<SingleMessageResponse>() {
            @Override
            public void onResponse(@NonNull Call<SingleMessageResponse> call,
                                   @NonNull Response<SingleMessageResponse> response) {
                Logger.logString("KGenRepository", "onResponse:updateScore",
                        response.toString());
                Logger.logString("KGenRepository", "onResponse:Body",
                        String.valueOf(response.body()));
                // Only a 2xx with a body succeeds, and the body's message field is passed on as
                // the result.
                if (response.isSuccessful() && response.body() != null) {
                    SingleMessageResponse updateScoreResponse = response.body();
                    Logger.logString("KGenRepository", "onResponse",
                            updateScoreResponse.getMessage());
                    callback.onSuccess(updateScoreResponse.getMessage());
                } else {
                    // Handle the error case
                    callback.onError("error");
                }
            }

            // Like the HTTP error branch, this reports the bare string "error", so callers cannot
            // tell a network failure from a rejected score.
            @Override
            public void onFailure(@NonNull Call<SingleMessageResponse> call, @NonNull Throwable t) {
                // Handle the failure case
                callback.onError("error");
            }
        });
    }

    /**
     * Gson model for the server's error shape, mapping the JSON keys "error" and "errCode" onto
     * fields; getError and setError read and write errorText.
     */
    private class MyErrorBody {
        @SerializedName("error")
        String errorText;
        @SerializedName("errCode")
        String errCode;

        public String getErrCode() {
            return errCode;
        }

        public String getError() {
            return errorText;
        }

        public void setErrCode(String errCode) {
            this.errCode = errCode;
        }

        public void setError(String errorText) {
            this.errorText = errorText;
        }

        @NonNull
        @Override
        public String toString() {
            // Serializes the instance back to JSON, so logging it prints the same key names the
            // server used.
            return new Gson().toJson(this);
        }

    }

}
