/*
 * Holds one comment entry of a job: an int creation time, an id, the comment body and the
 * commenting customer. The body and customer use types from the taskcenter friendtask package
 * rather than the DataDataJobCommentsComment and DataDataJobCommentsCustomer classes in this
 * package, so changing those local classes does not affect this one.
 */
package com.norriro.task.helper.unitbean;

import com.norriro.task.taskcenter.friendtask.TaskCenterMyFriendsListResponseDataDataJobCommentsComment;
import com.norriro.task.taskcenter.friendtask.TaskCenterMyFriendsListResponseDataDataJobCommentsCustomer;

import java.io.Serializable;

public class DataDataJobComments implements Serializable
{
    /**
     * An int, matching DataData's created_at but not the String created_at of DataDataJobEmployer.
     */
    private int created_at;
    private TaskCenterMyFriendsListResponseDataDataJobCommentsComment comment;
    private int id;
    private TaskCenterMyFriendsListResponseDataDataJobCommentsCustomer customer;
    
    public int getCreated_at()
    {
        return created_at;
    }
    
    public void setCreated_at(int created_at)
    {
        this.created_at = created_at;
    }
    
    public TaskCenterMyFriendsListResponseDataDataJobCommentsComment getComment()
    {
        return comment;
    }
    
    public void setComment(TaskCenterMyFriendsListResponseDataDataJobCommentsComment comment)
    {
        this.comment = comment;
    }
    
    public int getId()
    {
        return id;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public TaskCenterMyFriendsListResponseDataDataJobCommentsCustomer getCustomer()
    {
        return customer;
    }
    
    public void setCustomer(TaskCenterMyFriendsListResponseDataDataJobCommentsCustomer customer)
    {
        this.customer = customer;
    }
    
}
