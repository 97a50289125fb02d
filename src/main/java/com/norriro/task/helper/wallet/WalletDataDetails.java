/*
 * Holds one page of wallet details, its page number, the URL of the following page and the entries
 * of this page, as a serializable bean with plain getters and setters.
 */
package com.norriro.task.helper.wallet;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 收支明细的一页; next_page_url is empty on the last page.
 */
public class WalletDataDetails implements Serializable
{
    private static final long serialVersionUID = 1L;
    private int current_page;
    private String next_page_url;
    /**
     * toString passes this to Arrays.toString, which prints null for an unset array. Otherwise
     * each entry prints in Object's default form, since WalletDataDetailsData has no toString.
     */
    private WalletDataDetailsData[] data;
    
    public int getCurrent_page()
    {
        return current_page;
    }
    
    public void setCurrent_page(int current_page)
    {
        this.current_page = current_page;
    }
    
    public String getNext_page_url()
    {
        return next_page_url;
    }
    
    public void setNext_page_url(String next_page_url)
    {
        this.next_page_url = next_page_url;
    }
    
    public WalletDataDetailsData[] getData()
    {
        return data;
    }
    
    public void setData(WalletDataDetailsData[] data)
    {
        this.data = data;
    }
    
    @Override
    public String toString()
    {
        return "WalletDataDetails{" + "current_page=" + current_page
            + ", next_page_url='" + next_page_url + '\'' + ", data=" + Arrays.toString(data) + '}';
    }
}
