/*
 * Pairs a boolean status flag with one MessageDetailData payload through plain accessors; toString
 * shows both, printing null when no payload is set.
 */
package com.norriro.task.helper.message;

import java.io.Serializable;

public class MessageDetail implements Serializable
{
    /**
     * Altering this number stops previously serialized instances from deserializing into this
     * class.
     */
    private static final long serialVersionUID = -2219545566540576962L;
    
    private boolean status;
    
    private MessageDetailData data;
    
    public boolean getStatus()
    {
        return status;
    }
    
    public void setStatus(boolean status)
    {
        this.status = status;
    }
    
    public MessageDetailData getData()
    {
        return data;
    }
    
    public void setData(MessageDetailData data)
    {
        this.data = data;
    }
    
    @Override
    public String toString()
    {
        return "MessageDetail{" + "status=" + status + ", data=" + data + '}';
    }
}
