/*
 * Pairs an ID type string with a checked flag; checked starts false and only changes through
 * setChecked.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity;

import java.io.Serializable;

public class IdTypeResult implements Serializable {
    private String idType;
    private boolean checked;
    public IdTypeResult(String idType){
        this.idType = idType;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
