/*
 * Holds a face's name, which WatchFace's engine logs on creation.
 */
package com.lanlevel.common.bean;

public class WatchFaceInfo {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
