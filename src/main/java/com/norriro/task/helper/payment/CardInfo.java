/*
 * Pairs an integer status code with one CardInfoData payload through plain accessors; unlike the
 * sibling wrappers that use a boolean, status here is an int that starts at 0.
 */
package com.norriro.task.helper.payment;

import java.io.Serializable;

/**
 * 获取银行卡列表的数据
 * 
 */
public class CardInfo implements Serializable
{
    private static final long serialVersionUID = -8191379180985142554L;
    private CardInfoData data;
    private int status;
    
    public int getStatus()
    {
        return status;
    }
    
    public void setStatus(int status)
    {
        this.status = status;
    }
    
    public CardInfoData getData()
    {
        return data;
    }
    
    public void setData(CardInfoData data)
    {
        this.data = data;
    }
    
    @Override
    public String toString()
    {
        // A null payload appears as data=null.
        return "CardInfo{" + "status=" + status + ", data=" + data + '}';
    }
    
}
