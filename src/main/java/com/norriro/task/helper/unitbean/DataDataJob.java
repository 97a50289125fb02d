/*
 * Describes a job inside a task unit: counts, prices, a title and type, start and end times held
 * as long, a time limit, a sticky flag, the posting employer, and arrays of signs and comments.
 * All members are fields with plain getters and setters that store and return references as given,
 * so arrays passed to a setter are shared with the caller. Being Serializable, it has its nested
 * employer, sign and comment objects written along with it by default serialization, so they must
 * be serializable as well.
 */
package com.norriro.task.helper.unitbean;

import java.io.Serializable;

public class DataDataJob implements Serializable
{
    
    private int total;
    private DataDataJobSigns[] signs;
    private DataDataJobEmployer employer;
    /**
     * Declared long, unlike the int time fields in DataData, so it can hold values above
     * 2147483647.
     */
    private long start_at;
    private int customer_price;
    private int id;
    /**
     * An array of strings kept exactly as passed in, including its order.
     */
    private String[] submit_struct;
    private String title;
    /**
     * customer_price is an int while this is a float; mixing them in arithmetic promotes the
     * result to float.
     */
    private float price;
    private int browse_counter;
    private String job_type;
    private long end_at;
    private int time_limit;
    private int prepay;
    private int applied;
    /**
     * Read through getIs_sticky; the get prefix on a boolean is still a valid bean getter.
     */
    private boolean is_sticky;
    /**
     * Elements are DataDataJobComments, whose comment and customer parts come from the taskcenter
     * friendtask package.
     */
    private DataDataJobComments[] comments;
    
    public int getTotal()
    {
        return total;
    }
    
    public void setTotal(int total)
    {
        this.total = total;
    }
    
    public DataDataJobSigns[] getSigns()
    {
        return signs;
    }
    
    public void setSigns(DataDataJobSigns[] signs)
    {
        this.signs = signs;
    }
    
    public DataDataJobEmployer getEmployer()
    {
        return employer;
    }
    
    public void setEmployer(DataDataJobEmployer employer)
    {
        this.employer = employer;
    }
    
    public long getStart_at()
    {
        return start_at;
    }
    
    public void setStart_at(long start_at)
    {
        this.start_at = start_at;
    }
    
    public int getCustomer_price()
    {
        return customer_price;
    }
    
    public void setCustomer_price(int customer_price)
    {
        this.customer_price = customer_price;
    }
    
    public int getId()
    {
        return id;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public String[] getSubmit_struct()
    {
        return submit_struct;
    }
    
    public void setSubmit_struct(String[] submit_struct)
    {
        this.submit_struct = submit_struct;
    }
    
    public String getTitle()
    {
        return title;
    }
    
    public void setTitle(String title)
    {
        this.title = title;
    }
    
    public float getPrice()
    {
        return price;
    }
    
    public void setPrice(float price)
    {
        this.price = price;
    }
    
    public int getBrowse_counter()
    {
        return browse_counter;
    }
    
    public void setBrowse_counter(int browse_counter)
    {
        this.browse_counter = browse_counter;
    }
    
    public String getJob_type()
    {
        return job_type;
    }
    
    public void setJob_type(String job_type)
    {
        this.job_type = job_type;
    }
    
    public long getEnd_at()
    {
        return end_at;
    }
    
    public void setEnd_at(long end_at)
    {
        this.end_at = end_at;
    }
    
    public int getTime_limit()
    {
        return time_limit;
    }
    
    public void setTime_limit(int time_limit)
    {
        this.time_limit = time_limit;
    }
    
    public int getPrepay()
    {
        return prepay;
    }
    
    public void setPrepay(int prepay)
    {
        this.prepay = prepay;
    }
    
    public int getApplied()
    {
        return applied;
    }
    
    public void setApplied(int applied)
    {
        this.applied = applied;
    }
    
    public boolean getIs_sticky()
    {
        return is_sticky;
    }
    
    public void setIs_sticky(boolean is_sticky)
    {
        this.is_sticky = is_sticky;
    }
    
    public DataDataJobComments[] getComments()
    {
        return comments;
    }
    
    public void setComments(DataDataJobComments[] comments)
    {
        this.comments = comments;
    }
    
}
