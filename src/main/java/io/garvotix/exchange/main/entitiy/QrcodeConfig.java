package io.garvotix.exchange.main.entitiy;

import java.util.List;

/**
 * One configured file group of GET getQrcodeList, e.g. fileType "opsQrCode" with its entries.
 */
public class QrcodeConfig {

    public String fileType;
    public List<Item> data;

    public static class Item {
        public String name;
    }
}
