/*
 * Holds one message as Gson reads it from JSON keys matching the field names, and also serves as
 * the element type of SystemMessageData's array.
 */
package com.norriro.task.helper.message;

import java.io.Serializable;

/**
 * 系统消息详情. created_at is in milliseconds, unlike the second timestamps elsewhere.
 */
public class MessageDetailData implements Serializable
{
    private static final long serialVersionUID = 1L;
    private int id;
    private String title;
    private String content;
    /**
     * This is a long because a 13-digit millisecond value is above int's limit of 2147483647,
     * which would make Gson fail the parse.
     */
    private long created_at;
    /**
     * Gson sets this field by reflection; there is no setter, so other code can only read it.
     */
    private boolean is_read;
    
    public int getId()
    {
        return id;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public String getContent()
    {
        return content;
    }
    
    public void setContent(String content)
    {
        this.content = content;
    }
    
    public long getCreated_at()
    {
        return created_at;
    }
    
    public void setCreated_at(long created_at)
    {
        this.created_at = created_at;
    }
    
    public boolean getIs_read()
    {
        return is_read;
    }
    
    @Override
    public String toString()
    {
        return "MessageDetailData{" + "id=" + id + ", title='" + title + '\''
            + ", content='" + content + '\'' + ", created_at=" + created_at + ", is_read=" + is_read + '}';
    }
}
