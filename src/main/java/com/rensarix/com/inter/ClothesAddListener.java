package com.rensarix.com.inter;

import com.rensarix.com.bean.ClothesBean;

/**
 * Called when selection ends; ts carries the chosen quantities for clothes.
 */
public interface ClothesAddListener {
    /**选择衣服完毕，数据返回
     * @param clothes 衣物
     * @param ts 衣物数量
     * */
    void addClothes(ClothesBean clothes, int[] ts);
}
