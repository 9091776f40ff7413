/*
 * Holds paging counts: page, size, total items and total pages, of which only totalPage is
 * exposed.
 */
package cn.talvilio.recipe.entity;

/**
 * 分页信息：当前页、每页条数、总条数、总页数
 */
public class PageInfoEntity {

    private int page;
    private int pageSize;
    private int total;
    private int totalPage;

    public int getTotalPage() {
        return totalPage;
    }
}
