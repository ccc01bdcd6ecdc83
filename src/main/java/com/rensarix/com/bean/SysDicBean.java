package com.rensarix.com.bean;

/**
 * 数据字典项, e.g. a cancel or error reason.
 */
public class SysDicBean {
    private String codeText;

    public String getCodeText() {
        return codeText;
    }
}
