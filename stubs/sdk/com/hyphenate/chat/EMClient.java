// Stand-in for the Hyphenate chat SDK's client, whose service can't be had.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMClient {

    private static final EMClient INSTANCE = new EMClient();
    private final Map<String, String> accounts = new HashMap<>();

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (accounts.containsKey(username)) {
            throw new HyphenateException("user already exist");
        }
        accounts.put(username, password);
    }
}
