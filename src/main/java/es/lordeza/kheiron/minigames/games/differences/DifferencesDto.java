package es.lordeza.kheiron.minigames.games.differences;

import es.lordeza.kheiron.minigames.models.MiniGameDto;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

// Class that contains the logical data of differences minigames
@Root(name="DIFFERENCES")
public class DifferencesDto extends MiniGameDto {

	private static final long serialVersionUID = -2902343511118167198L;

	@Attribute(name="topImage",required=true)
	private String topImage;
	
	@Attribute(name="bottomImage",required=true)
	private String bottomImage;
	
	/**
	 * Optional, so it can be null; the activity shows it in each mark only when it is set.
	 */
	@Attribute(name="markImage",required=false)
	private String markImage;
	
	/**
	 * Inline list: each DIFFERENCE_RELATION element sits directly under DIFFERENCES, and at least
	 * one entry is required.
	 */
	@ElementList(name="DIFFERENCE_RELATION", type = DifferenceRelationDto.class, required=true, inline=true)
	private ArrayList<DifferenceRelationDto> differences;
	
	/* Getters and setters */
	public String getTopImage() {
		return topImage;
	}

	public void setTopImage(String topImage) {
		this.topImage = topImage;
	}

	public String getBottomImage() {
		return bottomImage;
	}

	public void setBottomImage(String bottomImage) {
		this.bottomImage = bottomImage;
	}

	public ArrayList<DifferenceRelationDto> getDifferences() {
		return differences;
	}

	public void setDifferences(ArrayList<DifferenceRelationDto> differences) {
		this.differences = differences;
	}

	public String getMarkImage() {
		return markImage;
	}

	public void setMarkImage(String markImage) {
		this.markImage = markImage;
	}
}
