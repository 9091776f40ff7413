/*
 * Read-only model of a home-page category: a numeric id, a name and an image path, each exposed
 * only through a getter.
 */
package cn.talvilio.recipe.entity;

/**
 * 首页推荐分类；id 为 0 的一项是“更多”入口
 */
public class BrandClassifyEntity {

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
