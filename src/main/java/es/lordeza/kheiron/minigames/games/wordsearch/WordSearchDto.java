package es.lordeza.kheiron.minigames.games.wordsearch;

import es.lordeza.kheiron.minigames.models.MiniGameDto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * DTO de la sopa de letras
 */
@Root(name = "WORD_SEARCH")
public class WordSearchDto extends MiniGameDto {

	/**
	 * Constante de serializacion
	 */
	private static final long serialVersionUID = 6313357000507713490L;
	/**
	 * Dimension del mapa
	 */
	@Attribute(name = "dimension", required = true)
	private int dimension;
	/**
	 * Palabras a encontrar
	 */
	@Attribute(name = "correct_words", required = true)
	private String correctWords;
	/**
	 * The attribute annotation applies to the rows field below despite the comment between them.
	 */
	@Attribute(name = "word_rows", required = true)
	/**
	 * Letras de la matriz
	 */
	private String rows;


	/**
	 * Obtiene el valor de la dimension.
	 * 
	 * @return dimension Valor de dimension
	 */
	public int getDimension() {
		// Grid side length; the view also uses it as the divisor for cell size.
		return dimension;
	}

	/**
	 * Establece el valor de la dimension.
	 * 
	 * @param dimension Valor de dimension
	 */
	public void setDimension(int dimension) {
		this.dimension = dimension;
	}

	/**
	 * Obtiene el valor de correctWords.
	 * 
	 * @return correctWords Valor de correctWords
	 */
	public String getCorrectWords() {
		// Raw "|"-separated list, split by the activity into the words to find.
		return correctWords;
	}

	/**
	 * Establece el valor de correctWords.
	 * 
	 * @param correctWords Valor de correctWords
	 */
	public void setCorrectWords(String correctWords) {
		this.correctWords = correctWords;
	}

	/**
	 * Obtiene el valor de rows.
	 * 
	 * @return rows Valor de rows
	 */
	public String getRows() {
		// Raw "|"-separated letters in row-major order, dimension times dimension tokens.
		return rows;
	}

	/**
	 * Establece el valor de rows.
	 * 
	 * @param rows Valor de rows
	 */
	public void setRows(String rows) {
		this.rows = rows;
	}

}
