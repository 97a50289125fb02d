/*
 * Mirrors RealAuthResponse for the upgrade application: a boolean status and an UpgradeData, which
 * Gson leaves null when the data key is absent.
 */
package com.norriro.task.helper.upgrade;

import java.io.Serializable;

/**
 * 升级申请信息
 */
public class Upgrade implements Serializable
{
    private static final long serialVersionUID = 1L;
    private boolean status;
    private UpgradeData data;
    
    public boolean getStatus()
    {
        return status;
    }
    
    public void setStatus(boolean status)
    {
        this.status = status;
    }
    
    public UpgradeData getData()
    {
        return data;
    }
    
    public void setData(UpgradeData data)
    {
        this.data = data;
    }
    
    @Override
    public String toString()
    {
        // UpgradeData doesn't override toString, so data prints through the inherited
        // ResumeData.toString and its label reads ResumeData.
        return "Upgrade{" + "status=" + status + ", data=" + data + '}';
    }
}
