/*
 * Carries one task unit: numeric ids, price, status and int time values, a group id string,
 * loosely typed explanation and comment values, and nested DataDataJob and DataDataEmployer
 * objects. Every member is a field with a plain getter and setter, so property names follow the
 * snake_case fields; for example, getReminder_time maps to reminder_time. It implements
 * Serializable, so default serialization also writes the nested job and employer, and they must be
 * serializable as well.
 */
package com.norriro.task.helper.unitbean;

import java.io.Serializable;

/**
 * 查询任务单元接口获得的数据
 */
public class DataData implements Serializable
{
    
    private int id;
    private int reminder_time;
    private float price;
    private int updated_at;
    private int status;
    /**
     * Typed as Object[], so any element types are accepted, and callers must check or cast each
     * element.
     */
    private Object[] explanation;
    private String group_id;
    private int created_at;
    private DataDataJob job;
    /**
     * Declared as Object, so a caller must test its runtime type before using it.
     */
    private Object comment;
    /**
     * Kept separately from job; nothing here keeps it equal to job.getId().
     */
    private int job_id;
    private DataDataEmployer employer;
    
    public int getId()
    {
        return id;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public int getReminder_time()
    {
        return reminder_time;
    }
    
    public void setReminder_time(int reminder_time)
    {
        this.reminder_time = reminder_time;
    }
    
    public float getPrice()
    {
        return price;
    }
    
    public void setPrice(float price)
    {
        this.price = price;
    }
    
    public int getUpdated_at()
    {
        return updated_at;
    }
    
    public void setUpdated_at(int updated_at)
    {
        this.updated_at = updated_at;
    }
    
    public int getStatus()
    {
        return status;
    }
    
    public void setStatus(int status)
    {
        this.status = status;
    }
    
    public Object[] getExplanation()
    {
        return explanation;
    }
    
    public void setExplanation(Object[] explanation)
    {
        this.explanation = explanation;
    }
    
    public String getGroup_id()
    {
        return group_id;
    }
    
    public void setGroup_id(String group_id)
    {
        this.group_id = group_id;
    }
    
    public int getCreated_at()
    {
        return created_at;
    }
    
    public void setCreated_at(int created_at)
    {
        this.created_at = created_at;
    }
    
    public DataDataJob getJob()
    {
        return job;
    }
    
    public void setJob(DataDataJob job)
    {
        this.job = job;
    }
    
    public Object getComment()
    {
        return comment;
    }
    
    public void setComment(Object comment)
    {
        this.comment = comment;
    }
    
    public int getJob_id()
    {
        return job_id;
    }
    
    public void setJob_id(int job_id)
    {
        this.job_id = job_id;
    }
    
    public DataDataEmployer getEmployer()
    {
        return employer;
    }
    
    public void setEmployer(DataDataEmployer employer)
    {
        this.employer = employer;
    }
    
}
