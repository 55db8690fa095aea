/*
 * One frame of an animated image: the image name, which ImageAnimatedController passes through
 * variable replacement before loading, and a time the controller parses as seconds or looks up in
 * TimesManager.
 */
package es.lordeza.kheiron.common.resources;

import es.lordeza.kheiron.common.managers.TimesManager;
import es.lordeza.kheiron.common.models.TimeDto;
import es.lordeza.mnsframework.Utils;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

public class ImageAnimatedFrameDto implements Serializable {


    private static final long serialVersionUID = -8492062977319656799L;
    @Attribute(name = "time", required = false)
    private String time;

    @Attribute(name = "image", required = true)
    private String image;

    public ImageAnimatedFrameDto() {
        time = "0";
    }

    public String getTime() {
        return time;
    }

    public void setTimeId(String time) {
        this.time = time;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Unlike ImageAnimatedDto, the lookup runs only when time is "0", since the inner check
     * excludes empty values. "0" is tried as a TimesManager id and otherwise returned as is, and
     * any other value, such as an id, is returned raw for the controller to resolve.
     */
    public String getTimeOfAnimation() {
        String returningString = time;

        if (Utils.isNullOrEmpty(time) || time.equalsIgnoreCase("0")) {
            TimeDto tmpTime = null;
            if (!Utils.isNullOrEmpty(getTime())) {
                tmpTime = TimesManager.getInstance().getTimes().get(getTime());
            }
            if (tmpTime != null) {
                returningString = tmpTime.getTime();
            }
        }

        return returningString;
    }
}
