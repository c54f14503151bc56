package com.wellebex.medclientengine.object;

/** One hospital the server can be set to: its id and the name the spinner shows. */
public class HospitalsData {
    private final String id;
    private final String name;

    public HospitalsData(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return name;
    }
}
