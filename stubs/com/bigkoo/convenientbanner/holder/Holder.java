/*
 * Stand-in for ConvenientBanner's page holder (com.bigkoo.convenientbanner), which no registry
 * serves: the app's banner holders implement it.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * 轮播图的一页：先建视图，再填入该页的数据
 */
public interface Holder<T> {

    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
