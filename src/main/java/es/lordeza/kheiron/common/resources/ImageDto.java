package es.lordeza.kheiron.common.resources;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Imagen de una pantalla; su nombre puede llevar variables [[id]].
 */
@Root(name = "RESOURCE_IMAGE")
public class ImageDto extends ResourceDto {

	private static final long serialVersionUID = -1839420315927064533L;

	/**
	 * Required; it may still hold [[id]] placeholders, so it is not always a final name.
	 */
	@Attribute(name = "image")
	private String image;

	public String getImage() {
		return image;
	}
}
