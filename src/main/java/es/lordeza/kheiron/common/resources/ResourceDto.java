package es.lordeza.kheiron.common.resources;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Base de los recursos de una pantalla; su id es el nombre de la vista del layout que lo muestra.
 */
@Root(name = "RESOURCE")
public class ResourceDto implements Serializable {

	private static final long serialVersionUID = -5384939862217357404L;

	/**
	 * Optional: null when the XML leaves it out, and then it names no layout view.
	 */
	@Attribute(name = "id", required = false)
	private String id;

	public String getId() {
		return id;
	}
}
