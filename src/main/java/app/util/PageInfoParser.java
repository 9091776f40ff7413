/*
 * Decides whether more pages follow: with totalPage 3, page 2 has more and page 3 does not.
 */
package app.util;

import cn.talvilio.recipe.entity.PageInfoEntity;

/**
 * 分页判断
 */
public final class PageInfoParser {

    private PageInfoParser() {
    }

    /**
     * 请求的页之后是否还有数据；没有分页信息视为没有更多
     */
    public static boolean hasMorePages(PageInfoEntity pageInfo, int page) {
        return pageInfo != null && page < pageInfo.getTotalPage();
    }
}
