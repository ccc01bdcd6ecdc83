/*
 * Carries app settings as four Strings: an Android version, its description, a force-download
 * value and a notice, each set and read with no parsing. androidForceDownload is text rather than
 * a boolean, so callers must compare it themselves.
 */
package com.rensarix.com.bean;

public class ParamBean {
    private String androidVersion;
    private String androidVersionDesc;
    private String androidForceDownload;
    private String notice;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public String getAndroidVersionDesc() {
        return androidVersionDesc;
    }

    public void setAndroidVersionDesc(String androidVersionDesc) {
        this.androidVersionDesc = androidVersionDesc;
    }

    public String getAndroidForceDownload() {
        return androidForceDownload;
    }

    public void setAndroidForceDownload(String androidForceDownload) {
        this.androidForceDownload = androidForceDownload;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    @Override
    public String toString() {
        // A null field prints as 'null' inside quotes, so this output cannot show whether a value
        // was missing or was the text null.
        return "ParamBean{" +
                "androidVersion='" + androidVersion + '\'' +
                ", androidVersionDesc='" + androidVersionDesc + '\'' +
                ", androidForceDownload='" + androidForceDownload + '\'' +
                ", notice='" + notice + '\'' +
                '}';
    }
}
