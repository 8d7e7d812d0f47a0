/*
 * Plain holder for a web page share, filled by ShareHelper's two webpage methods and passed to the
 * handler's shareWebpage. Those methods set the URL, description, extra info and optional
 * thumbnail bytes but leave title unset.
 */
package app.share5;

public class WebPageMessage {

    public String title;
    public String description;
    public String webpageUrl;
    /**
     * Stays null unless a live bitmap was compressed.
     */
    public byte[] thumbData;

    public String extraInfo;

    public WebPageMessage() {
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public byte[] getThumbData() {
        return thumbData;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }


    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setThumbData(byte[] thumbData) {
        this.thumbData = thumbData;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }


}
