package io.garvotix.exchange.balance.ui.transferfund.entity;

/**
 * One account choice (spot / futures, by its label) for a side of a transfer.
 */
public class AssetTypeEntity {
    private String assetType;
    private boolean canSelected;
    private boolean selected;

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public boolean isCanSelected() {
        return canSelected;
    }

    public void setCanSelected(boolean canSelected) {
        this.canSelected = canSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
