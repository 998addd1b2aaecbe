/*
 * Shows a list of PlateSetting sets as rows with editable weight and reps fields and a set number
 * label. Typing in a field writes the parsed value straight into the set the row is bound to, so
 * the caller sees edits in the very list it passed in. Each row's text watchers are added once,
 * when the row is inflated. They reach the set through the row's holder, which getView rebinds on
 * every call.
 */
package com.telvirex.es.GymMate.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.model.PlateSetting;

import java.util.ArrayList;

public class EditableSetAdapter extends ArrayAdapter {

	private Context context;
	private int layoutResId;
	private ArrayList<PlateSetting> sets = null;

	static class EditableSetViewHolder {
		EditText weightEdit;
		EditText repsEdit;
		TextView setNumberView;
		// The set the row shows now; a recycled row is bound to another one
		PlateSetting set;
	}

	public EditableSetAdapter(Context context, int layoutResourceId,ArrayList<PlateSetting> activeSets) {
		super(context, layoutResourceId, activeSets);
		this.context = context;
		this.layoutResId = layoutResourceId;
		this.sets=activeSets;

	}
	public PlateSetting getSet(int position){
		return sets.get(position);

	}
	public int getCount() {
		return sets.size();
	}
	public Object getItem(int position) {
		return getSet(position);
	}

	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		final PlateSetting set = sets.get(position);
		View row = convertView;
		EditableSetViewHolder holder = null;

		if(row == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layoutResId, null);

			holder = new EditableSetViewHolder();
			// The watchers read boundHolder.set when text changes, not when they are created, so a
			// recycled row writes into whichever set it shows now.
			final EditableSetViewHolder boundHolder = holder;
			holder.weightEdit = (EditText)row.findViewById(R.id.weight);
			holder.weightEdit.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String value=s.toString();
					try{
						// Text that does not parse as a float, such as an empty field, leaves the
						// previous weight in place.
						boundHolder.set.weight=Float.parseFloat(value);
					}catch(Exception ex){}
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
					
				}
			});
			holder.repsEdit = (EditText)row.findViewById(R.id.reps);
			holder.repsEdit.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String value=s.toString();
					try{
					// Only whole numbers parse, so "8.5" or an empty field keeps the previous reps
					// count.
					boundHolder.set.count=Integer.parseInt(value);
					}catch(Exception ex){}
					
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
					
				}
			});
			row.setTag(holder);
		}
		else
		{
			holder = (EditableSetViewHolder)row.getTag();
		}
		holder.setNumberView = (TextView)row.findViewById(R.id.set);
		// This must come before the setText calls below: they fire the watchers, which would
		// otherwise write the new row's text into the previously bound set.
		holder.set = set;
		// weight
		if(set.weight>0){
			holder.weightEdit.setText(String.valueOf(set.weight));
		}else{
			holder.weightEdit.setText("");
		}
		// reps
		if(set.count>0){
			holder.repsEdit.setText(String.valueOf(set.count));
		}else{
			holder.repsEdit.setText("");
		}
		holder.setNumberView.setText(Integer.toString(set.order));
		return row;
	}
}
