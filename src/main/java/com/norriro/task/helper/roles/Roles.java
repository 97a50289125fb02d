/*
 * Pairs a boolean status flag with one RolesData payload, which holds the tag map and hot list;
 * toString nests RolesData's text inside its own.
 */
package com.norriro.task.helper.roles;

import java.io.Serializable;

/**
 * 招聘需求界面
 * 
 */
public class Roles implements Serializable
{
    private static final long serialVersionUID = 7067065166038950152L;
    private boolean status;
    /**
     * Stays null until setData is called.
     */
    private RolesData data;
    
    public boolean getStatus()
    {
        return status;
    }
    
    public void setStatus(boolean status)
    {
        this.status = status;
    }
    
    public RolesData getData()
    {
        return data;
    }
    
    public void setData(RolesData data)
    {
        this.data = data;
    }
    
    @Override
    public String toString()
    {
        return "Roles{" + "status=" + status + ", data=" + data + '}';
    }
    
}
