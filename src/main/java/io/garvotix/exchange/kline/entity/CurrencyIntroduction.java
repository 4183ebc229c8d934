package io.garvotix.exchange.kline.entity;

/**
 * Introduction of one asset (GET asset introduction), shown on the K-line "about" page. All
 * values are display strings as the server sends them.
 */
public class CurrencyIntroduction {

    private String introductionName;
    private String introduction;
    private String issueDate;
    private String totalCirculation;
    private String currentCirculation;
    private String crowdfundingPrice;
    private String whitepaperLink;
    private String officialWebsiteLink;
    private String blockchainExplorerLink;
    /** Help-centre (Zendesk) article about the asset; may be absent. */
    private String zendeskLink;

    public String getIntroductionName() {
        return introductionName;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getTotalCirculation() {
        return totalCirculation;
    }

    public String getCurrentCirculation() {
        return currentCirculation;
    }

    public String getCrowdfundingPrice() {
        return crowdfundingPrice;
    }

    public String getWhitepaperLink() {
        return whitepaperLink;
    }

    public String getOfficialWebsiteLink() {
        return officialWebsiteLink;
    }

    public String getBlockchainExplorerLink() {
        return blockchainExplorerLink;
    }

    public String getZendeskLink() {
        return zendeskLink;
    }
}
