package io.garvotix.exchange.balance.entity;

import java.util.Map;

/**
 * JSON body of the withdraw pre-check and of the withdraw itself: asset, amount, chain, the
 * address map ("address" plus the tag under its kind), and the RSA-encrypted codes.
 */
public class WithDrawRequest {
    public String asset;
    public String amount;
    public String blockChain;
    public Map<String, String> addrData;
    public String encrypted2FaCode;
    public String encryptedSmsCode;
    public String encryptedEmailCode;
}
