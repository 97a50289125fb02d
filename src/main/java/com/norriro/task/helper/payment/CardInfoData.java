/*
 * Gson fills bankname from the JSON key of the same name; a missing key leaves it null, and
 * toString then prints bankname='null'.
 */
package com.norriro.task.helper.payment;

import java.io.Serializable;

/**
 * 银行卡信息: the bank a card number belongs to.
 */
public class CardInfoData implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String bankname;
    
    public String getBankname()
    {
        return bankname;
    }
    
    public void setBankname(String bankname)
    {
        this.bankname = bankname;
    }
    
    @Override
    public String toString()
    {
        return "CardInfoData{" + "bankname='" + bankname + '\'' + '}';
    }
}
