package es.lordeza.kheiron.minigames.models;

import es.lordeza.kheiron.common.models.LogicDto;

import org.simpleframework.xml.Attribute;

/**
 * Clase modelo para Minijuegos
 * 
 */
public class MiniGameDto extends LogicDto {

	/**
	 * Attributes marked required = false may be absent from the XML, which leaves the field at its
	 * constructor value, null unless set there.
	 */
	@Attribute(name = "showWinView", required = false)
	private Boolean showWinView;

	@Attribute(name = "showDefeatView", required = false)
	private Boolean showDefeatView;

	@Attribute(name = "sectionOnFinished", required = false)
	private String sectionOnFinished;

	@Attribute(name = "sectionOnCanceled", required = false)
	private String sectionOnCanceled;

	@Attribute(name = "miniGameOnFinished", required = false)
	private String miniGameOnFinished;

	@Attribute(name = "miniGameOnCanceled", required = false)
	private String miniGameOnCanceled;

	/** Constante con el identificador único de la clase **/
	private static final long serialVersionUID = 6701204656260187068L;

	public MiniGameDto() {
		// Only showWinView defaults to false; showDefeatView stays null when the attribute is
		// absent, so unboxing it can throw.
		showWinView = false;
	}

	/**
	 * Obtiene el identificador de la sección a cargar si se gana el minijuego.
	 * 
	 * @return el identificador de la sección a cargar si se gana el minijuego.
	 */
	public String getSectionOnFinished() {
		return sectionOnFinished;
	}

	/**
	 * Establece el identificador de la sección a cargar si se gana el
	 * minijuego.
	 * 
	 * @param sectionOnFinished
	 *            el identificador de la sección a cargar si se gana el
	 *            minijuego.
	 */
	public void setSectionOnFinished(String sectionOnFinished) {
		this.sectionOnFinished = sectionOnFinished;
	}

	/**
	 * Obtiene el identificador de la sección a la que volver si se cierra el
	 * minijuego.
	 * 
	 * @return el identificador de la sección a la que volver si se cierra el
	 *         minijuego.
	 */
	public String getSectionOnCanceled() {
		return sectionOnCanceled;
	}

	/**
	 * Establece el identificador de la sección a la que volver si se cierra el
	 * minijuego.
	 * 
	 * @param sectionOnCanceled
	 *            el identificador de la sección a la que volver si se cierra el
	 *            minijuego.
	 */
	public void setSectionOnCanceled(String sectionOnCanceled) {
		this.sectionOnCanceled = sectionOnCanceled;
	}

	/**
	 * Obtiene el identificador del minijuego a cargar si se gana el minijuego.
	 * 
	 * @return el identificador del minijuego a cargar si se gana el minijuego.
	 */
	public String getMiniGameOnFinished() {
		return miniGameOnFinished;
	}

	/**
	 * Establece el identificador del minijuego a cargar si se gana el
	 * minijuego.
	 * 
	 * @param miniGameOnFinished
	 *            el identificador del minijuego a cargar si se gana el
	 *            minijuego.
	 */
	public void setMiniGameOnFinished(String miniGameOnFinished) {
		this.miniGameOnFinished = miniGameOnFinished;
	}

	/**
	 * Obtiene el identificador del minijuego a cargar si se cierra el
	 * minijuego.
	 * 
	 * @return el identificador del minijuego a cargar si se cierra el minijuego.
	 */
	public String getMiniGameOnCanceled() {
		return miniGameOnCanceled;
	}

	/**
	 * Establece el identificador del minijuego a cargar si se cierra el
	 * minijuego.
	 * 
	 * @param miniGameOnCanceled
	 *            el identificador del minijuego a cargar si se cierra el
	 *            minijuego.
	 */
	public void setMiniGameOnCanceled(String miniGameOnCanceled) {
		this.miniGameOnCanceled = miniGameOnCanceled;
	}

	/**
	 * Obtiene si se debe mostrar la vista de victoria.
	 * 
	 * @return si se debe mostrar la vista de victoria.
	 */
	public Boolean getShowWinView() {
		return showWinView;
	}

	/**
	 * Establece si se debe mostrar la vista de victoria.
	 * 
	 * @param showWinView
	 *            si se debe mostrar la vista de victoria.
	 */
	public void setShowWinView(Boolean showWinView) {
		this.showWinView = showWinView;
	}

	/**
	 * Obtiene si se debe mostrar la vista de derrota.
	 * 
	 * @return si se debe mostrar la vista de derrota.
	 */
	public Boolean getShowDefeatView() {
		return showDefeatView;
	}

	/**
	 * Establece si se debe mostrar la vista de derrota.
	 * 
	 * @param showDefeatView
	 *            si se debe mostrar la vista de derrota.
	 */
	public void setShowDefeatView(Boolean showDefeatView) {
		this.showDefeatView = showDefeatView;
	}

}
