/*
 * One item of a content page, copied from the channel's page object by field name.
 */
package com.rh.sdk.model.itemData;

public class ContentItem {
    public String id;
    public int materialType;
    public int position;
    public long videoDuration;

    public void setId(String id) { this.id = id; }

    public String getId() { return id; }

    public void setMaterialType(int materialType) { this.materialType = materialType; }

    public void setPosition(int position) { this.position = position; }

    public void setVideoDuration(long videoDuration) { this.videoDuration = videoDuration; }
}
