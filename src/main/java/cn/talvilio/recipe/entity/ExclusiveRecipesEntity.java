/*
 * Read-only model of a member-page topic, with a numeric id, a display name and an image path,
 * each exposed only through a getter.
 */
package cn.talvilio.recipe.entity;

/**
 * 会员页的专题：id 即打开专题菜谱列表时的 specialId
 */
public class ExclusiveRecipesEntity {

    private int id;
    private String name;
    private String imagePath;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }
}
