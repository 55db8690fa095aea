/*
 * Applies the screen transition named by an EAnimationHelper value when one activity opens
 * another: NONE adds the no-animation flag to the intent, and every other value calls
 * overridePendingTransition on the given activity with a pair of animation resources.
 */
package es.lordeza.kheiron.common.views;

import android.app.Activity;
import android.content.Intent;

import es.lordeza.kheiron.R;
import es.lordeza.mnsframework.Utils;

public class AnimationHelper {

	public static void setAnimationAfterStart(Intent intent, Activity context, EAnimationHelper animation)
	{
		switch(animation){
			case NONE:
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				break;
			// LEFT uses the push_right pair and RIGHT the push_left pair, so each direction maps
			// to the opposite-named resources.
			case LEFT:
				context.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			case RIGHT:
				context.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			case UP:
				Utils.elog("TODO");
				context.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				break;
			case DOWN:
				Utils.elog("TODO");
				context.overridePendingTransition(R.anim.fadein, R.anim.fadeout);// TODO: Animacion para ARRIBA y ABAJO
				break;
			case FADING:
				context.overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				break;
		}
	}
}
