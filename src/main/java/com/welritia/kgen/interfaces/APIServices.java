/*
 * Declares the HTTP endpoints as a Retrofit service: Retrofit builds the implementation, and each
 * method returns a Call that sends nothing until execute() or enqueue() is called and can run only
 * once, so clone() it to retry. getOrCreateSession sends client id and secret headers, while every
 * other method sends a user token in the user-jwt-token header. Request bodies and responses pass
 * through the converter set on the Retrofit instance and map to the model classes. Retrofit binds
 * arguments by their annotations, not by position, so the varying parameter order across methods
 * does not change the request.
 */
package com.welritia.kgen.interfaces;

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
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.POST;

import retrofit2.Call;

public interface APIServices {
    /**
     * Unlike the others, this path has no leading slash, so Retrofit resolves it under the base
     * URL's path; the '/'-prefixed paths below keep only the base URL's host.
     */
    @POST("s2s/session")
    Call<SessionResponse> getOrCreateSession(@Header("x-client-id") String clientId, @Header("x-client-secret") String clientSecret, @Body SessionRequest sessionRequest);

    @GET("/fe/users/account/linked-mobile-number")
    Call<LinkedMobileNumberResponse> getLinkedMobileNumber(@Header("user-jwt-token") String userToken);

    @POST("/fe/users/auth/otp/register")
    Call<OtpRequestResponse> requestOtp(@Header("user-jwt-token") String userToken, @Body OtpRequestBody body);

    @POST("/fe/users/auth/otp/verify")
    Call<SingleMessageResponse> verifyOtp(@Header("user-jwt-token") String userToken, @Body OtpVerificationRequestBody body);

    /**
     * Same path as getClaimableRewards; only POST versus GET separates the two, and this call
     * sends no body.
     */
    @POST("/fe/esports/rewards/claim")
    Call<SingleMessageResponse> claimRewards(@Header("user-jwt-token") String userToken);

    @GET("/fe/esports/rewards/claim")
    Call<RewardClaimResponse> getClaimableRewards(@Header("user-jwt-token") String userToken);

    /**
     * The response is a bare JSON array, read into a List.
     */
    @GET("/fe/esports/statistics/historic")
    Call<List<HistoricParticipationResponse>> getHistoricParticipation(@Header("user-jwt-token") String userToken);

    @GET("/fe/esports/tournaments/participated")
    Call<List<String>> getParticipatedTournaments(@Header("user-jwt-token") String userToken);

    @GET("/fe/esports/tournaments/active")
    Call<List<Tournament>> getActiveTournaments(@Header("user-jwt-token") String userToken);

    @POST("/fe/users/k-store/generate-redirect-uri")
    Call<SingleMessageResponse> generateRedirectUri(@Header("user-jwt-token") String userToken);

    /**
     * tournamentId replaces {tournamentUID} in the path, and Retrofit URL-encodes it because
     * encoded is left false.
     */
    @GET("/fe/esports/tournaments/{tournamentUID}")
    Call<Tournament> getTournamentDetails(@Path("tournamentUID") String tournamentId, @Header("user-jwt-token") String userToken);

    @POST("/fe/esports/tournaments/{tournamentUID}/join")
    Call<SingleMessageResponse> joinTournament(@Header("user-jwt-token") String userToken, @Path("tournamentUID") String tournamentId, @Body JoinTournamentRequest request);

    @POST("/fe/esports/tournaments/{tournamentUID}/leave")
    Call<SingleMessageResponse> leaveTournament(@Header("user-jwt-token") String userToken, @Path("tournamentUID") String tournamentId);

    @POST("/fe/esports/tournaments/{tournamentUID}/score")
    Call<SingleMessageResponse> updateTournamentScore(@Header("user-jwt-token") String userToken, @Path("tournamentUID") String tournamentId, @Body ScoreUpdateRequest body);

    @GET("/fe/esports/tournaments/{tournamentUID}/leaderboard")
    Call<TournamentLeaderboardResponse> getTournamentLeaderboard(@Path("tournamentUID") String tournamentId, @Header("user-jwt-token") String userToken);

    @GET("/fe/esports/tournaments/{tournamentUID}/result")
    Call<TournamentResult> getTournamentResult(@Path("tournamentUID") String tournamentId, @Header("user-jwt-token") String userToken);

    @GET("/fe/loyalty/event-reward-user-claims/user")
    Call<KGenDailyRewardHistory> getDailyRewardHistory(@Header("user-jwt-token") String userToken);

    /**
     * Takes a free-form Gson JsonObject rather than a model class, so each caller decides the
     * body's fields.
     */
    @POST("/fe/analytics/px-tracker/events/{eventID}/drop")
    Call<SingleMessageResponse> trackEventDrop(@Path("eventID") String eventID, @Header("user-jwt-token") String userToken, @Body JsonObject body);

    /**
     * eventID fills the path and no body is sent; the reply maps to a single KGenReward.
     */
    @POST("/fe/loyalty/event-reward-user-claims/events/{eventID}")
    Call<KGenReward> claimDailyRewards(@Header("user-jwt-token") String userToken, @Path("eventID") String eventID);

    /**
     * Like claimRewards, a POST that carries only the token header.
     */
    @POST("/fe/wallet/withdraw")
    Call<SingleMessageResponse> withdrawFromWallet(@Header("user-jwt-token") String userToken);

    @GET("/fe/wallet/balance")
    Call<WalletBalanceResponse> getWalletBalance(@Header("user-jwt-token") String userToken);

    @GET("/fe/wallet/transactions")
    Call<WalletTransactionHistoryResponse> getWalletTransactionHistory(@Header("user-jwt-token") String userToken);

    /**
     * Same body and response types as requestOtp, sent to the resend path.
     */
    @POST("/fe/users/auth/otp/resend")
    Call<OtpRequestResponse> resendOtp(@Header("user-jwt-token") String userToken, @Body OtpRequestBody body);
}
