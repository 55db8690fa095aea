/*
 * One frame of animated text: required text, which the controller first tries as a string resource
 * name before showing it literally, and a time that defaults to "0".
 */
package es.lordeza.kheiron.common.resources;

import es.lordeza.kheiron.common.managers.TimesManager;
import es.lordeza.kheiron.common.models.TimeDto;
import es.lordeza.mnsframework.Utils;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

public class TextAnimatedFrameDto implements Serializable {

    private static final long serialVersionUID = -5182674124895030079L;
    @Attribute(name = "time", required = false)
    private String time;

    @Attribute(name = "text", required = true)
    private String text;

    public TextAnimatedFrameDto() {
        time = "0";
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Same resolution as in TextAnimatedDto: a non-empty time is looked up as a TimesManager id.
     * The controller then looks the result up once more and parses it as seconds when no id
     * matches.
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

}
