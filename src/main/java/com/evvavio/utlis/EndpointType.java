/*
 * Marks a route endpoint as start or end, with integer codes 0 and 1.
 */
package com.evvavio.utlis;

/**
 * 终点类型
 */
public enum EndpointType {

    Start(0), End(1);

    EndpointType(int value) {
        this.value = value;
    }

    /**
     * 获取值
     *
     * @return
     */
    public int getValue() {
        return value;
    }

    private int value;
}
