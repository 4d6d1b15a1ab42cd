/*
 * Serializable bag of item text fields and a tag array, filled through setters; nothing is
 * validated and every field starts null.
 */
package app.bets;

import java.io.Serializable;

/**
 * Serializable holder for an item's text fields and tags.
 */
public class ItemInfo implements Serializable {
    /**
     * Fields are package-private, so other classes in app.bets can read and write them without the
     * accessors.
     */
    String category;
    String description;
    String code;
    String subtitle;
    String title;
    /**
     * setTags and getTags store and return the same array reference, so changes made through
     * either reference are seen by the other.
     */
    String[] tags;
    String type;
    String name;


    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String[] getTags() {
        return tags;
    }

    public String getCategory() {
        return category;
    }

    public String getType() {
        return type;
    }
    public String getDescription() {
        return description;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCode() {
        return code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
