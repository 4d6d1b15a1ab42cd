/*
 * Connects screens to the reward, tournament, session and wallet endpoints through one repository.
 * Each public action calls one repository method, and the callback writes the outcome into one of
 * the LiveData fields that screens observe through the getters. Many results are wrapped in a
 * one-entry map keyed by ApiResult, so an observer can tell a usable result from an empty one.
 * Failures are also sent to errorMessage through handleError. The leaderboard, wallet and score
 * calls hand the caller's callback straight to the repository and leave their LiveData alone,
 * apart from resets in clearLiveData. All writes use setValue, which LiveData only allows on the
 * main thread, so the repository callbacks must arrive there.
 */
package com.welritia.kgen.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welritia.kgen.model.ApiResult;
import com.welritia.kgen.model.KGenReward;
import com.welritia.kgen.model.RewardClaimResponse;
import com.welritia.kgen.model.SessionRequest;
import com.welritia.kgen.model.SessionResponse;
import com.welritia.kgen.model.Tournament;
import com.welritia.kgen.model.TournamentResult;
import com.welritia.kgen.repository.KGenRepository;
import com.welritia.kgen.model.KGenConfig.Event;
import com.welritia.kgen.utilities.KGenStatics;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class KGenViewModel extends ViewModel {
    /**
     * Created in the constructor and kept for the life of the ViewModel, so it survives the
     * configuration changes the ViewModel itself survives.
     */
    private final KGenRepository kGenRepository;

    /**
     * Map-wrapped results carry one key per response: SUCCESS with the data, or FAILED with null.
     * Each fetch posts a new map, so observers are notified again even when the content is the
     * same.
     */
    private final MutableLiveData<Map<ApiResult, Object>> activeTournaments = new MutableLiveData<>();
    private final MutableLiveData<Map<ApiResult, Object>> participatedTournaments = new MutableLiveData<>();
    private final MutableLiveData<Map<ApiResult, Object>> leaderboardData = new MutableLiveData<>();
    private final MutableLiveData<RewardClaimResponse> claimableRewardsData = new MutableLiveData<>();
    private final MutableLiveData<Map<ApiResult, Object>> walletBalance = new MutableLiveData<>();
    private final MutableLiveData<List<KGenReward>> dailyRewardHistory = new MutableLiveData<>();
    private final MutableLiveData<KGenReward> dailyReward = new MutableLiveData<>();
    private final MutableLiveData<List<KGenReward>> offerRewardHistory = new MutableLiveData<>();
    private final MutableLiveData<KGenReward> offerReward = new MutableLiveData<>();
    private final MutableLiveData<Map<ApiResult, Object>> walletTransactionHistory = new MutableLiveData<>();
    private final MutableLiveData<SessionResponse> sessionResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> linkedMobileResponse = new MutableLiveData<>();
    private final MutableLiveData<JsonObject> historicData = new MutableLiveData<>();
    private final MutableLiveData<Map<ApiResult, Object>> tournamentDetails = new MutableLiveData<>();
    /**
     * Typed to TournamentResult instead of Object, so observers get the result without a cast.
     */
    private final MutableLiveData<Map<ApiResult, TournamentResult>> tournamentResult = new MutableLiveData<>();

    private final MutableLiveData<Object> otpResponse = new MutableLiveData<>();
    private final MutableLiveData<String> joinTournamentResponse = new MutableLiveData<>();
    private final MutableLiveData<String> updateScoreResponse = new MutableLiveData<>();
    private final MutableLiveData<String> leaveTournamentResponse = new MutableLiveData<>();
    private final MutableLiveData<Object> withdrawalResponse = new MutableLiveData<>();
    private final MutableLiveData<Object> otpVerificationResponse = new MutableLiveData<>();
    private final MutableLiveData<Object> redirectUriResponse = new MutableLiveData<>();
    private final MutableLiveData<String> claimRewardsMessage = new MutableLiveData<>();
    private final MutableLiveData<String> eventDropResponse = new MutableLiveData<>();

    /**
     * Shared by every action. Each failure is posted as a new Event, so the latest error replaces
     * any earlier one that observers have not handled yet.
     */
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();

    public KGenViewModel() {
        this.kGenRepository = new KGenRepository();
    }

    /**
     * Uses setValue, so a repository callback that arrives off the main thread makes this throw
     * instead of reporting the error.
     */
    private void handleError(String message) {
        errorMessage.setValue(new Event<>(message));
    }

    public LiveData<Map<ApiResult, Object>> getActiveTournaments() {
        return activeTournaments;
    }

    public LiveData<String> getClaimRewardsMessage() {
        return claimRewardsMessage;
    }

    public LiveData<RewardClaimResponse> getClaimableRewardsData() {
        return claimableRewardsData;
    }

    public LiveData<KGenReward> getDailyReward() {
        return dailyReward;
    }

    public LiveData<List<KGenReward>> getDailyRewardHistory() {
        return dailyRewardHistory;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<String> getEventDropResponse() {
        return eventDropResponse;
    }

    public LiveData<JsonObject> getHistoricData() {
        return historicData;
    }

    public LiveData<String> getJoinTournamentResponse() {
        return joinTournamentResponse;
    }

    /**
     * Returned as MutableLiveData, so callers can write it themselves. In this class it is only
     * ever cleared, by clearLiveData code 12 and every code that falls through to it.
     */
    public MutableLiveData<Map<ApiResult, Object>> getLeaderboardData() {
        return leaderboardData;
    }

    public LiveData<String> getLeaveTournamentResponse() {
        return leaveTournamentResponse;
    }

    public LiveData<JsonObject> getLinkedMobileResponse(){
        return linkedMobileResponse;
    }

    public LiveData<KGenReward> getOfferReward() {
        return offerReward;
    }

    public LiveData<List<KGenReward>> getOfferRewardHistory() {
        return offerRewardHistory;
    }

    public LiveData<Object> getOtpResponse() {
        return otpResponse;
    }

    public LiveData<Object> getOtpVerificationResponse(){
        return otpVerificationResponse;
    }

    /**
     * Also returned as MutableLiveData, but fetchParticipatedTournaments fills it here as well.
     */
    public MutableLiveData<Map<ApiResult, Object>> getParticipatedTournaments() {
        return participatedTournaments;
    }

    public LiveData<Object> getRedirectUriResponse(){
        return redirectUriResponse;
    }

    public LiveData<SessionResponse> getSessionResponse() {
        return sessionResponse;
    }

    public LiveData<Map<ApiResult, Object>> getTournamentDetails() {
        return tournamentDetails;
    }

    public LiveData<Map<ApiResult, TournamentResult>> getTournamentResult(){
        return tournamentResult;
    }

    public LiveData<String> getUpdateScoreResponse() {
        return updateScoreResponse;
    }

    /**
     * Like the leaderboard getter, callers can write this one. In this class it is only cleared,
     * by clearLiveData code 13 and the codes above it.
     */
    public MutableLiveData<Map<ApiResult, Object>> getWalletBalance() {
        return walletBalance;
    }

    /**
     * Filled by nothing in this class; fetchWalletTransactionHistory hands its result to the
     * caller's callback instead.
     */
    public MutableLiveData<Map<ApiResult, Object>> getWalletTransactionHistory() {
        return walletTransactionHistory;
    }

    public LiveData<Object> getWithdrawalResponse(){
        return withdrawalResponse;
    }

    /**
     * Sets null rather than an empty Event, so every errorMessage observer must accept a null
     * value.
     */
    public void clearError() {
        errorMessage.setValue(null);
    }

    /**
     * The code picks an entry point in the chain. For example, 13 clears walletBalance,
     * walletTransactionHistory, updateScoreResponse, joinTournamentResponse and tournamentDetails.
     * 2 clears all nine fields in the chain, 18 clears only tournamentDetails, and any other byte
     * does nothing.
     */
    public void clearLiveData(byte code) {
        // Cases fall through on purpose: each code clears its own data and everything listed below it.
        switch (code) {
            case 2:
                // Each guard skips setValue when the field is already null, so observers are not
                // woken just to receive another null.
                if (tournamentResult.getValue() != null) {
                    tournamentResult.setValue(null);
                }
            case 14:
                if (activeTournaments.getValue() != null) {
                    activeTournaments.setValue(null);
                }
            case 11:
                if (participatedTournaments.getValue() != null) {
                    participatedTournaments.setValue(null);
                }
            case 12:
                if (leaderboardData.getValue() != null) {
                    leaderboardData.setValue(null);
                }
            case 13:
                if (walletBalance.getValue() != null) {
                    walletBalance.setValue(null);
                }
                if (walletTransactionHistory.getValue() != null) {
                    walletTransactionHistory.setValue(null);
                }
            case 5:
                if (updateScoreResponse.getValue() != null) {
                    updateScoreResponse.setValue(null);
                }
            case 0:
                if (joinTournamentResponse.getValue() != null) {
                    joinTournamentResponse.setValue(null);
                }
            case 18:
                if (tournamentDetails.getValue() != null) {
                    tournamentDetails.setValue(null);
                }
                // Stops the chain at tournamentDetails; the fields below it, such as rewards,
                // session and error, are never reset here.
                break;
            default:
                break;
        }
    }

    /**
     * On failure, dailyReward is posted as null before the error, so an observer never keeps
     * showing a reward from an earlier claim.
     */
    public void claimDailyReward(String uid, String eventID){
        kGenRepository.claimDailyRewards(uid, eventID , new KGenRepository.DailyRewardCallback(){
            @Override
            public void onSuccess(KGenReward kGenReward) {
                dailyReward.setValue(kGenReward);
            }

            @Override
            public void onError(String message) {
                dailyReward.setValue(null);
                handleError(message);
            }
        });
    }

    /**
     * Uses the same repository call as claimDailyReward. It differs only in writing to
     * offerReward, so screens can observe the two claims separately.
     */
    public void claimOfferReward(String uid, String eventID){
        kGenRepository.claimDailyRewards(uid, eventID , new KGenRepository.DailyRewardCallback(){
            @Override
            public void onSuccess(KGenReward kGenReward) {
                offerReward.setValue(kGenReward);
            }

            @Override
            public void onError(String message) {
                offerReward.setValue(null);
                handleError(message);
            }
        });
    }

    /**
     * A failure leaves claimRewardsMessage as it was, so an old success message stays visible next
     * to the new error.
     */
    public void claimRewards(String uid){
        kGenRepository.claimRewards(uid, new KGenRepository.SingleMessageCallback(){
            @Override
            public void onSuccess(String message) {
                claimRewardsMessage.setValue(message);
            }

            @Override
            public void onError(String message) {
                handleError(message);
            }
        });
    }

    /**
     * The parameter order differs from the repository call, which takes apiKey and fcmToken before
     * the request. Keep that mapping in mind when editing either method.
     */
    public void createSession(SessionRequest request, String apiKey, String fcmToken) {
        kGenRepository.createSession(apiKey, fcmToken, request, new KGenRepository.SessionResponseCallback() {
            @Override
            public void onSuccess(SessionResponse response) {
                sessionResponse.setValue(response);
            }

            @Override
            public void onError(String message) {
                // Clears any earlier session on failure, so observers can treat a null
                // SessionResponse as "no session".
                sessionResponse.setValue(null);
                handleError(message);
            }
        });
    }

    public void fetchActiveTournaments(String uid) {
        // Created per call, outside the callback, and captured by it. A later call builds its own
        // map, so two requests in flight never share one.
        Map<ApiResult, Object> result = new HashMap<>();
        kGenRepository.fetchActiveTournaments(uid, new KGenRepository.TournamentCallback() {
            @Override
            public void onSuccess(List<Tournament> activeTournamentList) {
                // A null or empty list is posted as FAILED with null, but without an error
                // message. For example, a response with zero tournaments reaches observers the
                // same way a failed request does, minus the errorMessage event.
                if (activeTournamentList != null && !activeTournamentList.isEmpty()) {
                    result.put(ApiResult.SUCCESS, activeTournamentList);
                } else {
                    result.put(ApiResult.FAILED, null);
                }
                activeTournaments.setValue(result);
            }

            @Override
            public void onError(String message) {
                result.put(ApiResult.FAILED, null);
                activeTournaments.setValue(result);
                handleError(message);
            }
        });
    }

    /**
     * A failure only reports the error and leaves the last RewardClaimResponse in place.
     */
    public void fetchClaimableRewards(String uid){
        kGenRepository.getClaimableRewards(uid, new KGenRepository.ClaimableRewardsCallback() {
            @Override
            public void onSuccess(RewardClaimResponse rewardClaimResponse) {
                claimableRewardsData.setValue(rewardClaimResponse);
            }

            @Override
            public void onError(String message) {
                handleError(message);
            }
        });
    }

    public void fetchDailyRewardHistory(String uid, String eventId){
        kGenRepository.getDailyRewardHistory(uid, new KGenRepository.DailyRewardHistoryCallback() {
            @Override
            public void onSuccess(List<KGenReward> kGenRewardList) {
                // Keeps only entries whose event ID equals eventId, then orders them oldest first
                // by the millisecond value of createdAt. Entries worth 1000 and 500 come out as
                // 500, then 1000. eventId is the receiver of equals, so it must not be null once
                // the list has entries. The list itself must not be null either.
                List<KGenReward> sortedRewardList = kGenRewardList.stream()
                        .filter(kGenReward -> eventId.equals(kGenReward.getEventID())) // Filter by event ID
                        .sorted((k1, k2) -> Long.compare(KGenStatics.convertUTCToMillis(k1.getCreatedAt()), KGenStatics.convertUTCToMillis(k2.getCreatedAt()))) // Sort by creation time
                        .collect(Collectors.toList());

                dailyRewardHistory.setValue(sortedRewardList);
            }

            @Override
            public void onError(String message) {
                handleError(message);
            }
        });
    }

    /**
     * Reads the same history as fetchDailyRewardHistory. Only the eventId filter and the target
     * LiveData differ, so one response can feed both lists.
     */
    public void fetchOfferRewardHistory(String uid, String eventId){
        kGenRepository.getDailyRewardHistory(uid, new KGenRepository.DailyRewardHistoryCallback() {
            @Override
            public void onSuccess(List<KGenReward> kGenRewardList) {
                // Same filter and ascending sort as the daily history; a change to one probably
                // belongs in both.
                List<KGenReward> sortedRewardList = kGenRewardList.stream()
                        .filter(kGenReward -> eventId.equals(kGenReward.getEventID())) // Filter by event ID
                        .sorted((k1, k2) -> Long.compare(KGenStatics.convertUTCToMillis(k1.getCreatedAt()), KGenStatics.convertUTCToMillis(k2.getCreatedAt()))) // Sort by creation time
                        .collect(Collectors.toList());

                offerRewardHistory.setValue(sortedRewardList);
            }

            @Override
            public void onError(String message) {
                handleError(message);
            }
        });
    }

    public void fetchParticipatedTournaments(String uid) {
        kGenRepository.fetchParticipatedTournaments(uid, new KGenRepository.TournamentUIDCallback() {
            @Override
            public void onSuccess(List<String> participatedTournamentList) {
                // Built inside the callback, so each response gets a fresh map. Unlike active
                // tournaments, an empty list is still posted under SUCCESS.
                Map<ApiResult, Object> result = new HashMap<>();
                result.put(ApiResult.SUCCESS, participatedTournamentList);
                participatedTournaments.setValue(result);
            }

            @Override
            public void onError(String message) {
                // This error path posts FAILED and passes the message on through handleError.
                Map<ApiResult, Object> result = new HashMap<>();
                result.put(ApiResult.FAILED, null);
                participatedTournaments.setValue(result);
                handleError(message);
            }
        });
    }

    public void fetchTournamentDetails(String tournamentId, String uid) {
        // Shared by both callback paths, like the map in fetchActiveTournaments. An observer
        // detects a response without data by a null value, not by the key.
        Map<ApiResult, Object> result = new HashMap<>();
        kGenRepository.getTournamentDetails(tournamentId, uid, new KGenRepository.TournamentDetailsCallback() {
            @Override
            public void onSuccess(Tournament tournament) {
                // A non-null Tournament under SUCCESS is the only outcome that carries details.
                result.put(ApiResult.SUCCESS, tournament);
                tournamentDetails.setValue(result);
            }

            @Override
            public void onError(String errorMessage) {
                result.put(ApiResult.SUCCESS, null);
                tournamentDetails.setValue(result);
                handleError(errorMessage);
            }
        });
    }

    /**
     * Results go only to the supplied callback. leaderboardData is not touched here, so anything
     * that needs it must write it from that callback.
     */
    public void fetchTournamentLeaderboard(String tournamentId, String uid, KGenRepository.LeaderboardCallback callback) {
        kGenRepository.getTournamentLeaderboard(tournamentId, uid, callback);
    }

    public void fetchTournamentResult(String userId, String tournamentId){
        // Posts a null TournamentResult when the request fails, so observers must null-check the
        // value before reading it.
        Map<ApiResult, TournamentResult> result = new HashMap<>();
        kGenRepository.getTournamentResult(userId, tournamentId, new KGenRepository.TournamentResultCallback() {
            @Override
            public void onSuccess(TournamentResult tournamentResultResponse) {
                result.put(ApiResult.SUCCESS, tournamentResultResponse);
                tournamentResult.setValue(result);
            }

            @Override
            public void onError(String message) {
                result.put(ApiResult.SUCCESS, null);
                tournamentResult.setValue(result);
                handleError(message);
            }
        });
    }

    /**
     * Pure pass-through. walletBalance keeps whatever was last written or cleared.
     */
    public void fetchWalletBalance(String userId, KGenRepository.WalletBalanceCallback callback) {
        kGenRepository.getWalletBalance(userId, callback);
    }

    public void fetchWalletTransactionHistory(String userId, KGenRepository.WalletTransactionHistoryCallback callback){
        kGenRepository.getWalletTransactionHistory(userId, callback);
    }

    /**
     * Success and failure both post a string to joinTournamentResponse. Only the matching
     * errorMessage event tells an observer that the string is an error.
     */
    public void joinTournament(String uid, String tournamentId, int entryCount) {
        kGenRepository.joinTournament(uid, tournamentId, entryCount, new KGenRepository.SingleMessageCallback() {
            @Override
            public void onSuccess(String message) {
                joinTournamentResponse.setValue(message);
            }

            @Override
            public void onError(String errorMessage) {
                joinTournamentResponse.setValue(errorMessage);
                handleError(errorMessage);
            }
        });
    }

    /**
     * A failure leaves leaveTournamentResponse unchanged and only raises the error.
     */
    public void leaveTournament(String uid, String tournamentId) {
        kGenRepository.leaveTournament(uid, tournamentId, new KGenRepository.SingleMessageCallback() {
            @Override
            public void onSuccess(String message) {
                leaveTournamentResponse.setValue(message);
            }

            @Override
            public void onError(String message) {
                handleError(message);
            }
        });
    }

    /**
     * The token and event payload go to the repository untouched. Only the success message is kept
     * in eventDropResponse.
     */
    public void trackEventDrop(String userId, String token, JsonObject eventData){
        kGenRepository.trackEventDrop(userId, token, eventData, new KGenRepository.SingleMessageCallback() {
            @Override
            public void onSuccess(String message) {
                eventDropResponse.setValue(message);
            }

            @Override
            public void onError(String errorMessage) {
                handleError(errorMessage);
            }
        });
    }

    /**
     * Pass-through like the wallet calls. updateScoreResponse is never filled by this method, only
     * cleared by clearLiveData, so the outcome reaches the caller only through the supplied
     * callback.
     */
    public void updateScore(String uid, String tournamentId, String sessionId, String multiplier, int score, KGenRepository.SingleMessageCallback callback) {
        kGenRepository.updateScore(uid, tournamentId, sessionId, multiplier, score, callback);
    }

}
