/*
 * One ranked customer, with avatar, nickname and income filled by Gson from keys matching the
 * field names.
 */
package com.norriro.task.helper.rank;

import java.io.Serializable;

/**
 * 收入排行: one customer of the list.
 */
public class RankListData implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String avatar;
    private String nickname;
    /**
     * A float keeps only about seven significant digits: 12345678.9 is stored as 12345679, and
     * toString prints it as 1.2345679E7.
     */
    private float total_income;
    
    public String getAvatar()
    {
        return avatar;
    }
    
    public void setAvatar(String avatar)
    {
        this.avatar = avatar;
    }
    
    public String getNickname()
    {
        return nickname;
    }
    
    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }
    
    public float getTotal_income()
    {
        return total_income;
    }
    
    public void setTotal_income(float total_income)
    {
        this.total_income = total_income;
    }
    
    @Override
    public String toString()
    {
        return "RankListData{" + "avatar='" + avatar + '\'' + ", nickname='" + nickname + '\''
            + ", total_income=" + total_income + '}';
    }
}
