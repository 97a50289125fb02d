/*
 * Holds one application as Gson reads it: its id, status, creation time, group id and applying
 * customer, under JSON keys equal to the field names. Two signs types in other packages extend it
 * unchanged.
 */
package com.norriro.task.helper.unitbean;

import java.io.Serializable;

/**
 * 报名情况: one application to a job; status as in the task units (1 pending, 3 accepted, ...).
 */
public class DataDataJobSigns implements Serializable
{
    /**
     * With no declared serialVersionUID, the JVM derives one from the class shape, so adding or
     * removing a field changes it.
     */
    private int id;
    private int status;
    private int created_at;
    private String group_id;
    private DataDataJobSignsCustomer customer;
    
    public int getId()
    {
        return id;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public int getStatus()
    {
        return status;
    }
    
    public void setStatus(int status)
    {
        this.status = status;
    }
    
    public int getCreated_at()
    {
        return created_at;
    }
    
    public void setCreated_at(int created_at)
    {
        this.created_at = created_at;
    }
    
    public String getGroup_id()
    {
        return group_id;
    }
    
    public void setGroup_id(String group_id)
    {
        this.group_id = group_id;
    }
    
    public DataDataJobSignsCustomer getCustomer()
    {
        return customer;
    }
    
    public void setCustomer(DataDataJobSignsCustomer customer)
    {
        this.customer = customer;
    }
}
