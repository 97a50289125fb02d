/*
 * Gson fills status and msg from the JSON keys of the same names, and several response types
 * extend this class to add fields of their own.
 */
package com.norriro.task.helper;

import java.io.Serializable;

/**
 * 通用返回: status and msg of a request that answers nothing else.
 */
public class HttpCommonResponse implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * A missing status key leaves false, so an answer without it reads the same as an explicit
     * false.
     */
    private boolean status;
    private String msg;
    
    public boolean getStatus()
    {
        return status;
    }
    
    public void setStatus(boolean status)
    {
        this.status = status;
    }
    
    public String getMsg()
    {
        return msg;
    }
    
    public void setMsg(String msg)
    {
        this.msg = msg;
    }
    
    @Override
    public String toString()
    {
        return "HttpCommonResponse{" + "status=" + status + ", msg='" + msg + '\'' + '}';
    }
}
