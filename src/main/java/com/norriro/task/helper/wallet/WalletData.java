/*
 * Holds five float amounts of a wallet, its withdrawal accounts and one page of details. It is a
 * serializable bean whose getters and setters only read and write the fields, and its toString
 * nests the toString of both child objects.
 */
package com.norriro.task.helper.wallet;

import java.io.Serializable;

/**
 * 钱包: amounts, withdrawal accounts and the first page of details.
 */
public class WalletData implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * The amounts are float, so decimal values such as 0.1 are kept only approximately; round them
     * before showing or comparing them.
     */
    private float balance;
    private float checking;
    private float extracting;
    private float extracted;
    private float paid;
    /**
     * Stays null until set; toString then prints null rather than throwing.
     */
    private WalletDataAccounts accounts;
    private WalletDataDetails details;
    
    public float getBalance()
    {
        return balance;
    }
    
    public void setBalance(float balance)
    {
        this.balance = balance;
    }
    
    public float getChecking()
    {
        return checking;
    }
    
    public void setChecking(float checking)
    {
        this.checking = checking;
    }
    
    public float getExtracting()
    {
        return extracting;
    }
    
    public void setExtracting(float extracting)
    {
        this.extracting = extracting;
    }
    
    public float getExtracted()
    {
        return extracted;
    }
    
    public void setExtracted(float extracted)
    {
        this.extracted = extracted;
    }
    
    public float getPaid()
    {
        return paid;
    }
    
    public void setPaid(float paid)
    {
        this.paid = paid;
    }
    
    public WalletDataAccounts getAccounts()
    {
        return accounts;
    }
    
    public void setAccounts(WalletDataAccounts accounts)
    {
        this.accounts = accounts;
    }
    
    public WalletDataDetails getDetails()
    {
        return details;
    }
    
    public void setDetails(WalletDataDetails details)
    {
        this.details = details;
    }
    
    @Override
    public String toString()
    {
        return "WalletData{" + "balance=" + balance + ", checking=" + checking
            + ", extracting=" + extracting + ", extracted=" + extracted + ", paid=" + paid
            + ", accounts=" + accounts + ", details=" + details + '}';
    }
}
