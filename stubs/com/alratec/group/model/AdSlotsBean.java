// Stand-in for the alratec group SDK class of the same name; written only from how the project calls it.
package com.alratec.group.model;

/** A slot's configuration; the host keeps one per ad type and hands each worker its buyer and forward entries. */
public class AdSlotsBean {

    /** One channel entry of the slot: its id ("channel_type"), the channel's SDK (app) id and slot id, and whether it bids. */
    public static class BuyerBean {
        private final String id;
        private final String sdkId;
        private final String slotId;
        private final boolean bidding;

        public BuyerBean(String id, String sdkId, String slotId, boolean bidding) {
            this.id = id;
            this.sdkId = sdkId;
            this.slotId = slotId;
            this.bidding = bidding;
        }

        public String getId() {
            return id;
        }

        public String getSdkId() {
            return sdkId;
        }

        public String getSlotId() {
            return slotId;
        }

        public boolean isBidding() {
            return bidding;
        }
    }

    /** The slot's forward entry; workers only keep it. */
    public static class ForwardBean {
    }
}
