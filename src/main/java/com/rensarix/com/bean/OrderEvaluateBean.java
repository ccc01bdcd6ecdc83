package com.rensarix.com.bean;

/**
 * 订单评价. Each service is rated 0, 1 or 2; the JSON keys are the form keys posted by
 * ApiStores.orderEvaluate. A new bean rates everything 0.
 */
public class OrderEvaluateBean {
    private int cooperateShopService;   //门店服务
    private int clothesCollectService;  //收衣服务
    private int clothesSendService;     //送衣服务
    private int logisticsService;       //物流服务
    private int clothesWashService;     //清洗服务
    private int customerService;        //客服服务
    private String content;

    public int getCooperateShopService() {
        return cooperateShopService;
    }

    public int getClothesCollectService() {
        return clothesCollectService;
    }

    public int getClothesSendService() {
        return clothesSendService;
    }

    public int getLogisticsService() {
        return logisticsService;
    }

    public int getClothesWashService() {
        return clothesWashService;
    }

    public int getCustomerService() {
        return customerService;
    }

    public String getContent() {
        return content;
    }
}
