/*
 * Lists Session objects as rows showing the session's name, its notes and an image looked up by
 * the name the session gives. A new row is inflated for every call and convertView is not reused,
 * so no view state carries over between rows.
 */
package com.telvirex.es.GymMate.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvirex.es.GymMate.MainActivity;
import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.model.Session;

import java.util.ArrayList;

public class ExerciseListAdapter extends ArrayAdapter {

	private Context context;
	private int layoutResId;
	/**
	 * The same list handed to the superclass; getCount, getRoutine and getView read it directly.
	 */
	private ArrayList<Session> items = null;

	public ExerciseListAdapter(Context context, int layoutResourceId,ArrayList<Session> routines) {
		super(context, layoutResourceId, routines);
		this.context = context;
		this.layoutResId = layoutResourceId;
		this.items=routines;

	}
	public Session getRoutine(int position){
		return items.get(position);

	}
	public int getCount() {
		return items.size();
	}
	public Object getItem(int position) {
		return getRoutine(position);
	}

	/**
	 * Row ids are plain positions, so getRoutine(position) is how a caller reaches the Session
	 * behind a click.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating against the parent with attachToRoot false applies the parent's layout params
		// without adding the row to it; the list view adds the row itself.
		View rowView = inflater.inflate(layoutResId, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.label);
		TextView descView = (TextView) rowView.findViewById(R.id.description);
		TextView levelView = (TextView) rowView.findViewById(R.id.level);
		TextView typeView = (TextView) rowView.findViewById(R.id.type);
		TextView frequencyView = (TextView) rowView.findViewById(R.id.frequency);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.logo);
		textView.setText(items.get(position).getName());
		descView.setText(items.get(position).getNotes());
		// getImageName() is used as a drawable name and resolved at run time in the app package.
		// MainActivity.getAppContext() must already be available. A result of 0 means no such
		// drawable, and the image then keeps whatever the layout sets.
		int resourceId=MainActivity.getAppContext().getResources().getIdentifier(items.get(position).getImageName(), "drawable", MainActivity.getAppContext().getPackageName());
		if(resourceId!=0){
		imageView.setImageResource(resourceId);
		}
		
		return rowView;
	}
}
