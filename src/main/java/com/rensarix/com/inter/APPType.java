package com.rensarix.com.inter;

/**APP的类型*/
public enum APPType {
    /**物流*/
    LOGISTICS,
    /**工厂*/
    FACTORY,
    /**收衣点*/
    COLLECT_CLOTHES_POINT,
    /**消费者*/
    CONSUMER;

    /**
     * Overloads rather than overrides equals; the name match is exact, case-sensitive, and false
     * for null.
     */
    public boolean equals(String type){
        return toString().equals(type);
    }
}
