package es.lordeza.kheiron.common.resources;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Texto de una pantalla: el nombre de un recurso string o el texto literal, con una fuente de
 * assets opcional.
 */
@Root(name = "RESOURCE_TEXT")
public class TextDto extends ResourceDto {

	private static final long serialVersionUID = 8820174307337606641L;

	@Attribute(name = "text")
	private String text;

	/**
	 * Optional, so this is null when no assets font is given; text is required.
	 */
	@Attribute(name = "font", required = false)
	private String fontName;

	public String getText() {
		return text;
	}

	public String getFontName() {
		return fontName;
	}
}
