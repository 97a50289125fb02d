/*
 * Pairs a boolean status flag with one ResumeData payload; accessors store and return the
 * reference as given, and toString prints the status and the payload's own text form.
 */
package com.norriro.task.helper.resume;

import java.io.Serializable;

/**
 * 简历信息
 * 
 */
public class Resume implements Serializable
{
    private static final long serialVersionUID = -2878234790897071254L;
    
    private boolean status;
    private ResumeData data;
    
    public boolean getStatus()
    {
        return status;
    }
    
    public void setStatus(boolean status)
    {
        this.status = status;
    }
    
    public ResumeData getData()
    {
        return data;
    }
    
    public void setData(ResumeData data)
    {
        this.data = data;
    }
    
    @Override
    public String toString()
    {
        // A null payload prints as data=null.
        return "Resume{" + "status=" + status + ", data=" + data + '}';
    }
    
}
