package es.lordeza.kheiron.test.models;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;

/**
 * Elemento de un test: una pregunta o un subtest.
 */
public class TestItemDto implements Serializable {

	private static final long serialVersionUID = -3497313498763870917L;

	@Attribute(name = "id", required = false)
	private String id;

	/**
	 * Used when reading XML; id stays null when the attribute is absent.
	 */
	public TestItemDto() {
	}

	public TestItemDto(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
