package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.ModelClass;

import java.io.Serializable;

/**
 * One video of the video API: its clip and thumbnail addresses (JSON names videourl, thumburl).
 */
public class LanguageData implements Serializable {

    private String videourl;
    private String thumburl;

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }
}
