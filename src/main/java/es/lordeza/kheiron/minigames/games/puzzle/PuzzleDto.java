/*
 * Holds one puzzle as the Simple XML library reads it from a PUZZLE element: the grid size as
 * columns and rows, the inline list of pieces, and an optional background image and title text.
 * The puzzle activity multiplies the first piece's width and height by columns and rows to size
 * the grid, so the list needs at least one piece. The activity also adds the background and title
 * to the resources it loads.
 */
package es.lordeza.kheiron.minigames.games.puzzle;

import es.lordeza.kheiron.common.resources.ImageDto;
import es.lordeza.kheiron.common.resources.TextDto;
import es.lordeza.kheiron.minigames.models.MiniGameDto;

import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "PUZZLE")
public class PuzzleDto extends MiniGameDto {
	private static final long serialVersionUID = 1L;
	
	@Attribute(name = "columns", required = true)
	private int columns;
	
	@Attribute(name = "rows", required = true)
	private int rows;
	
	/**
	 * Inline means each PUZZLE_PIECE element sits directly under PUZZLE, with no wrapping list
	 * element.
	 */
	@ElementList(name = "PUZZLE_PIECE", inline = true, required = true, type=PuzzlePieceDto.class)
	private ArrayList<PuzzlePieceDto> pieces;

    @Element(name = "RESOURCE_IMAGE", required = false, type=ImageDto.class)
    private ImageDto background;

    @Element(name = "RESOURCE_TEXT", required = false, type=TextDto.class)
    private TextDto title;

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public ArrayList<PuzzlePieceDto> getPieces() {
		return pieces;
	}

	public void setPieces(ArrayList<PuzzlePieceDto> pieces) {
		this.pieces = pieces;
	}

    public ImageDto getBackground() {
        return background;
    }

    public void setBackground(ImageDto background) {
        this.background = background;
    }

    public TextDto getTitle() {
        return title;
    }

    public void setTitle(TextDto title) {
        this.title = title;
    }
}
