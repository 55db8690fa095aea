/*
 * Carries the setup of a hangman round from a HANGMAN XML element: word to guess, number of tries,
 * drawable names for the figure and background, and optional text resources.
 */
package es.lordeza.kheiron.minigames.games.hangman;

import es.lordeza.kheiron.common.resources.TextDto;
import es.lordeza.kheiron.minigames.models.MiniGameDto;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

// Class that contains the logical data of Hangman minigames
@Root(name="HANGMAN")
public class HangmanDto extends MiniGameDto {

	private static final long serialVersionUID = 1L;
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	/**
	 * Hidden word; each character is matched case-sensitively against the pressed button's text.
	 */
	@Attribute(name="word",required=true)
    private String word;
	
    public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public int getAttempts() {
		return attempts;
	}

	public void setAttempts(int attempts) {
		this.attempts = attempts;
	}

	public String getNameImage() {
		return nameImage;
	}

	public void setNameImage(String nameImage) {
		this.nameImage = nameImage;
	}

	/**
	 * Starting tries; each wrong letter takes one off, and zero or below counts as lost.
	 */
	@Attribute(name="attempts",required=true)
    private int attempts;
    
    /**
     * Base drawable name with the failure count appended: a base "hang" shows hang1 first, then
     * hang2 after the first wrong letter.
     */
    @Attribute(name="image",required=true)
    private String nameImage; 
    
    @Attribute(name="background",required=true)
    private String nameBackground;
    
    public String getNameBackground() {
		return nameBackground;
	}

	public void setNameBackground(String nameBackground) {
		this.nameBackground = nameBackground;
	}

	public ArrayList<TextDto> getTextoHangman() {
		return textoHangman;
	}

	public void setTextoHangman(ArrayList<TextDto> textoHangman) {
		this.textoHangman = textoHangman;
	}

	@ElementList(name="RESOURCE_TEXT", type = TextDto.class, required=false, inline=true)
    private ArrayList<TextDto> textoHangman;
    
 
}
