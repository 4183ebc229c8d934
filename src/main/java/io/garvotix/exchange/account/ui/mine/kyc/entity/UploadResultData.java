/*
 * Public fields hold a batch id and the array of uploaded entries.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity;

import java.io.Serializable;

/**
 * 上传后返回的结果
 */
public class UploadResultData implements Serializable {
    public String batchId;
    public String[] uploaded;
}
