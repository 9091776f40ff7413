/*
 * Stand-in for ConvenientBanner's holder factory (com.bigkoo.convenientbanner), which no registry
 * serves: the banner asks it for one holder a page.
 */
package com.bigkoo.convenientbanner.holder;

/**
 * 为轮播图的每一页创建一个 Holder
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
