/*
 * Maps a PYRAMID_WORD element for the Simple XML library, adding to the shared mini-game data one
 * required attribute, pyramid_words, kept as a single string.
 */
package es.lordeza.kheiron.minigames.games.pyramidword;

import es.lordeza.kheiron.minigames.models.MiniGameDto;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "PYRAMID_WORD")
public class PyramidWordDto extends MiniGameDto {
	private static final long serialVersionUID = 5184600023880183522L;
	
	
	@Attribute(name="pyramid_words", required = true)
	private String pyramidWords;
	
	
	public void setPyramidWords(String pyramidWords) {
		this.pyramidWords = pyramidWords;
	}

	public String getPyramidWords() {
		return pyramidWords;
	}
}
