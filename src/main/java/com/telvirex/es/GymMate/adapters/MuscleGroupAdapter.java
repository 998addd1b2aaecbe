/*
 * Shows each muscle group name in a row with a matching icon, inflating a fresh row on every call.
 * The icon is chosen by comparing the name against a fixed set of group names, with one fallback
 * icon for anything else.
 */
package com.telvirex.es.GymMate.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvirex.es.GymMate.R;

public class MuscleGroupAdapter extends ArrayAdapter<String> {

	private final Context context;
	/**
	 * The same array given to the superclass, indexed by position for both the label and the icon.
	 */
	private final String[] groups;

	public MuscleGroupAdapter(Context context, String[] muscleGroups) {
		super(context, R.layout.muscle_group_list, muscleGroups);
		this.context = context;
		this.groups = muscleGroups;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.muscle_group_list, parent, false);
		TextView textView = (TextView) rowView.findViewById(R.id.label);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.logo);
		textView.setText(groups[position]);

		String s = groups[position];
		int icon;
		// The comparisons are exact and case-sensitive, so "abdominal" or a translated name does
		// not match and falls through to the default icon.
		if (s.equals("Abdominal")) {
			icon = R.drawable.abs;
		} else if (s.equals("Back")) {
			icon = R.drawable.big_back_routine;
		} else if (s.equals("Biceps")) {
			icon = R.drawable.sleeve_busting_big_arms_routine;
		} else if (s.equals("Cardio")) {
			icon = R.drawable.full_body_group_cardio;
		} else if (s.equals("Chest")) {
			icon = R.drawable.beginner_chest;
		} else if (s.equals("Legs")) {
			icon = R.drawable.beginner_legs;
		} else if (s.equals("Shoulders")) {
			icon = R.drawable.full_body_group_scholuders;
		} else if (s.equals("Triceps")) {
			icon = R.drawable.full_body_group_triceps;
		} else if (s.equals("Forearms")) {
			icon = R.drawable.full_body_group_forearms;
		} else if (s.equals("Trapezius")) {
			icon = R.drawable.full_body_group_traps;
		} else {
			// Any name not listed above, including a new group, gets this icon.
			icon = R.drawable.tb_operator;
		}
		
		imageView.setImageResource(icon);
		return rowView;
	}
	

}
