package es.lordeza.kheiron.common.models;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * Base de las lógicas de secciones, tests y minijuegos: su identificador, el layout que las muestra
 * (view) y la clase de activity que las controla (controller).
 */
public class LogicDto implements Serializable {

	private static final long serialVersionUID = 4316522046826498312L;

	/**
	 * All three attributes are optional, so each getter returns null when the XML leaves it out,
	 * and callers must allow for that.
	 */
	@Attribute(name = "id", required = false)
	private String id;

	@Attribute(name = "view", required = false)
	private String viewId;

	@Attribute(name = "controller", required = false)
	private String controllerClassId;

	public String getId() {
		return id;
	}

	public String getViewId() {
		return viewId;
	}

	public String getControllerClassId() {
		return controllerClassId;
	}
}
