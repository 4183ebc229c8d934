/*
 * Holds a company's status and, nested two levels deep, its name. Reading the name means following
 * detail.basicInfo.name, where any level may be null.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity;

import java.io.Serializable;

/**
 * 公司信息(名字 + 状态)
 */
public class CompanyInfo implements Serializable {

    public String status;
    public Detail detail;

    public class Detail implements Serializable {
        public BasicInfo basicInfo;
        public class BasicInfo implements Serializable {
            public String name;//公司名字
        }
    }
}
