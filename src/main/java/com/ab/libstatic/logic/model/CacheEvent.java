/*
 * Stores one cached statistics event as a row of the ORMLite "event" table, holding a numeric
 * type, a creation time in milliseconds and a JSON payload kept as text. The constructor turns the
 * JSONObject into a string, and getContents turns a list of stored events back into one JSONArray
 * for upload.
 */
package com.ab.libstatic.logic.model;

import com.j256.ormlite.field.DatabaseField;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.j256.ormlite.table.DatabaseTable;

/**
 * 缓存中的事件
 */
@DatabaseTable(tableName = "event")
public class CacheEvent {
    public static final int EVENT_TYPE_UNKNOWN = -1;

    public static final int EVENT_TYPE_COMMON = 1;

    public static final int EVENT_TYPE_TRAFFIC = 2;

    public static final int EVENT_TYPE_AD = 3;

    /**
     * The database assigns this id when the row is inserted, so it reads 0 before then.
     */
    @DatabaseField(generatedId = true)
    private long eventId;

    @DatabaseField
    private int eventType;

    // 创建时间
    @DatabaseField
    private long createTime;

    @DatabaseField
    private String content;



    /**
     * ORMLite builds loaded rows through this no-argument constructor, which gives an unknown type
     * and an empty content string.
     */
    public CacheEvent() {
        this(EVENT_TYPE_UNKNOWN, null);
    }
    public CacheEvent(int eventType, JSONObject data) {
        this.eventType = eventType;
        this.createTime = System.currentTimeMillis();
        if (data != null) {
            this.content = data.toString();
        }
        // Content is never null after construction: null data stores "" instead.
        if (this.content == null) {
            this.content = "";
        }
    }

    /**
     * A null or empty list gives null, not an empty array. A row whose content does not parse as a
     * JSON object, such as "", is logged and skipped, so the array can be shorter than the list or
     * even empty.
     */
    public static JSONArray getContents(List<CacheEvent> events) {
        if (events == null || events.isEmpty()) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (CacheEvent event : events) {
            try{
                array.put(new JSONObject(event.getContent()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getEventId() {
        return eventId;
    }

    public int getEventType() {
        return eventType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

}
