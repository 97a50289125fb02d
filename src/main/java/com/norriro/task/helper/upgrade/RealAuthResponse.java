/*
 * Pairs a top-level boolean status with the real-name data. Gson leaves data null when the answer
 * has no data key, so check data before reading from it.
 */
package com.norriro.task.helper.upgrade;

import java.io.Serializable;

/**
 * 实名认证信息
 */
public class RealAuthResponse implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * This boolean is separate from the int status inside data.
     */
    private boolean status;
    private RealAuthResponseData data;
    
    public boolean getStatus()
    {
        return status;
    }
    
    public void setStatus(boolean status)
    {
        this.status = status;
    }
    
    public RealAuthResponseData getData()
    {
        return data;
    }
    
    public void setData(RealAuthResponseData data)
    {
        this.data = data;
    }
    
    @Override
    public String toString()
    {
        return "RealAuthResponse{" + "status=" + status + ", data=" + data + '}';
    }
}
