package com.wellebex.udb.response.user;

/** Names of the apps that share the account. */
public class RelationAppRes {
    private String clientNames;

    public String getClientNames() {
        return clientNames;
    }

    public void setClientNames(String clientNames) {
        this.clientNames = clientNames;
    }
}
