/*
 * Describes an animated text resource read with Simple XML: a frame list, a default time, a font,
 * a loop flag and a changeOnTap attribute. TextAnimatedController shows the frames in order,
 * applies the font on each frame, and falls back to getTimeOfAnimation here when a frame's time
 * parses to 0.
 */
package es.lordeza.kheiron.common.resources;

import es.lordeza.kheiron.common.managers.TimesManager;
import es.lordeza.kheiron.common.models.TimeDto;
import es.lordeza.mnsframework.Utils;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;

public class TextAnimatedDto extends ResourceDto {

    private static final long serialVersionUID = -963316821025994194L;
    @Attribute(name = "time", required = false)
    private String time;

    /**
     * The controller compares this with equalsIgnoreCase("true"); any other text, including the
     * constructor default "false", ends the animation after the last frame.
     */
    @Attribute(name = "bucle", required = false)
    private String bucle;

    /**
     * Asset path handed to Typeface.createFromAsset; when null or empty, the view's typeface is
     * left alone.
     */
    @Attribute(name = "font", required = false)
    private String fontName;

    @ElementList(entry = "RESOURCE_TEXT_ANIMATED_FRAME", inline = true, required = false, type = TextAnimatedFrameDto.class)
    private ArrayList<TextAnimatedFrameDto> textFrames;

    @Attribute(name = "changeOnTap", required = false)
    private String changeOntap;

    public TextAnimatedDto() {
        time = "0";
        bucle = "false";
    }

    public String getTime() {
        return time;
    }

    public void setTimeId(String time) {
        this.time = time;
    }

    public ArrayList<TextAnimatedFrameDto> getTextFrames() {
        return textFrames;
    }

    public void setTextFrames(ArrayList<TextAnimatedFrameDto> textFrames) {
        this.textFrames = textFrames;
    }

    public String getChangeOntap() {
        return changeOntap;
    }

    public void setChangeOntap(String changeOntap) {
        this.changeOntap = changeOntap;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public String getBucle() {
        return bucle;
    }

    public void setBucle(String isBucle) {
        this.bucle = isBucle;
    }

    //Los tiempos de animación pueden ser segundos o referencia a idtime en times.xml
    public String getTimeOfAnimation() {
        // A non-empty time is tried as an id in the map TimesManager builds on each call. A hit
        // returns that TIME entry's value and a miss returns time unchanged; for example, "2" with
        // no id 2 gives "2" seconds.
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
}
