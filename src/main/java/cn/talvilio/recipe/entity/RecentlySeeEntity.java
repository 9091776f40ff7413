/*
 * Models one day of browsing history: a date string and that day's records, each wrapping a recipe
 * with an id, a name, an image URL and a VIP flag. Because of the extra ListBean layer, a caller
 * reaches a recipe through getList().get(i).getRecipe(), and either step may return null.
 */
package cn.talvilio.recipe.entity;

import java.util.List;

/**
 * 最近浏览的一天：日期与当天看过的菜谱
 */
public class RecentlySeeEntity {

    private String date;
    private List<ListBean> list;

    public String getDate() {
        return date;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 一条浏览记录
     */
    public static class ListBean {

        private RecipeBean recipe;

        public RecipeBean getRecipe() {
            return recipe;
        }

        /**
         * 浏览过的菜谱；isVip 为 1 时需要会员
         */
        public static class RecipeBean {

            private String id;
            private String name;
            private String imageUrl;
            private int isVip;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getIsVip() {
                return isVip;
            }
        }
    }
}
