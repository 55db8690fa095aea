package es.lordeza.kheiron.common.resources;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Audio de una pantalla; audio es el nombre del fichero que carga ResourceHelper.loadAudio.
 */
@Root(name = "RESOURCE_AUDIO")
public class AudioDto extends ResourceDto {

	private static final long serialVersionUID = 3380472658541120417L;

	/**
	 * Required, so an element without an audio attribute fails to parse.
	 */
	@Attribute(name = "audio")
	private String audioName;

	public String getAudioName() {
		return audioName;
	}
}
