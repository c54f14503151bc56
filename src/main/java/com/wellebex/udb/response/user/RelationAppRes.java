package com.wellebex.udb.response.user;

import java.util.List;

/** Names of the apps that share the account. */
public class RelationAppRes {
    private List<String> clientNames;

    public List<String> getClientNames() {
        return clientNames;
    }

    public void setClientNames(List<String> clientNames) {
        this.clientNames = clientNames;
    }
}
