package com.rensarix.com.bean;

/**
 * 阿里云OSS STS credentials for an upload (MyOssUtils reads them): temporary key pair, security
 * token, and the bucket and endpoint to upload to.
 */
public class OssBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String bucketName;
    private String endpoint;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
