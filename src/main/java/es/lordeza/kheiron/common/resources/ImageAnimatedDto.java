/*
 * Describes an animated image resource read with Simple XML: a default time, a changeOnTap
 * attribute, a frame list and an animation type. ImageAnimatedController walks the frames and
 * falls back to getTimeOfAnimation here when a frame's time parses to 0.
 */
package es.lordeza.kheiron.common.resources;

import es.lordeza.kheiron.common.managers.TimesManager;
import es.lordeza.kheiron.common.models.TimeDto;
import es.lordeza.mnsframework.Utils;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class ImageAnimatedDto extends ResourceDto {

    private static final long serialVersionUID = -2277454183332769610L;
    @Attribute(name = "time", required = false)
    private String time;

    @Attribute(name = "changeOnTap", required = false)
    private String changeOntap;

    @ElementList(entry = "RESOURCE_IMAGE_ANIMATED_FRAME", inline = true, required = false, type = ImageAnimatedFrameDto.class)
    private ArrayList<ImageAnimatedFrameDto> imageFrames;

    /**
     * ImageAnimatedController goes back to frame 0 after the last frame only when this equals gif,
     * ignoring case; otherwise it stops there.
     */
    @Attribute(name = "animationType", required = false)
    private String animationType;

    /**
     * Defaults time to "0", which stays when the time attribute is absent.
     */
    public ImageAnimatedDto() {
        time = "0";
    }

    public String getTime() {
        return time;
    }

    public void setTimeId(String time) {
        this.time = time;
    }

    public ArrayList<ImageAnimatedFrameDto> getImageFrames() {
        return imageFrames;
    }

    public void setImageFrames(ArrayList<ImageAnimatedFrameDto> imageFrames) {
        this.imageFrames = imageFrames;
    }

    /**
     * A non-empty time is looked up as an id in TimesManager's map. For example, time "short" with
     * a TIME entry of id short returns that entry's time, while "1.5" with no such id comes back
     * unchanged as seconds.
     */
    public String getTimeOfAnimation() {
        String returningString = time;

        if (!Utils.isNullOrEmpty(time) || time.equalsIgnoreCase("0")) {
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

    public String getChangeOntap() {
        return changeOntap;
    }

    public void setChangeOntap(String changeOntap) {
        this.changeOntap = changeOntap;
    }

    public String getAnimationType() {
        return animationType;
    }

    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }
}
