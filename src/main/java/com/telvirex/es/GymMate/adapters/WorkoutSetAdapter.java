/*
 * Shows the sets of a workout as rows with weight and reps pickers and a checkbox labelled with
 * the set's order. Picker changes are parsed into the PlateSetting bound to the row, and checking
 * the box marks that set active. Apply-all requests and weight changes are handed to listeners
 * that the caller registers through the setters. applyAllListener is called without a null check,
 * so it must be set before any apply-all can fire.
 */
package com.telvirex.es.GymMate.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.telvirex.es.GymMate.Controls.HorizontalNumberPicker;
import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.model.PlateSetting;

import java.util.ArrayList;

public class WorkoutSetAdapter extends ArrayAdapter {

	private Context context;
	private int layoutResId;
	private ArrayList<PlateSetting> sets = null;
	private WeightChangeListener weightListener;
	private CheckListener checkListener;
	private ApplyAllListener applyAllListener;

	public interface ApplyAllListener{
		/**
		 * field is 0 for the weight picker and 1 for the reps picker; position is the row that
		 * raised the request.
		 */
		public void onApplyAll(int field, int position);
	}
	public interface CheckListener{
		public void onChecked();
	}
	
	public interface WeightChangeListener{
		public void onWeightChanged(float weight);
	}

	static class SetViewHolder {
		HorizontalNumberPicker weightPicker;
		HorizontalNumberPicker repsPicker;
		CheckBox setCheckBox;
		// The set and position the row shows now; a recycled row is bound to others
		PlateSetting set;
		int position;
	}

	public WorkoutSetAdapter(Context context, int layoutResourceId,ArrayList<PlateSetting> activeSets) {
		super(context, layoutResourceId, activeSets);
		this.context = context;
		this.layoutResId = layoutResourceId;
		this.sets=activeSets;

	}
	public PlateSetting getSet(int position){
		return sets.get(position);

	}
	public void setApplyAllListener(ApplyAllListener listener){
		applyAllListener=listener;
	}
	public void setCheckListener(CheckListener listener){
		checkListener=listener;
	}
	public void setWeightListener(WeightChangeListener listener){
		weightListener=listener;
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
		PlateSetting set = sets.get(position);
		View row = convertView;
		SetViewHolder holder = null;

		if(row == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(layoutResId, null);

			holder = new SetViewHolder();
			final SetViewHolder boundHolder = holder;
			holder.weightPicker = (HorizontalNumberPicker)row.findViewById(R.id.weight);
			// Listeners are attached once, when a row is inflated. A recycled row keeps the ones
			// it already has, and they act on the set it is bound to now.
			holder.weightPicker.setOnValueChangedListener(new HorizontalNumberPicker.OnValueChangedListener() {

				@Override
				public void onValueChanged(String string) {
					// The picker's string is parsed as a float into the set shown now; the reps
					// listener below parses its string as an int instead.
					boundHolder.set.weight=Float.parseFloat(string);

				}
			});
			holder.weightPicker.setOnApplyAllChangedListener(new HorizontalNumberPicker.OnApplyAllChangedListener() {
				
				@Override
				public void onApplyAllChanged() {
					applyAllListener.onApplyAll(0, boundHolder.position);
					
					
				}
			});
		
			holder.repsPicker = (HorizontalNumberPicker)row.findViewById(R.id.reps);
			holder.repsPicker.setOnValueChangedListener(new HorizontalNumberPicker.OnValueChangedListener() {

				@Override
				public void onValueChanged(String string) {
					boundHolder.set.count=Integer.parseInt(string);

				}
			});
			holder.repsPicker.setOnApplyAllChangedListener(new HorizontalNumberPicker.OnApplyAllChangedListener() {
				
				@Override
				public void onApplyAllChanged() {
					applyAllListener.onApplyAll(1, boundHolder.position);
					
				}
			});
			holder.weightPicker.setOnNumberChangedListener(new HorizontalNumberPicker.OnNumberChangedListener() {
				
				@Override
				public void onNumberChanged(float value) {
					if(weightListener!=null){
						weightListener.onWeightChanged(value);
					}
					
				}
			});
			holder.setCheckBox = (CheckBox)row.findViewById(R.id.set);
			// Checking notifies checkListener before marking the set active; unchecking only
			// clears active and notifies no one.
			holder.setCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if(isChecked){
						if(checkListener!=null){
							checkListener.onChecked();
						}
						boundHolder.set.active=true;
					}else{
						boundHolder.set.active=false;
					}
					
				}
			});

			row.setTag(holder);
		}
		else
		{
			holder = (SetViewHolder)row.getTag();
		}
		// The set and position are rebound before the widgets are updated, since setChecked below
		// fires the checkbox listener when the state changes, and that listener reads the holder.
		holder.set = set;
		holder.position = position;

		// weight
		holder.weightPicker.setValue(set.weight);

		// reps
		holder.repsPicker.setValue(set.count);
		// The set's order is the checkbox label, e.g. order 3 shows "3".
		holder.setCheckBox.setText(Integer.toString(set.order));
		// When a recycled row's box flips state here, the listener runs: binding an active set to
		// a row that was unchecked sets active again and calls checkListener.onChecked.
		holder.setCheckBox.setChecked(set.active);
		return row;
	}
}
