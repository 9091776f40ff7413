/*
 * Holds one collected recipe: create time, id, user id and a nested recipe summary. It also has an
 * isSelect flag that is not part of that data, starts false on every new object and changes only
 * through setSelect.
 */
package cn.talvilio.recipe.entity;

public class MyCollectEntity {

    private String createTime;
    private int id;
    private RecipeBean recipe;
    private int userId;
    /**
     * Starts false, so a new record is unselected until setSelect(true) is called.
     */
    private boolean isSelect = false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public RecipeBean getRecipe() {
        return recipe;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRecipe(RecipeBean recipe) {
        this.recipe = recipe;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Has the same seven fields as ExclusiveEntity.RecipeBean, but collectNum has no getter or
     * setter here, so only the other six fields are exposed.
     */
    public static class RecipeBean {

        private String collectNum;
        private String formula;
        private String id;
        private String imageUrl;
        /**
         * isVip is an int; a fresh object holds 0 until setIsVip runs.
         */
        private int isVip;
        private String name;
        private String viewNum;

        public String getFormula() {
            return formula;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getName() {
            return name;
        }

        public String getViewNum() {
            return viewNum;
        }

        public void setFormula(String formula) {
            this.formula = formula;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIsVip(int isVip) {
            this.isVip = isVip;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setViewNum(String viewNum) {
            this.viewNum = viewNum;
        }
    }
}
