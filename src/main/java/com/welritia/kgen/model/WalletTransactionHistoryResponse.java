/*
 * Models a wallet transaction history reply: three separate lists of Transaction and a
 * last_evaluated_key string, with each Transaction holding one TransactionDescription object. No
 * field has @SerializedName, so with the default Gson converter that KGenClient sets up, each JSON
 * key must equal the Java field name exactly, underscores and all. Parsing fills the outer object,
 * then each list element, then its nested description; the classes hold no logic beyond plain
 * accessors.
 */
package com.welritia.kgen.model;

import java.util.List;

public class WalletTransactionHistoryResponse {
    /**
     * Each of the three lists is filled on its own from its key; no code here relates or merges
     * them, and a list whose key is missing stays null rather than empty, so check before
     * iterating.
     */
    private List<Transaction> fromTransactions;
    /**
     * Binds to the JSON key last_evaluated_key verbatim and is kept as an opaque string that
     * nothing in this class reads or builds; renaming the field, even to camelCase, would leave it
     * null after parsing.
     */
    private String last_evaluated_key;
    private List<Transaction> toTransactions;
    private List<Transaction> transactions;

    public List<Transaction> getFromTransactions() {
        return fromTransactions;
    }

    public String getLast_evaluated_key() {
        return last_evaluated_key;
    }

    public List<Transaction> getToTransactions() {
        return toTransactions;
    }

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public void setFromTransactions(List<Transaction> fromTransactions) {
        this.fromTransactions = fromTransactions;
    }

    public void setLast_evaluated_key(String last_evaluated_key) {
        this.last_evaluated_key = last_evaluated_key;
    }

    public void setToTransactions(List<Transaction> toTransactions) {
        this.toTransactions = toTransactions;
    }

    public void setTransactions(List<Transaction> transactions) {
        this.transactions = transactions;
    }

    /**
     * Declared static so Gson can create list elements without an enclosing
     * WalletTransactionHistoryResponse instance; the same class serves all three lists.
     */
    public static class Transaction {
        /**
         * Primitive int: when the key is absent the amount stays 0, which cannot be told apart
         * from a real zero, and a JSON value that is fractional or beyond the int range, such as
         * 3000000000, makes Gson fail the whole parse instead of truncating.
         */
        private int amount;
        /**
         * Timestamps stay as the raw strings the server sends; no date parsing happens here, so
         * any ordering or comparison is up to the caller.
         */
        private String created_at;
        /**
         * Expected in JSON as a nested object, not a string; a plain string value there fails the
         * parse, and a missing key leaves it null.
         */
        private TransactionDescription description;
        private String from_wallet;
        private String gas_fee_payer;
        private String modified_at;
        private String requesting_system;
        private String sync_status;
        private String to_wallet;
        private String uid;
        private String webhook_url;

        public int getAmount() {
            return amount;
        }

        public String getCreated_at() {
            return created_at;
        }

        public TransactionDescription getDescription() {
            return description;
        }

        public String getFrom_wallet() {
            return from_wallet;
        }

        public String getGas_fee_payer() {
            return gas_fee_payer;
        }

        public String getModified_at() {
            return modified_at;
        }

        public String getRequesting_system() {
            return requesting_system;
        }

        public String getSync_status() {
            return sync_status;
        }

        public String getTo_wallet() {
            return to_wallet;
        }

        public String getUid() {
            return uid;
        }

