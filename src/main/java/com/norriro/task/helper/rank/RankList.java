/*
 * Pairs a boolean status flag with an array of RankListData entries; setData keeps the caller's
 * array itself, not a copy.
 */
package com.norriro.task.helper.rank;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 奖惩列表
 * 
 */
public class RankList implements Serializable
{
    private static final long serialVersionUID = 4234895353529178189L;
    private boolean status;
    private RankListData[] data;
    
    public boolean getStatus()
    {
        return status;
    }
    
    public void setStatus(boolean status)
    {
        this.status = status;
    }
    
    public RankListData[] getData()
    {
        return data;
    }
    
    public void setData(RankListData[] data)
    {
        this.data = data;
    }
    
    @Override
    public String toString()
    {
        // Arrays.toString prints each entry, for example data=[a, b], and prints null for a
        // missing array.
        return "RankList{" + "status=" + status + ", data=" + Arrays.toString(data) + '}';
    }
}
