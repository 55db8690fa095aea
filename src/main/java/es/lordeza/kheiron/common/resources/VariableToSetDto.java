/*
 * Maps one SET_VARIABLE element through Simple XML into the variable id and the value to store;
 * both attributes are required, so an element lacking either fails to parse.
 */
package es.lordeza.kheiron.common.resources;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Variable que un botón guarda con un valor al pulsarlo.
 */
@Root(name = "SET_VARIABLE")
public class VariableToSetDto implements Serializable {

	private static final long serialVersionUID = -6541318093530283618L;

	@Attribute(name = "id")
	private String id;

	@Attribute(name = "value")
	private String value;

	public String getId() {
		return id;
	}

	public String getValue() {
		return value;
	}
}
