/*
 * Stand-in for Banner 1.4 (com.youth.banner, not served by any registry): told which image of a
 * Banner was clicked, counting from 0.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
