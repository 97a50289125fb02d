package com.norriro.task.helper;

/**
 * 修改手机号返回: data holds the customer id and the token after the change.
 */
public class ChangePhoneNumberResponse extends HttpCommonResponse
{
    private static final long serialVersionUID = 1L;
    private LoginResponse data;
    
    public LoginResponse getData()
    {
        return data;
    }
    
    public void setData(LoginResponse data)
    {
        this.data = data;
    }
    
    @Override
    public String toString()
    {
        return "ChangePhoneNumberResponse{" + "status=" + getStatus() + ", msg='" + getMsg() + '\'' + ", data=" + data + '}';
    }
}
