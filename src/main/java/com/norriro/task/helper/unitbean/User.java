/*
 * Holds a person's profile: id, names, contact details, gender, an int birthday, deploy and get
 * limits, a role, a tag array, a group id and a task id. Accessors only store and return values.
 * The static buildFromCustomerInfo copies most profile fields out of a CustomerInfo's data part
 * into a new User. The employer, customer and sign classes extend it, so adding or renaming a
 * field here changes them all.
 */
package com.norriro.task.helper.unitbean;

import com.norriro.task.friends.detail.CustomerTag;
import com.norriro.task.helper.CustomerInfo;

import java.io.Serializable;

public class User implements Serializable
{
    
    private String photo;
    private String nickname;
    private String realname;
    private int id;
    private String cellphone;
    private String gender;
    private int birthday;
    private int max_deploy;
    private int max_get;
    private String role;
    private String email;
    private CustomerTag[] tags;
    private String group_id;
    /**
     * Not filled by buildFromCustomerInfo, so it must be set separately with setTaskId.
     */
    private int taskId;
    
    public int getBirthday()
    {
        return birthday;
    }
    
    public void setBirthday(int birthday)
    {
        this.birthday = birthday;
    }
    
    public String getRole()
    {
        return role;
    }
    
    public void setRole(String role)
    {
        this.role = role;
    }
    
    public String getGender()
    {
        return gender;
    }
    
    public void setGender(String gender)
    {
        this.gender = gender;
    }
    
    public String getNickname()
    {
        return nickname;
    }
    
    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }
    
    public String getCellphone()
    {
        return cellphone;
    }
    
    public void setCellphone(String cellphone)
    {
        this.cellphone = cellphone;
    }
    
    public String getPhoto()
    {
        return photo;
    }
    
    public void setPhoto(String photo)
    {
        this.photo = photo;
    }
    
    public int getMax_deploy()
    {
        return max_deploy;
    }
    
    public void setMax_deploy(int max_deploy)
    {
        this.max_deploy = max_deploy;
    }
    
    public int getId()
    {
        return id;
    }
    
    public void setId(int id)
    {
        this.id = id;
    }
    
    public String getEmail()
    {
        return email;
    }
    
    public void setEmail(String email)
    {
        this.email = email;
    }
    
    public int getMax_get()
    {
        return max_get;
    }
    
    public void setMax_get(int max_get)
    {
        this.max_get = max_get;
    }
    
    public String getRealname()
    {
        return realname;
    }
    
    public void setRealname(String realname)
    {
        this.realname = realname;
    }
    
    public CustomerTag[] getTags()
    {
        return tags;
    }
    
    public void setTags(CustomerTag[] tags)
    {
        this.tags = tags;
    }
    
    public String getGroup_id()
    {
        return group_id;
    }
    
    public int getTaskId()
    {
        return taskId;
    }
    
    public void setTaskId(int taskId)
    {
        this.taskId = taskId;
    }
    
    public void setGroup_id(String group_id)
    {
        this.group_id = group_id;
    }
    
    /**
     * Reads customerInfo.getData() once and copies id, birthday, nickname, email, cellphone,
     * max_get, gender, role, max_deploy, realname and photo; tags, group_id and taskId are not set
     * and stay null, null and 0. A null customerInfo or a null data part throws
     * NullPointerException before any return.
     */
    public static User buildFromCustomerInfo(CustomerInfo customerInfo)
    {
        User user = new User();
        CustomerInfo.Data data = customerInfo.getData();
        user.setId(data.getId());
        // The (int) cast narrows the source value, so anything outside the int range or with a
        // fraction does not survive unchanged.
        user.setBirthday((int)data.getBirthday());
        user.setNickname(data.getNickname());
        user.setEmail(data.getEmail());
        user.setCellphone(data.getCellphone());
        // The source getters are camelCase; for example, getMaxGet feeds setMax_get.
        user.setMax_get(data.getMaxGet());
        user.setGender(data.getGender());
        user.setRole(data.getRole());
        user.setMax_deploy(data.getMaxDeploy());
        user.setRealname(data.getRealname());
        user.setPhoto(data.getPhoto());
        return user;
    }
}
