/*
 * A loaded content page: its type, the channel's page object and the item now in view.
 */
package com.rh.sdk.model.itemData;

public class ContentPage {
    public int type;
    public Object item;
    public ContentItem contentItem;

    public void setType(int type) { this.type = type; }

    public int getType() { return type; }

    public void setItem(Object item) { this.item = item; }

    public Object getItem() { return item; }

    public void setContentItem(ContentItem contentItem) { this.contentItem = contentItem; }

    public ContentItem getContentItem() { return contentItem; }
}
