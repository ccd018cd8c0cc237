package com.lanlevel.common.bean;

/**
 * One row of a settings list: the value stored when it is picked, its text colour and its label.
 */
public class ChoiceBean {

    private final int id;
    private final int color;
    private final String name;

    public ChoiceBean(int id, int color, String name) {
        this.id = id;
        this.color = color;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    /**
     * ArrayAdapter shows each row through toString, so the label is the text the list displays.
     */
    @Override
    public String toString() {
        return name;
    }
}
