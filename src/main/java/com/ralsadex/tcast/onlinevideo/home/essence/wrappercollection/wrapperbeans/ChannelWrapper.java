/*
 * Channel header entry carrying an id, a title and the channel's items, which the collection
 * places after the header. Equality and hashing use only the id, and two null ids count as equal.
 */
package com.ralsadex.tcast.onlinevideo.home.essence.wrappercollection.wrapperbeans;

import com.ralsadex.tcast.databean.TempChannelItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 *  块标题栏的数据抽象
 */

public class ChannelWrapper extends BaseWrapper {
    private String id;
    private String title;
    private List<ItemWrapper> items = new ArrayList<>();
    /**
     * Starts with itemsCount default placeholder items, so sizes and positions count them before
     * real items are set.
     */
    public ChannelWrapper(TempChannelItemBean channel, int itemsCount) {
        super(CHANNEL_WRAPPER);
        this.id = channel.getChannelId();
        this.title = channel.getChannel();
        for (int i = 0; i < itemsCount; i++) {
            this.items.add(WrapperFactory.createDefaultItemWrapper());
        }
    }

    /**
     * Replaces the list reference itself; getItemsCount and getItems then follow the new list.
     */
    public void setItems(List<ItemWrapper> items) {
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the live list, so additions made through it change getItemsCount.
     */
    public List<ItemWrapper> getItems() {
        return items;
    }



    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChannelWrapper that = (ChannelWrapper) o;

        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
