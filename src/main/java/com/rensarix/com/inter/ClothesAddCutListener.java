package com.rensarix.com.inter;

import com.rensarix.com.bean.ClothesBean;

/**衣服数量addCut的监听*/
public interface ClothesAddCutListener {
    /**清空衣服数量*/
    void clear();
    /**减少件数*/
    void cut(ClothesBean clothes);
    /**添加件数*/
    void add(ClothesBean clothes);
}
