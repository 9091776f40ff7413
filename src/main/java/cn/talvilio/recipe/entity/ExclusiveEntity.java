/*
 * Carries one record that pairs an int id and specialId with a nested recipe summary, using plain
 * getters and setters and no other logic.
 */
package cn.talvilio.recipe.entity;

public class ExclusiveEntity {

    private int id;
    /**
     * Null until setRecipe runs, so callers must check it before reading recipe fields.
     */
    private RecipeBean recipe;
    private int specialId;

    public int getId() {
        return id;
    }

    public RecipeBean getRecipe() {
        return recipe;
    }

    public int getSpecialId() {
        return specialId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRecipe(RecipeBean recipe) {
        this.recipe = recipe;
    }

    public void setSpecialId(int specialId) {
        this.specialId = specialId;
    }

    /**
     * Recipe summary that keeps id, collectNum and viewNum as strings, so any arithmetic or
     * sorting on the counts needs parsing; isVip is an int. It has the same fields as
     * MyCollectEntity.RecipeBean but is a separate type, so values must be copied field by field
     * to move between them.
     */
    public static class RecipeBean {

        private String collectNum;
        private String formula;
        private String id;
        private String imageUrl;
        private int isVip;
        private String name;
        private String viewNum;

        public String getCollectNum() {
            return collectNum;
        }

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

        public void setCollectNum(String collectNum) {
            this.collectNum = collectNum;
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
