// Stand-in for the Hyphenate chat SDK: the options the client is initialised with.
package com.hyphenate.chat;

/**
 * Where the chat service is: the base URL its REST paths ("chat/...") are under.
 */
public class EMOptions {

    private String restServer;

    public void setRestServer(String restServer) {
        this.restServer = restServer;
    }

    String getRestServer() {
        return restServer;
    }
}
