/*
 * Holds the two withdrawal account strings of a wallet as a serializable bean. Its toString quotes
 * each value, so an unset field prints as null inside quotes.
 */
package com.norriro.task.helper.wallet;

import java.io.Serializable;

/**
 * 提现账户: the bank card number and the Alipay account.
 */
public class WalletDataAccounts implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String bank;
    private String alipay;
    
    public String getBank()
    {
        return bank;
    }
    
    public void setBank(String bank)
    {
        this.bank = bank;
    }
    
    public String getAlipay()
    {
        return alipay;
    }
    
    public void setAlipay(String alipay)
    {
        this.alipay = alipay;
    }
    
    @Override
    public String toString()
    {
        return "WalletDataAccounts{" + "bank='" + bank + '\'' + ", alipay='" + alipay + '\'' + '}';
    }
}
