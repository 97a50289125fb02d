/*
 * Adds the token, customer id and first-login flag to the common status and message of a login
 * answer; Gson fills the inherited fields and the fields declared here alike, from JSON keys that
 * match the field names.
 */
package com.norriro.task.helper;

/**
 * 登录返回: the token and customer id of the logged-in customer; is_new is true on a first login.
 */
public class LoginResponse extends HttpCommonResponse
{
    private static final long serialVersionUID = 1L;
    private String token;
    private int customer_id;
    private boolean is_new;
    
    public String getToken()
    {
        return token;
    }
    
    public void setToken(String token)
    {
        this.token = token;
    }
    
    public int getCustomer_id()
    {
        return customer_id;
    }
    
    public void setCustomer_id(int customer_id)
    {
        this.customer_id = customer_id;
    }
    
    public boolean getIs_new()
    {
        return is_new;
    }
    
    public void setIs_new(boolean is_new)
    {
        this.is_new = is_new;
    }
    
    @Override
    public String toString()
    {
        // The parent's fields are private, so status and msg are read through their getters.
        return "LoginResponse{" + "status=" + getStatus() + ", msg='" + getMsg() + '\'' + ", token='" + token + '\''
            + ", customer_id=" + customer_id + ", is_new=" + is_new + '}';
    }
}
