package es.lordeza.kheiron.minigames.games.differences;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import es.lordeza.kheiron.minigames.activities.MiniGameActivity;
import es.lordeza.mnsframework.MyApp;
import es.lordeza.mnsframework.Utils;

import java.util.ArrayList;

/**
 * Shows a top and a bottom image and counts the listed differences the user touches on either one.
 */
public class DifferencesActivity extends MiniGameActivity implements View.OnTouchListener {

	private RelativeLayout imageTop;
	private RelativeLayout imageBottom;
	
	DifferencesDto differencesDto;
	
	// Stores the differences found by the user
	ArrayList<DifferenceRelationDto> differencesFound;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// We can use this in all normal minigames, because it will be always a DifferenceDto
		differencesDto = (DifferencesDto)currentMiniGame;
		
		// Inicializamos la variable que almacenará las diferencias que se hayan encontrado
		differencesFound = new ArrayList<DifferenceRelationDto>();
		
		// Views and drawables are looked up by name at run time, so a missing name gives id 0 and
		// no view or background.
		int id = this.getResources().getIdentifier("imageTop", "id", MyApp.getAppContext().getPackageName());
		imageTop = (RelativeLayout)findViewById(id);
		id = this.getResources().getIdentifier(differencesDto.getTopImage(), "drawable", getApplicationContext().getPackageName());
		imageTop.setBackgroundResource(id);
		
		id = this.getResources().getIdentifier("imageBottom", "id", MyApp.getAppContext().getPackageName());
		imageBottom = (RelativeLayout)findViewById(id);
		id = this.getResources().getIdentifier(differencesDto.getBottomImage(), "drawable", getApplicationContext().getPackageName());
		imageBottom.setBackgroundResource(id);
		
		// inJustDecodeBounds reads only the image size, without allocating the bitmap.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// id now holds the bottom drawable, so both panels take the bottom image's pixel height.
		BitmapFactory.decodeResource(getApplicationContext().getResources(), id, options);
		int imHeight = options.outHeight;
		LinearLayout.LayoutParams lyp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imHeight, 1);
		
		// The same params object serves both panels, giving them equal height and equal weight 1.
		imageTop.setLayoutParams(lyp);
		imageBottom.setLayoutParams(lyp);
		
		
		imageTop.setOnTouchListener(this);
		imageBottom.setOnTouchListener(this);
		
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		
		switch (action) {
        case MotionEvent.ACTION_UP:

            Log.d(this.getClass().getName(), "X: "+event.getX()+", Y: "+event.getY());
            
            // Calculamos el porcentaje de la latitud y la longitud para posteriormente poder comprobarlo con un
            // modelo de datos genérico
			float xPositionRelative = 100*event.getX()/imageTop.getWidth();
        	float yPositionRelative  = 100*event.getY()/imageTop.getHeight();
        	
        	String imageReference = "Top";
        	
        	if (v.equals(imageBottom))
        		imageReference = "Bottom";
        	
        	Log.d(this.getClass().getName(),"Image touched: " +imageReference +"xPositionPercent="+(int)xPositionRelative+" yPositionPercent="+(int)yPositionRelative);
            
        	// Truncating to int drops the fraction, e.g. 24.9 becomes 24, before the radius test.
        	if (differenceFoundIn((int)xPositionRelative,(int)yPositionRelative))
        	{
        		// Add a marker on these coordinates, both in top-image and bottom-image
        		ImageView markTmpUp = new ImageView(this);
        		ImageView markTmpBottom = new ImageView(this);
        		
        		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        		// Margins are in pixels from the touch point, so the mark's top-left corner sits
        		// where the finger lifted.
        		lp.setMargins((int) event.getX(), (int)event.getY(), 0,0);
        		markTmpUp.setLayoutParams(lp);
        		if (!Utils.isNullOrEmpty(differencesDto.getMarkImage()))
        			markTmpUp.setImageResource(this.getResources().getIdentifier(differencesDto.getMarkImage(), "drawable", getApplicationContext().getPackageName()));

        		markTmpBottom.setLayoutParams(lp);
        		if (!Utils.isNullOrEmpty(differencesDto.getMarkImage()))
        			markTmpBottom.setImageResource(this.getResources().getIdentifier(differencesDto.getMarkImage(), "drawable", getApplicationContext().getPackageName()));

        		
        		// The mark goes on both panels, so the find shows on each image whichever one was
        		// touched.
        		imageTop.addView(markTmpUp, lp);
        		imageBottom.addView(markTmpBottom, lp);
        	}
        	
        	// Check if all differences are already found, in this case show the win-view
        	if (differencesFound.size()>=differencesDto.getDifferences().size())
        		showWinView();

            break;
        }

		return true;
	}

	
	/**
	 * Method used to check if a touched zone is realy a finded difference
	 * Checks if the touched area is on the radius to the ideal zone were the diference is
	 * 
	 * @param xPositionPercent				X coordinate of a touch action
	 * @param yPositionPercent				Y coordinate of a touch action
	 * @return	True if the touch action was near enough to a no-already-found difference
	 * 			false otherwise
	 */
		protected boolean differenceFoundIn(int xPositionPercent, int yPositionPercent)
		{
			// Every difference is checked, so one touch inside overlapping radii can record
			// several differences at once.
			boolean found = false;
			for (DifferenceRelationDto thisDifference : differencesDto.getDifferences())
			{
				/*
				 * If the distance from a difference is less than the accepted distance (or radius) to the desired point, it means
				 * that the user has touched a difference
				 */
				float distanceToDifferenceQuadrate = (float) Math.pow((thisDifference.getxPositionRelative() - xPositionPercent),2) + (float) Math.pow((thisDifference.getyPositionRelative() - yPositionPercent),2);
				
				if (distanceToDifferenceQuadrate<=(float) Math.pow(thisDifference.getAcceptedRadius(), 2))
					// Add the difference to the list of actually founded differences
					// But only if the difference has not been already found
					if (differencesFound!=null && !differencesFound.contains(thisDifference))
					{
						differencesFound.add(thisDifference);
						found = true;
					}
			}
			
			return found;		
		}

}
