/*
 * Turns the list of body weight records into rows showing each record's date and its weight, with
 * body fat appended when recorded. Rows are recycled through a ViewHolder kept in the row tag, and
 * BodyWeightActivity reads record ids back through getEntry.
 */
package com.telvirex.es.GymMate.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.model.Exercise;

import java.util.ArrayList;

public class BodyWeightAdapter extends ArrayAdapter {
	
	private Context context;
	private int layoutResId;
	/**
	 * The same list handed to the superclass; getCount, getEntry and getView all read it.
	 */
	private ArrayList<Exercise> items = null;

	static class ViewHolder {
		TextView weightView;
		TextView dateView;
	}

	public BodyWeightAdapter(Context context, int layoutResourceId,ArrayList<Exercise> entries) {
		super(context, layoutResourceId, entries);
		this.context = context;
		this.layoutResId = layoutResourceId;
		this.items=entries;

	}
	public Exercise getEntry(int position){
		return items.get(position);
	
	}
	public int getCount() {
		return items.size();
	}
	public Object getItem(int position) {
		return getEntry(position);
	}

	/**
	 * The id is just the position, not the database id; callers that need the record use
	 * getEntry(position).getId().
	 */
	public long getItemId(int position) {
		return position;
	}
	public View getView(int position, View convertView, ViewGroup parent) {	
		
		Exercise entry = items.get(position);
		View row = convertView;
		ViewHolder holder = null;

		if(row == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layoutResId, null);

			holder = new ViewHolder();
			holder.weightView = (TextView)row.findViewById(R.id.weight);
			holder.dateView = (TextView)row.findViewById(R.id.date);
			row.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)row.getTag();
		}
		
		// The views are looked up again on every call, so the holder points at this row's views
		// whether the row is new or recycled.
		holder.dateView = (TextView)row.findViewById(R.id.date);
		holder.weightView = (TextView)row.findViewById(R.id.weight);
				holder.dateView.setText(entry.getDate());
		String weight=String.valueOf(entry.getWeight());
		// The body fat is appended as a percentage only when above zero, e.g. weight 80.0 and
		// body fat 15.0 show "80.0 @ 15.0%".
		if(entry.getBodyFat()>0){
			weight+=" @ "+entry.getBodyFat()+"%";
		}
		holder.weightView.setText(weight);

		return row;
	}
}
