/*
 * Maps one TIME element through Simple XML into an id and a time kept as text; both attributes are
 * required, so an element missing either fails to parse.
 */
package es.lordeza.kheiron.common.models;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Un tiempo con nombre de times.xml, en segundos.
 */
@Root(name = "TIME")
public class TimeDto implements Serializable {

	private static final long serialVersionUID = -2409262370781566104L;

	@Attribute(name = "id")
	private String id;

	@Attribute(name = "time")
	private String time;

	public String getId() {
		return id;
	}

	public String getTime() {
		return time;
	}
}
