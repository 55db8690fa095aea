/*
 * Robolectric tests that play each mini game through the AppHost rule: a test starts the app,
 * reaches a game by tapping buttons, plays it with taps or synthetic touches, and checks views,
 * colours and the first line of the screen dump. The touch helper dispatches one event straight to
 * a view and then waits 20 ms on the host, and the drag and swipe helpers build on it as down,
 * move and up sequences. Besides the games, the tests check which activity class opens for a mini
 * game and where back and the win view lead.
 */
package es.lordeza.hcsc01;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.lordeza.kheiron.masters.managers.KheironManager;
import es.lordeza.kheiron.minigames.activities.MiniGameActivity;
import es.lordeza.kheiron.minigames.games.differences.DifferenceImageTouchable;
import es.lordeza.kheiron.minigames.games.differences.DifferencesDto;
import es.lordeza.kheiron.minigames.games.puzzle.PuzzleActivity;
import es.lordeza.kheiron.minigames.games.puzzle.PuzzlePieceDto;
import es.lordeza.kheiron.minigames.games.wordsearch.WordSearchView;
import es.lordeza.kheiron.minigames.managers.MiniGameManager;
import es.lordeza.kheiron.minigames.managers.MiniGameResourceManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MiniGamesTest {

	@Rule
	public AppHost host = new AppHost();

	/**
	 * Empty subclass whose only use is to be registered for the puzzle controller and then
	 * recognised by its class.
	 */
	public static class CustomPuzzleActivity extends PuzzleActivity {
	}

	/**
	 * First line of the host's screen dump, compared with lines such as "== SectionActivity
	 * section games".
	 */
	private String heading() {
		return host.screen().lines().findFirst().get();
	}

	/**
	 * Every game is reached the same way: the main section, then btnGames, then the game's own
	 * button.
	 */
	private void open(String gameButton) {
		host.start();
		host.tap("btnGames");
		host.tap(gameButton);
	}

	/**
	 * The event goes to the view directly, so x and y are in the view's own coordinates; the 20 ms
	 * wait lets the view react before the caller asserts.
	 */
	private void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		host.waitFor(20);
	}

	/**
	 * Screen position as {x, y}; drag uses the difference between two such positions to move the
	 * finger.
	 */
	private static int[] onScreen(View view) {
		int[] at = new int[2];
		view.getLocationOnScreen(at);
		return at;
	}

	/** Drags a puzzle piece until its centre lies on the target's centre, and drops it. */
	private void drag(View piece, View target) {
		int[] start = onScreen(piece);
		touch(piece, MotionEvent.ACTION_DOWN, start[0], start[1]);
		// Read again after the down, since picking the piece up may move it; the move is then
		// measured from where the piece is now.
		int[] from = onScreen(piece);
		int[] to = onScreen(target);
		// Moves the finger by the gap between the piece's centre and the target's centre; e.g. a
		// 40 px piece at x 10 and a 60 px target at x 200 give 10 + 200 + 30 - 10 - 20 = 210, a
		// 200 px move from centre 30 to centre 230.
		float x = start[0] + to[0] + target.getWidth() / 2f - from[0] - piece.getWidth() / 2f;
		float y = start[1] + to[1] + target.getHeight() / 2f - from[1] - piece.getHeight() / 2f;
		touch(piece, MotionEvent.ACTION_MOVE, x, y);
		touch(piece, MotionEvent.ACTION_UP, x, y);
	}

	@Test
	public void puzzlePiecesTakeTheirCellOrGoBackAndTheWinViewLeadsOn() {
		open("btnPuzzle");
		assertEquals(PuzzleActivity.class, host.activity().getClass());
		assertEquals("#E3F2FD", AppHost.colour((ImageView) host.find("imageBackground")));
		assertEquals("Drag each piece onto its hole", ((TextView) host.find("textTitle")).getText().toString());
		LinearLayout strip = (LinearLayout) host.find("imagesParentLayout");
		GridView grid = (GridView) host.find("grid");
		assertEquals(4, strip.getChildCount());

		// The first piece does not belong in cell 1, so dropping it there puts it back at the head
		// of the strip and leaves the cell in its hole colour #E0E0E0.
		View first = strip.getChildAt(0);
		drag(first, grid.getChildAt(1));
		assertSame(first, strip.getChildAt(0));
		assertEquals(4, strip.getChildCount());
		assertEquals("#E0E0E0", AppHost.colour((ImageView) grid.getChildAt(1)));
		// a drag the system cancels puts the piece back too
		touch(first, MotionEvent.ACTION_DOWN, 0, 0);
		touch(first, MotionEvent.ACTION_CANCEL, 0, 0);
		assertSame(first, strip.getChildAt(0));

		// Each piece's tag names its cell through getDropppedPosition; dropping it there paints
		// that cell in the piece's colour and takes the piece off the strip, and the win view
		// stays hidden until the strip is empty.
		while (strip.getChildCount() > 0) {
			assertFalse(host.find("winView").isShown());
			View piece = strip.getChildAt(0);
			int cell = ((PuzzlePieceDto) piece.getTag()).getDropppedPosition();
			String colour = AppHost.colour((ImageView) piece);
			drag(piece, grid.getChildAt(cell));
			assertEquals(colour, AppHost.colour((ImageView) grid.getChildAt(cell)));
		}

		// With every piece placed the win view shows, and its button returns to the games section.
		assertTrue(host.find("winView").isShown());
		host.tap("winViewButton");
		assertEquals("== SectionActivity section games", heading());
	}

	@Test
	public void wordSearchStrikesEachWordFoundInAnyDirectionAndIsWon() {
		open("btnWordSearch");
		WordSearchView grid = (WordSearchView) host.find("word_search_view");
		assertEquals("SOL", ((TextView) host.find("cell1")).getText().toString());
		assertEquals("AZUL", ((TextView) host.find("cell4")).getText().toString());

		// along no word: nothing is struck
		swipe(grid, 0, 0, 0, 2);
		// east, south, south-east and west
		int[][] words = { { 0, 0, 2, 0 }, { 0, 1, 0, 3 }, { 2, 0, 5, 3 }, { 4, 5, 1, 5 } };
		// Row i of words holds fromColumn, fromRow, toColumn, toRow of the word in cell i + 1; row
		// 0 runs from column 0 to column 2 on row 0, the three letters of SOL, and row 3 runs west
		// across four columns, the length of AZUL.
		for (int i = 0; i < words.length; i++) {
			TextView cell = (TextView) host.find("cell" + (i + 1));
			// The entry is checked unstruck first, so the strike seen afterwards comes from this
			// swipe and not from an earlier one.
			assertEquals(0, cell.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
			assertFalse(host.find("winView").isShown());
			swipe(grid, words[i][0], words[i][1], words[i][2], words[i][3]);
			assertTrue(cell.getText() + " struck", (cell.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
			// the same word again counts once
			swipe(grid, words[i][0], words[i][1], words[i][2], words[i][3]);
		}

		// The win view shows only once all four words are found, and repeating a found word does
		// not bring it early.
		assertTrue(host.find("winView").isShown());
	}

	@Test
	public void wordSearchTallerThanWideKeepsItsColumnsUnderTheFinger() {
		open("btnWordSearch");
		WordSearchView grid = (WordSearchView) host.find("word_search_view");
		// Makes the grid one and a half times as tall as it is wide, e.g. 300 by 450, then checks
		// that a swipe along SOL still lands on its columns.
		grid.setLayoutParams(new LinearLayout.LayoutParams(grid.getWidth(), grid.getWidth() * 3 / 2));
		host.waitFor(20);

		swipe(grid, 0, 0, 2, 0);

		assertTrue((((TextView) host.find("cell1")).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
	}

	/**
	 * Both ends are turned into view points with calculateCoordsToPaint; the move goes straight to
	 * the end cell, with no points in between.
	 */
	private void swipe(WordSearchView grid, int fromColumn, int fromRow, int toColumn, int toRow) {
		Point from = grid.calculateCoordsToPaint(fromColumn, fromRow);
		Point to = grid.calculateCoordsToPaint(toColumn, toRow);
		touch(grid, MotionEvent.ACTION_DOWN, from.x, from.y);
		touch(grid, MotionEvent.ACTION_MOVE, to.x, to.y);
		touch(grid, MotionEvent.ACTION_UP, to.x, to.y);
	}

	@Test
	public void differencesAreMarkedOnBothImagesAndTheWinViewChainsToTheNextGame() {
		open("btnDifferences");
		ViewGroup top = (ViewGroup) host.find("imageTop");
		ViewGroup bottom = (ViewGroup) host.find("imageBottom");

		// far from both differences, then 25% / 50% within a radius of 10%
		touch(top, MotionEvent.ACTION_UP, top.getWidth() * 0.5f, top.getHeight() * 0.9f);
		assertEquals(0, top.getChildCount());
		// The bottom image is touched at 27% and 45% of the top image's size, close to the
		// difference at 25% and 50%, and the find is marked on both images in the mark colour
		// #D81B60.
		touch(bottom, MotionEvent.ACTION_UP, top.getWidth() * 0.27f, top.getHeight() * 0.45f);
		assertEquals(1, top.getChildCount());
		assertEquals(1, bottom.getChildCount());
		assertEquals("#D81B60", AppHost.colour((ImageView) top.getChildAt(0)));
		assertFalse(host.find("winView").isShown());

		// The second difference, at 75% and 30%, completes the set: the bottom image now holds two
		// marks and the win view shows.
		touch(top, MotionEvent.ACTION_UP, top.getWidth() * 0.75f, top.getHeight() * 0.3f);
		assertEquals(2, bottom.getChildCount());
		assertTrue(host.find("winView").isShown());

		// This game's win view leads on to the hangman rather than back to the section.
		host.tap("winViewButton");
		assertEquals("== HangmanActivity mini game hangman", heading());
	}

	@Test
	public void differencesWithoutAMarkImageStillCountWhatIsFound() {
		open("btnDifferences");
		((DifferencesDto) AppHost.readField(host.activity(), "differencesDto")).setMarkImage(null);
		ViewGroup top = (ViewGroup) host.find("imageTop");

		// The differencesDto field is read by reflection and its mark image cleared; a find at 25%
		// and 50% still adds one view to the image.
		touch(top, MotionEvent.ACTION_UP, top.getWidth() * 0.25f, top.getHeight() * 0.5f);

		assertEquals(1, top.getChildCount());
	}

	/**
	 * Back from the hangman returns to the games section, while back from the pyramid, though
	 * opened from the games section too, opens the hangman.
	 */
	@Test
	public void backFollowsSectionOnCanceledOrMiniGameOnCanceled() {
		open("btnHangman");
		host.tap("back");
		assertEquals("== SectionActivity section games", heading());

		host.tap("btnPyramid");
		host.tap("back");
		assertEquals("== HangmanActivity mini game hangman", heading());
	}

	@Test
	public void hangmanRevealsLettersAndCountsMisses() {
		open("btnHangman");
		assertEquals("Hangman", ((TextView) host.find("textTitle")).getText().toString());
		assertEquals("A place to live", ((TextView) host.find("textHint")).getText().toString());
		assertEquals("#43A047", AppHost.colour((ImageView) host.find("imageViewHangman")));
		TextView word = (TextView) host.find("textViewWord");
		TextView attempts = (TextView) host.find("textViewAttempts");
		// The word is hidden as one underscore per letter, four here, with three attempts left.
		assertEquals("_ _ _ _", word.getText().toString());
		assertEquals("3", attempts.getText().toString());

		// A hit reveals every copy of the letter, both A's of CASA.
		host.tap("A");
		assertEquals("_ A _ A", word.getText().toString());
		// A miss disables its key, changes the hangman image's colour and takes one attempt, whose
		// text now carries the Intentos prefix.
		host.tap("B");
		assertFalse(host.find("B").isEnabled());
		assertEquals("#FB8C00", AppHost.colour((ImageView) host.find("imageViewHangman")));
		assertEquals("Intentos 2", attempts.getText().toString());
		host.tap("D");
		assertEquals("#E53935", AppHost.colour((ImageView) host.find("imageViewHangman")));
		assertEquals("Intentos 1", attempts.getText().toString());
		host.tap("C");
		host.tap("S");
		assertEquals("C A S A", word.getText().toString());
		// getIdentifier returns 0 for a missing resource, so this checks that the string
		// mensaje_intentos exists.
		assertTrue(RuntimeEnvironment.getApplication().getResources().getIdentifier("mensaje_intentos", "string",
				RuntimeEnvironment.getApplication().getPackageName()) != 0);
	}

	@Test
	public void pyramidRowsTurnGreenWhenRightAndClearWhenWrong() {
		open("btnPyramid");
		TextView[][] rows = (TextView[][]) AppHost.readField(host.activity(), "textViewsArray");

		// Letters are tapped one at a time; a right word turns its row green, here MAHALO on row
		// 0.
		for (String letter : "MAHALO".split(""))
			host.tap(letter);
		for (TextView cell : rows[0])
			assertEquals(Color.GREEN, ((ColorDrawable) cell.getBackground()).getColor());

		// Borrar removes only the last letter, so ALOX becomes ALO, and two more letters complete
		// ALOHA on row 1.
		for (String letter : "ALOX".split(""))
			host.tap(letter);
		host.tap("Borrar");
		assertEquals("_", rows[1][3].getText().toString());
		assertEquals("O", rows[1][2].getText().toString());
		for (String letter : "HA".split(""))
			host.tap(letter);
		assertEquals(Color.GREEN, ((ColorDrawable) rows[1][4].getBackground()).getColor());

		// A wrong word, HOLE, clears its row and greys it instead of moving on.
		for (String letter : "HOLE".split(""))
			host.tap(letter);
		for (TextView cell : rows[2])
			assertEquals("_", cell.getText().toString());
		assertEquals(Color.GRAY, ((ColorDrawable) rows[2][0].getBackground()).getColor());

		// HOLA and ALO fill rows 2 and 3, the win view shows, and a key tapped after the win
		// leaves the rows as they are.
		for (String letter : "HOLAALO".split(""))
			host.tap(letter);
		assertEquals(Color.GREEN, ((ColorDrawable) rows[3][0].getBackground()).getColor());
		assertTrue(host.find("winView").isShown());
		host.tap("Q");
		assertEquals("A", rows[3][0].getText().toString());
	}

	@Test
	public void keyboardAttributesSetTheRowsTheInvalidatedKeyAndTheClearKey() {
		open("btnHangman");
		// The key rows sit in the first child of keyboard_view; the hangman's first row has five
		// keys starting at A, and its third row ends with the Borrar clear key.
		ViewGroup rows = (ViewGroup) ((ViewGroup) host.find("keyboard_view")).getChildAt(0);
		ViewGroup first = (ViewGroup) rows.getChildAt(0);
		ViewGroup third = (ViewGroup) rows.getChildAt(2);
		assertEquals(5, first.getChildCount());
		assertEquals("A", ((Button) first.getChildAt(0)).getText().toString());
		assertEquals("Borrar", ((Button) third.getChildAt(third.getChildCount() - 1)).getText().toString());

		// In the hangman a pressed key is invalidated: disabled and painted red.
		Button key = (Button) first.getChildAt(4);
		key.performClick();
		assertFalse(key.isEnabled());
		assertEquals(Color.RED, ((ColorDrawable) key.getBackground()).getColor());

		host.tap("back");
		host.tap("btnPyramid");
		// The pyramid's keyboard starts with Q, and its keys stay enabled after a press.
		ViewGroup pyramidRow = (ViewGroup) ((ViewGroup) ((ViewGroup) host.find("keyboard_view")).getChildAt(0)).getChildAt(0);
		Button q = (Button) pyramidRow.getChildAt(0);
		assertEquals("Q", q.getText().toString());
		q.performClick();
		assertTrue(q.isEnabled());
	}

	/**
	 * A manager with no delegate set still starts the game, in the generic MiniGameActivity.
	 */
	@Test
	public void miniGameStartedWithNoDelegateOpensTheGenericActivity() {
		host.start();
		MiniGameManager manager = new MiniGameManager();
		manager.setMiniGame(MiniGameResourceManager.getInstance().getMiniGame("hangman"));

		manager.startMiniGame();

		assertEquals(MiniGameActivity.class, host.follow().getClass());
	}

	/**
	 * A class registered for the puzzle controller opens in place of PuzzleActivity when the
	 * game's button is tapped.
	 */
	@Test
	public void registeredMiniGameClassOpensForItsController() {
		host.start();
		KheironManager.getInstance().addMiniGameActivitySubclass("puzzle", CustomPuzzleActivity.class);
		host.tap("btnGames");

		host.tap("btnPuzzle");

		assertEquals(CustomPuzzleActivity.class, host.activity().getClass());
	}

	/**
	 * Inflated and laid out alone at 300 by 150, the finder turns a tap at (75, 75) into 75/300 =
	 * 25% across and 75/150 = 50% down, and logs both under its class name.
	 */
	@Test
	public void differenceFinderLogsWhereATapLandsInPercent() {
		View finder = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.differences_finder, null);
		assertTrue(finder instanceof DifferenceImageTouchable);
		finder.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
		finder.layout(0, 0, 300, 150);

		finder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 75, 75, 0));

		assertTrue(ShadowLog.getLogsForTag(DifferenceImageTouchable.class.getName()).stream()
				.anyMatch(log -> log.msg.equals("xPositionPercent=25 yPositionPercent=50")));
	}
}
