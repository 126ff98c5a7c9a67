/*
 * Holds a meizhong title, detail text, image and big image as strings, with plain getters and
 * setters. Every field starts as null, and nothing ties bigImage to meizhongImage.
 */
package im.lepu.stardecor.home.model;

public class MeizhongIcon {

    private String meizhongTitle;
    private String meizhongDetail;
    private String meizhongImage;
    private String bigImage;

    public String getMeizhongTitle() {
        return meizhongTitle;
    }

    public void setMeizhongTitle(String meizhongTitle) {
        this.meizhongTitle = meizhongTitle;
    }

    public String getMeizhongDetail() {
        return meizhongDetail;
    }

    public void setMeizhongDetail(String meizhongDetail) {
        this.meizhongDetail = meizhongDetail;
    }

    public String getMeizhongImage() {
        return meizhongImage;
    }

    public void setMeizhongImage(String meizhongImage) {
        this.meizhongImage = meizhongImage;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setBigImage(String bigImage) {
        this.bigImage = bigImage;
    }
}
