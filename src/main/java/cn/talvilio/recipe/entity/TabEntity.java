/*
 * Describes one tab: a title plus an optional icon resource id, a type string and an extra string.
 * The overloaded constructors fill different subsets; anything left out stays null, or 0 for the
 * resource id, and can be set later.
 */
package cn.talvilio.recipe.entity;

public class TabEntity {

    private String title;
    private String type;
    private String other;

    public TabEntity(String title) {
        this.title = title;
    }

    public String getOther() {
        return other;
    }

    /**
     * Declared among the methods but is an ordinary field; constructors without an int argument
     * leave it 0.
     */
    private int resId;

    public int getResId() {
        return resId;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public TabEntity(String title, int resId) {
        this.title = title;
        this.resId = resId;
    }
    public TabEntity(String title, int resId,String type) {
        this.title = title;
        this.resId = resId;
        this.type = type;
    }
    /**
     * This overload takes two strings after the title, so resId stays 0.
     */
    public TabEntity(String title, String type,String other ) {
        this.title = title;
        this.type = type;
        this.other = other;
    }

    public TabEntity(String title, int resId,String type,String other) {
        this.title = title;
        this.resId = resId;
        this.type = type;
        this.other = other;
    }
}
