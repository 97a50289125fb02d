/*
 * Holds the state, name and ID-card number that Gson reads from the real-auth answer; the employer
 * real-name type in unitbean extends it unchanged.
 */
package com.norriro.task.helper.upgrade;

import java.io.Serializable;

/**
 * 实名认证: status 0 none, 1 under review, 2 passed, 3 failed.
 */
public class RealAuthResponseData implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * A missing status key leaves 0, the same value as the first state listed above, so an absent
     * key and that state can't be told apart.
     */
    private int status;
    private String name;
    private String id_card;
    
    public int getStatus()
    {
        return status;
    }
    
    public void setStatus(int status)
    {
        this.status = status;
    }
    
    public String getName()
    {
        return name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public String getId_card()
    {
        return id_card;
    }
    
    public void setId_card(String id_card)
    {
        this.id_card = id_card;
    }
    
    @Override
    public String toString()
    {
        return "RealAuthResponseData{" + "status=" + status + ", name='" + name + '\''
            + ", id_card='" + id_card + '\'' + '}';
    }
}
