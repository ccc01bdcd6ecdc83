/*
 * Stand-in for Banner 1.4 (com.youth.banner, not served by any registry): the page transitions a
 * Banner can be given with setBannerAnimation.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;

import com.youth.banner.transformer.ZoomOutSlideTransformer;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> ZoomSlide = ZoomOutSlideTransformer.class;
}
