/*
 * Holds one difference to be found, read from a DIFFERENCE_RELATION XML element: its centre as
 * whole percentages of the image width and height, and an accepted radius in those percent units;
 * an omitted attribute leaves its field at 0.
 */
package es.lordeza.kheiron.minigames.games.differences;

import es.lordeza.kheiron.common.resources.ResourceDto;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

// Defines a relative position of a difference
@Root(name="DIFFERENCE_RELATION")
public class DifferenceRelationDto extends ResourceDto implements Serializable {
	
	private static final long serialVersionUID = 1L;

	@Attribute(name="xPositionPercent",required=false)
	private int xPositionRelative;
	
	@Attribute(name="yPositionPercent",required=false)
	private int yPositionRelative;
	
	/**
	 * A touch at (56,48) against a centre (50,40) with radius 10 gives 36+64=100, not above 10²,
	 * so it counts.
	 */
	@Attribute(name="acceptedRadius",required=false)
	private int acceptedRadius;

	/* Getters and setters */
	public int getxPositionRelative() {
		return xPositionRelative;
	}

	public void setxPositionRelative(int xPositionRelative) {
		this.xPositionRelative = xPositionRelative;
	}

	public int getyPositionRelative() {
		return yPositionRelative;
	}

	public void setyPositionRelative(int yPositionRelative) {
		this.yPositionRelative = yPositionRelative;
	}

	public int getAcceptedRadius() {
		return acceptedRadius;
	}

	public void setAcceptedRadius(int acceptedRadius) {
		this.acceptedRadius = acceptedRadius;
	}
}
