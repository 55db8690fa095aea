/*
 * Maps one ANSWER element through Simple XML, with a required id.
 */
package es.lordeza.kheiron.test.models;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Respuesta de una pregunta e indicación de si es correcta.
 */
@Root(name = "ANSWER")
public class AnswerDto implements Serializable {

	private static final long serialVersionUID = -8210743955103426271L;

	@Attribute(name = "id")
	private String id;

	/**
	 * Optional, so an answer without isCorrect keeps the boolean default and reads as wrong.
	 */
	@Attribute(name = "isCorrect", required = false)
	private boolean isCorrect;

	public String getId() {
		return id;
	}

	public boolean getIsCorrect() {
		return isCorrect;
	}
}
