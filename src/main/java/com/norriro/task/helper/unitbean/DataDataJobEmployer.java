/*
 * Extends User with employer account details: timestamps and login time as strings, deploy and
 * auth counters as ints, a device code, an avatar, the last login city, a real_info object and a
 * token. Fields are only stored and returned, and the no-argument constructor leaves every added
 * field at its default of null or 0.
 */
package com.norriro.task.helper.unitbean;

public class DataDataJobEmployer extends User
{
    
    /**
     * A String here, while DataData and DataDataJobComments hold created_at as an int, so the two
     * need converting before comparison.
     */
    private String created_at;
    private int current_deploy;
    private int real_auth_stats;
    private String updated_at;
    private String login_time;
    private String device_code;
    private String avatar;
    private String last_login_city;
    private DataDataJobEmployerReal_info real_info;
    /**
     * Kept on the object and written out with it when the instance is serialized, since the field
     * is not transient.
     */
    private String token;
    
    /**
     * Runs User's no-argument constructor implicitly, so inherited fields also start at their
     * defaults.
     */
    public DataDataJobEmployer()
    {
        // do nothing
    }
    
    public String getCreated_at()
    {
        return created_at;
    }
    
    public void setCreated_at(String created_at)
    {
        this.created_at = created_at;
    }
    
    public String getAvatar()
    {
        return avatar;
    }
    
    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }
    
    public String getLast_login_city()
    {
        return last_login_city;
    }
    
    public void setLast_login_city(String last_login_city)
    {
        this.last_login_city = last_login_city;
    }
    
    public DataDataJobEmployerReal_info getReal_info()
    {
        return real_info;
    }
    
    public void setReal_info(DataDataJobEmployerReal_info real_info)
    {
        this.real_info = real_info;
    }
    
    public String getToken()
    {
        return token;
    }
    
    public void setToken(String token)
    {
        this.token = token;
    }
    
    public int getCurrent_deploy()
    {
        return current_deploy;
    }
    
    public void setCurrent_deploy(int current_deploy)
    {
        this.current_deploy = current_deploy;
    }
    
    public int getReal_auth_stats()
    {
        return real_auth_stats;
    }
    
    public void setReal_auth_stats(int real_auth_stats)
    {
        this.real_auth_stats = real_auth_stats;
    }
    
    public String getUpdated_at()
    {
        return updated_at;
    }
    
    public void setUpdated_at(String updated_at)
    {
        this.updated_at = updated_at;
    }
    
    public String getLogin_time()
    {
        return login_time;
    }
    
    public void setLogin_time(String login_time)
    {
        this.login_time = login_time;
    }
    
    public String getDevice_code()
    {
        return device_code;
    }
    
    public void setDevice_code(String device_code)
    {
        this.device_code = device_code;
    }
}
