/*
 * Holds one filter category's id, name and selection flag with the list of its values. Because it
 * is Serializable, it and its FilterSubCategory items can travel in an Intent extra.
 */
package com.lansano.eaudition.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A filter category (id and name) with its values. Passed between screens as an extra.
 */
public class FilterCategory implements Serializable {
    private String id;
    private String value;
    private boolean selection;
    /**
     * getList on a new category returns an empty list, not null. setList stores the given list
     * itself.
     */
    private ArrayList<FilterSubCategory> list = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }

    public ArrayList<FilterSubCategory> getList() {
        return list;
    }

    public void setList(ArrayList<FilterSubCategory> list) {
        this.list = list;
    }
}
