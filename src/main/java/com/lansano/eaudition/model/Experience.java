/*
 * Holds one experience entry as plain strings with getters, setters and a readable form.
 */
package com.lansano.eaudition.model;

/**
 * One kind of experience, the artist's description of it, and whether it is ticked ("1" or "0").
 */
public class Experience {
    /**
     * Fields start empty rather than null, so a new entry's getters and toString work before any
     * setter runs.
     */
    private String experience = "";
    private String description = "";
    private String selected = "";

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // For experience "Acting", selected "1" and description "Stage work", this returns "Acting
        // (1): Stage work".
        return experience + " (" + selected + "): " + description;
    }
}
