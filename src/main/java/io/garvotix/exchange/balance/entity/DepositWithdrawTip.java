package io.garvotix.exchange.balance.entity;

/**
 * A notice for one asset on one chain (GET api/a/v1/wallet/deposit-withdraw-tips), for example a
 * suspension, with the time service is expected back.
 */
public class DepositWithdrawTip {
    public String assetCode;
    public String blockChain;
    public String tip;
    public String expectAvailableTime;
}
