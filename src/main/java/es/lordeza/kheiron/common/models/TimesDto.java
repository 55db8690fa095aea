/*
 * Maps the TIMES root element with Simple XML, gathering each inline TIME child into a list of
 * TimeDto that TimesManager turns into a map keyed by id.
 */
package es.lordeza.kheiron.common.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "TIMES")
public class TimesDto implements Serializable {

    private static final long serialVersionUID = 2700749567203949364L;

    @ElementList(name = "TIME", inline = true, required = false, type = TimeDto.class)
    private ArrayList<TimeDto> times;

    public ArrayList<TimeDto> getTimes() {
        return times;
    }

    public void setTimes(ArrayList<TimeDto> times) {
        this.times = times;
    }
}
