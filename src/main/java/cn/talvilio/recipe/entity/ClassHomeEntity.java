/*
 * Models one group on the category page: a group name and its categories, each with a numeric id,
 * a name, an image and an integer VIP flag. Only getters exist, so cateList is null if it is never
 * filled.
 */
package cn.talvilio.recipe.entity;

import java.util.List;

/**
 * 分类页的一组分类：组名与组内的分类
 */
public class ClassHomeEntity {

    private String name;
    private List<CateListBean> cateList;

    public String getName() {
        return name;
    }

    public List<CateListBean> getCateList() {
        return cateList;
    }

    /**
     * 一个分类；isVip 为 1 时需要会员
     */
    public static class CateListBean {

        private int id;
        private String name;
        private String image;
        private int isVip;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public int getIsVip() {
            return isVip;
        }
    }
}
