package es.lordeza.kheiron.minigames.games.differences;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import es.lordeza.mnsframework.MyApp;
import es.lordeza.mnsframework.Utils;

/**
 * Touchable image view that logs where an ACTION_UP lands, as a percentage of its own width and
 * height.
 */
public class DifferenceImageTouchable extends ImageView {
	
	BitmapDrawable mark;
	private String markImage;
	
	public String getMarkImage() {
		return markImage;
	}

	public void setMarkImage(String markImage) {
		this.markImage = markImage;
	}

	public DifferenceImageTouchable(Context context) {
	    super(context);
	    init();
	}

	public DifferenceImageTouchable(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    init();
	}

	public DifferenceImageTouchable(Context context, AttributeSet attrs, int defStyle) {
	    super(context, attrs, defStyle);
	    init();
	}

	/**
	 * The lookup result is not stored. The constructors call this before any setter can run, so
	 * markImage is still null then and nothing is looked up.
	 */
	private void init() {
		// Picture used to "mark" the touched zone.
		// Looks up the drawable of the mark image, once it has a name
		if (Utils.isNullOrEmpty(markImage))
			return;
		int id = MyApp.getAppContext().getResources().getIdentifier(markImage, "drawable", MyApp.getAppContext().getPackageName());
	}   
	
	@Override 
	protected void onDraw(Canvas canvas) {
		
		super.onDraw(canvas);
		
	}   
	
	@Override public boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction();
		
		switch (action) {
        case MotionEvent.ACTION_UP:

            Log.d(this.getClass().getName(), "X: "+event.getX()+", Y: "+event.getY());
            
            // Calculamos el porcentaje de la latitud y la longitud para posteriormente poder comprobarlo con un
            // modelo de datos genérico
			float xPositionRelative = 100*event.getX()/this.getWidth();
        	float yPositionRelative  = 100*event.getY()/this.getHeight();
        	
        	Log.d(this.getClass().getName(),"xPositionPercent="+(int)xPositionRelative+" yPositionPercent="+(int)yPositionRelative);
        	
            break;
        }

		// Returning true keeps this view receiving the rest of the gesture; without it ACTION_UP
		// would never arrive.
		return true; // indicate event was handled
	}
}
