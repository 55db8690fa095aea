package es.lordeza.kheiron.test.models;

import java.io.Serializable;

/**
 * Base de lo que se guarda de un test o de una pregunta, con el id de ese elemento.
 */
public class StorageItemDto implements Serializable {

	private static final long serialVersionUID = 5640219876110373452L;

	private String id;

	/**
	 * There is no default constructor, and no setter, so the id is fixed at creation.
	 */
	public StorageItemDto(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
