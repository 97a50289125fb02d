/*
 * Holds one wallet detail entry as a serializable bean with plain getters and setters and no
 * toString: when it happened, a status text, a description, whether it is income, and its amount.
 */
package com.norriro.task.helper.wallet;

import java.io.Serializable;

/**
 * 收支明细: one entry; time is in seconds.
 */
public class WalletDataDetailsData implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * java.util.Date and System.currentTimeMillis work in milliseconds, so multiply this by 1000
     * before comparing or formatting it.
     */
    private long time;
    private String status;
    private String description;
    private boolean income;
    /**
     * Kept as float like the amounts in WalletData, so decimal amounts are approximate.
     */
    private float value;
    
    public long getTime()
    {
        return time;
    }
    
    public void setTime(long time)
    {
        this.time = time;
    }
    
    public String getStatus()
    {
        return status;
    }
    
    public void setStatus(String status)
    {
        this.status = status;
    }
    
    public String getDescription()
    {
        return description;
    }
    
    public void setDescription(String description)
    {
        this.description = description;
    }
    
    public boolean getIncome()
    {
        return income;
    }
    
    public void setIncome(boolean income)
    {
        this.income = income;
    }
    
    public float getValue()
    {
        return value;
    }
    
    public void setValue(float value)
    {
        this.value = value;
    }
}
