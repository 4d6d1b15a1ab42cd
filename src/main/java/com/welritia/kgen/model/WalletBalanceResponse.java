/*
 * Carries a wallet balance reply as Gson fills it from JSON: each field is bound to its server key
 * by @SerializedName, so the Java name and the wire name can differ. Every number and flag is
 * boxed, so a key missing from the reply leaves the field null instead of 0 or false, and callers
 * must null-check before unboxing. The accessors only read and write fields; nothing here
 * computes, checks or relates one balance to another.
 */
package com.welritia.kgen.model;

import com.google.gson.annotations.SerializedName;

public class WalletBalanceResponse {

    /**
     * Gson matches the annotation string, not the field name, so renaming the field is harmless
     * but editing the string stops the value from binding; the server keys mix snake_case and
     * camelCase, as the nudge threshold and withdraw minimum keys show, so copy each key exactly.
     */
    @SerializedName("bonus_balance")
    private Integer bonusBalance;

    @SerializedName("bought_balance")
    private Integer boughtBalance;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("earned_balance")
    private Integer earnedBalance;

    @SerializedName("earnedKCashNudgeThreshold")
    private Integer earnedKCashNudgeThreshold;

    /**
     * One field backs two accessor pairs, getIsLazyBalanceUpdated/setIsLazyBalanceUpdated and
     * getLazyBalanceUpdated/setLazyBalanceUpdated, so a write through either setter is seen by
     * both getters.
     */
    @SerializedName("is_lazy_balance_updated")
    private Boolean isLazyBalanceUpdated;

    @SerializedName("lazy_balance")
    private Integer lazyBalance;

    @SerializedName("lazy_balance_delta")
    private Integer lazyBalanceDelta;

    @SerializedName("minWalletBalToWithdraw")
    private Integer minWalletBalToWithdraw;

    @SerializedName("modified_at")
    private String modifiedAt;

    @SerializedName("on_chain_balance")
    private Integer onChainBalance;

    @SerializedName("wallet_address")
    private String walletAddress;

    @SerializedName("wallet_transaction_error")
    private Boolean walletTransactionError;

    public Integer getBonusBalance() { return bonusBalance; }
    public Integer getBoughtBalance() { return boughtBalance; }
    public String getCreatedAt() { return createdAt; }
    public Integer getEarnedBalance() { return earnedBalance; }
    public Integer getEarnedKCashNudgeThreshold() { return earnedKCashNudgeThreshold; }
    public Boolean getIsLazyBalanceUpdated() { return isLazyBalanceUpdated; }
    public Integer getLazyBalance() { return lazyBalance; }
    public Integer getLazyBalanceDelta() { return lazyBalanceDelta; }
    /**
     * Returns the same field as getIsLazyBalanceUpdated; the two names cannot drift apart because
     * neither keeps its own copy.
     */
    public Boolean getLazyBalanceUpdated() { return isLazyBalanceUpdated; }
    public Integer getMinWalletBalToWithdraw() { return minWalletBalToWithdraw; }
    public String getModifiedAt() { return modifiedAt; }
    public Integer getOnChainBalance() { return onChainBalance; }
    public String getWalletAddress() { return walletAddress; }
    public Boolean getWalletTransactionError() { return walletTransactionError; }

    public void setBonusBalance(Integer bonusBalance) { this.bonusBalance = bonusBalance; }
    public void setBoughtBalance(Integer boughtBalance) { this.boughtBalance = boughtBalance; }
    public void setCreatedAt(String created_at) { this.createdAt = created_at; }
    public void setEarnedBalance(Integer earnedBalance) { this.earnedBalance = earnedBalance; }
    public void setEarnedKCashNudgeThreshold(Integer earnedKCashNudgeThreshold) { this.earnedKCashNudgeThreshold = earnedKCashNudgeThreshold; }
    public void setIsLazyBalanceUpdated(Boolean lazyBalanceUpdated) { this.isLazyBalanceUpdated = lazyBalanceUpdated; }
    public void setLazyBalance(Integer lazyBalance) { this.lazyBalance = lazyBalance; }
    public void setLazyBalanceDelta(Integer lazyBalanceDelta) { this.lazyBalanceDelta = lazyBalanceDelta; }
    public void setLazyBalanceUpdated(Boolean lazyBalanceUpdated) { this.isLazyBalanceUpdated = lazyBalanceUpdated; }
    public void setMinWalletBalToWithdraw(Integer minWalletBalToWithdraw) { this.minWalletBalToWithdraw = minWalletBalToWithdraw; }
    public void setModifiedAt(String modifiedAt) { this.modifiedAt = modifiedAt; }
    public void setOnChainBalance(Integer onChainBalance) { this.onChainBalance = onChainBalance; }
    public void setWalletAddress(String walletAddress) { this.walletAddress = walletAddress; }
    public void setWalletTransactionError(Boolean walletTransactionError) { this.walletTransactionError = walletTransactionError; }
}
