/*
 * Holds one comment body: a read flag and the task, employer and reply strings, each with a plain
 * getter and setter; the sample above the fields shows one filled-in value.
 */
package com.norriro.task.helper.unitbean;

import java.io.Serializable;

public class DataDataJobCommentsComment implements Serializable
{
    // "comment": {
    // "is_read": false,
    // "task": "1badf8-efac-473e-bd51-27e8a33294au",
    // "employer": "测试发布者",
    // "reply": "注册"
    // },
    private boolean is_read;
    private String task;
    private String employer;
    private String reply;
    
    /**
     * Returns false until setIs_read(true) is called, since a boolean field starts false.
     */
    public boolean getIs_read()
    {
        return is_read;
    }
    
    public void setIs_read(boolean is_read)
    {
        this.is_read = is_read;
    }
    
    public String getTask()
    {
        return task;
    }
    
    public void setTask(String task)
    {
        this.task = task;
    }
    
    public String getEmployer()
    {
        return employer;
    }
    
    public void setEmployer(String employer)
    {
        this.employer = employer;
    }
    
    public String getReply()
    {
        return reply;
    }
    
    public void setReply(String reply)
    {
        this.reply = reply;
    }
    
}
