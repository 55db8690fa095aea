/*
 * Maps one VARIABLE element through Simple XML; the id attribute is required, so an element
 * without it fails to parse.
 */
package es.lordeza.kheiron.common.models;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Una variable de variables.xml con su valor por defecto.
 */
@Root(name = "VARIABLE")
public class VariableDto implements Serializable {

	private static final long serialVersionUID = 7118031766722450113L;

	@Attribute(name = "id")
	private String id;

	/**
	 * Optional, so a variable declared without defaultValue still parses, and its getter then
	 * returns null.
	 */
	@Attribute(name = "defaultValue", required = false)
	private String defaultValue;

	public String getId() {
		return id;
	}

	public String getDefaultValue() {
		return defaultValue;
	}
}
