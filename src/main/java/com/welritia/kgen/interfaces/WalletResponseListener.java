/*
 * Wallet outcome callback: success delivers the balance and transaction history response types
 * that APIServices returns, together, and failure delivers an error string.
 */
package com.welritia.kgen.interfaces;

import androidx.annotation.Keep;

import com.welritia.kgen.model.WalletBalanceResponse;
import com.welritia.kgen.model.WalletTransactionHistoryResponse;

@Keep
public interface WalletResponseListener {
    void onSucceed(WalletBalanceResponse walletBalanceResponse, WalletTransactionHistoryResponse walletTransactionHistoryResponse);

    void onFailed(String error);
}