        public String getWebhook_url() {
            return webhook_url;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDescription(TransactionDescription description) {
            this.description = description;
        }

        public void setFrom_wallet(String from_wallet) {
            this.from_wallet = from_wallet;
        }

        public void setGas_fee_payer(String gas_fee_payer) {
            this.gas_fee_payer = gas_fee_payer;
        }

        public void setModified_at(String modified_at) {
            this.modified_at = modified_at;
        }

        public void setRequesting_system(String requesting_system) {
            this.requesting_system = requesting_system;
        }

        public void setSync_status(String sync_status) {
            this.sync_status = sync_status;
        }

        public void setTo_wallet(String to_wallet) {
            this.to_wallet = to_wallet;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setWebhook_url(String webhook_url) {
            this.webhook_url = webhook_url;
        }

        /**
         * One flat class carries fields for several kinds of transaction, with loyalty, platform
         * and reward fields side by side; keys a given reply leaves out stay null for the strings
         * and 0 or false for the primitives, so a 0 amount or a false flag alone does not show
         * that its group applies.
         */
        public static class TransactionDescription {
            private String brandName;
            private String eventName;
            private String gameName;
            /**
             * Like the other int amounts here, a missing key reads as 0 and a fractional or
             * over-range number fails parsing.
             */
            private int loyaltyProtocolTxnAmount;
            private String loyaltyProtocolTxnDescription;
            private String loyaltyProtocolTxnName;
            private int platformProtocolsTxnAmount;
            private String platformProtocolsTxnDescription;
            private String platformProtocolsTxnName;
            private String platformProtocolsTxnType;
            private int rewardAmount;
            /**
             * The JSON key must be exactly rewardsProtocol_isAutoJoinTxn, underscore and inner
             * "is" included, and a missing key reads as false; the accessor adds the boolean "is"
             * prefix, giving isRewardsProtocol_isAutoJoinTxn.
             */
            private boolean rewardsProtocol_isAutoJoinTxn;
            private String type;

            public String getBrandName() {
                return brandName;
            }

            public String getEventName() {
                return eventName;
            }

            public String getGameName() {
                return gameName;
            }

            public int getLoyaltyProtocolTxnAmount() {
                return loyaltyProtocolTxnAmount;
            }

            public String getLoyaltyProtocolTxnDescription() {
                return loyaltyProtocolTxnDescription;
            }

            public String getLoyaltyProtocolTxnName() {
                return loyaltyProtocolTxnName;
            }

            public int getPlatformProtocolsTxnAmount() {
                return platformProtocolsTxnAmount;
            }

            public String getPlatformProtocolsTxnDescription() {
                return platformProtocolsTxnDescription;
            }

            public String getPlatformProtocolsTxnName() {
                return platformProtocolsTxnName;
            }

            public String getPlatformProtocolsTxnType() {
                return platformProtocolsTxnType;
            }

            public int getRewardAmount() {
                return rewardAmount;
            }

            public String getType() {
                return type;
            }

            public boolean isRewardsProtocol_isAutoJoinTxn() {
                return rewardsProtocol_isAutoJoinTxn;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public void setEventName(String eventName) {
                this.eventName = eventName;
            }

            public void setGameName(String gameName) {
                this.gameName = gameName;
            }

            public void setLoyaltyProtocolTxnAmount(int loyaltyProtocolTxnAmount) {
                this.loyaltyProtocolTxnAmount = loyaltyProtocolTxnAmount;
            }

            public void setLoyaltyProtocolTxnDescription(String loyaltyProtocolTxnDescription) {
                this.loyaltyProtocolTxnDescription = loyaltyProtocolTxnDescription;
            }

            public void setLoyaltyProtocolTxnName(String loyaltyProtocolTxnName) {
                this.loyaltyProtocolTxnName = loyaltyProtocolTxnName;
            }

            public void setPlatformProtocolsTxnAmount(int platformProtocolsTxnAmount) {
                this.platformProtocolsTxnAmount = platformProtocolsTxnAmount;
            }

            public void setPlatformProtocolsTxnDescription(String platformProtocolsTxnDescription) {
                this.platformProtocolsTxnDescription = platformProtocolsTxnDescription;
            }

            public void setPlatformProtocolsTxnName(String platformProtocolsTxnName) {
                this.platformProtocolsTxnName = platformProtocolsTxnName;
            }

            public void setPlatformProtocolsTxnType(String platformProtocolsTxnType) {
                this.platformProtocolsTxnType = platformProtocolsTxnType;
            }

            public void setRewardAmount(int rewardAmount) {
                this.rewardAmount = rewardAmount;
            }

            public void setRewardsProtocol_isAutoJoinTxn(boolean rewardsProtocol_isAutoJoinTxn) {
                this.rewardsProtocol_isAutoJoinTxn = rewardsProtocol_isAutoJoinTxn;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
