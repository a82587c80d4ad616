/*
 * One draw ad for the caller: its type, position in the loaded list, and the channel's ad object.
 */
package com.rh.sdk.model;

public class DrawData<T> {
    public int type;
    public int position;
    public T item;

    public int getType() { return type; }

    public void setType(int type) { this.type = type; }

    public int getPosition() { return position; }

    public void setPosition(int position) { this.position = position; }

    public T getItem() { return item; }

    public void setItem(T item) { this.item = item; }
}
