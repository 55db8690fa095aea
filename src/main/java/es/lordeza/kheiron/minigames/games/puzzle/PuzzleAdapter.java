package es.lordeza.kheiron.minigames.games.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Adaptador de la rejilla del puzzle: una imagen por celda, el hueco hasta que su pieza se coloca.
 * El id de la vista de cada celda es su posición, que PuzzleActivity lee como posición de destino.
 */
public class PuzzleAdapter extends BaseAdapter {

	private Context context;
	private List<Bitmap> images;

	public PuzzleAdapter(Context context, List<Bitmap> images) {
		this.context = context;
		this.images = images;
	}

	/**
	 * Pone la imagen de una pieza en la celda de la posición dada.
	 */
	public void setImage(Bitmap image, int position) {
		// Replaces in place, so the cell count stays the same; a position outside the list throws
		// IndexOutOfBoundsException.
		images.set(position, image);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is also the item id, as it is the view id in getView.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is an ImageView; the id is set again because its
		// old position may differ.
		ImageView imageView = (convertView instanceof ImageView) ? (ImageView) convertView : new ImageView(context);
		imageView.setId(position);
		imageView.setImageBitmap(images.get(position));
		return imageView;
	}
}
