/*
 * Describes one puzzle piece read from a PUZZLE_PIECE element, with every attribute required: the
 * image the player drags, the empty-slot image shown in the grid, the piece size, and the grid
 * position where the piece belongs.
 */
package es.lordeza.kheiron.minigames.games.puzzle;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "PUZZLE_PIECE")
public class PuzzlePieceDto implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * A drop counts as correct only when this equals the id of the grid cell view under the
	 * piece's centre; when no cell is hit, that id is -1.
	 */
	@Attribute(name = "dropppedPosition", required = true)
	private int dropppedPosition;

	@Attribute(name = "image", required = true)
	private String image;

	@Attribute(name = "imageHole", required = true)
	private String imageHole;

	@Attribute(name = "width", required = true)
	private int width;

	@Attribute(name = "height", required = true)
	private int height;

    public int getDropppedPosition() {
		return dropppedPosition;
	}

	public void setDropppedPosition(int dropppedPosition) {
		this.dropppedPosition = dropppedPosition;
	}

	public String getImage() {
        return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImageHole() {
		return imageHole;
	}

	public void setImageHole(String imageHole) {
		this.imageHole = imageHole;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

}
