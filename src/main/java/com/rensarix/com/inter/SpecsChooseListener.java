/*
 * Single-method callback that passes a ClothesBean to its implementer through specsChoose.
 */
package com.rensarix.com.inter;

import com.rensarix.com.bean.ClothesBean;

/**事物点击的监听*/
public interface SpecsChooseListener {
    void specsChoose(ClothesBean clothes);
}
