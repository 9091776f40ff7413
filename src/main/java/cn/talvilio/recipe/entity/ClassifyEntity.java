/*
 * Models the rows of the category page's list. Item pairs a group name with its categories, both
 * fixed when it is built, and its nested CateListBean keeps only a name and a VIP flag. ItemL adds
 * nothing to ClassHomeEntity.CateListBean, so it offers the same id, name, image and VIP getters
 * under a separate type.
 */
package cn.talvilio.recipe.entity;

import java.util.List;

/**
 * 分类页列表用的数据：Item 是一组分类（组名与组内分类），由接口返回的 ClassHomeEntity 转换而来
 */
public class ClassifyEntity {

    public static class Item {

        private String name;
        private List<CateListBean> cateList;

        public Item(String name, List<CateListBean> cateList) {
            this.name = name;
            // The list is stored as passed, so later changes to the caller's list show up here.
            this.cateList = cateList;
        }

        public String getName() {
            return name;
        }

        public List<CateListBean> getCateList() {
            return cateList;
        }

        /**
         * 组内的一个分类；isVip 为 1 时需要会员
         */
        public static class CateListBean {

            private String name;
            private int isVip;

            public CateListBean(String name, int isVip) {
                this.name = name;
                this.isVip = isVip;
            }

            public String getName() {
                return name;
            }

            public int getIsVip() {
                return isVip;
            }
        }
    }

    /**
     * 左侧列表的一个分类，字段与接口返回的分类相同（id、名称、isVip）
     */
    public static class ItemL extends ClassHomeEntity.CateListBean {
    }
}
