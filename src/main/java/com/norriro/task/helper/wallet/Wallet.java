/*
 * Holds a wallet response, a status flag and the WalletData body, with getters, setters and a
 * toString that nests the body's own toString and prints null when the body is unset.
 */
package com.norriro.task.helper.wallet;

import java.io.Serializable;

/**
 * 钱包信息
 */
public class Wallet implements Serializable
{
    private static final long serialVersionUID = 1L;
    private boolean status;
    private WalletData data;
    
    public boolean getStatus()
    {
        return status;
    }
    
    public void setStatus(boolean status)
    {
        this.status = status;
    }
    
    public WalletData getData()
    {
        return data;
    }
    
    public void setData(WalletData data)
    {
        this.data = data;
    }
    
    @Override
    public String toString()
    {
        return "Wallet{" + "status=" + status + ", data=" + data + '}';
    }
}
