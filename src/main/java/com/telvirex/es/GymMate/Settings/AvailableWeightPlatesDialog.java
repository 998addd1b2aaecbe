/*
 * A settings dialog for a bar weight and twelve plate slots, each with an enabled flag, a plate
 * weight and a plate count, all stored in default shared preferences under "m_weight_plate_N_*"
 * keys. Each time the view is bound, metric defaults are applied when the unit preference is "1",
 * stored values then override the fields, and bindPlateViews pushes the fields into the views.
 * Checkbox taps write to the fields at once through listeners, while the text fields are read back
 * only on a positive close. On that close, text is parsed, counts are forced even and at least 2,
 * and everything is written with one apply.
 */
package com.telvirex.es.GymMate.Settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.telvirex.es.GymMate.R;
import com.telvirex.es.GymMate.constants.Settings;

public class AvailableWeightPlatesDialog extends DialogPreference {

    /**
     * Set by bindPlateViews and read by onDialogClosed, so a positive close relies on the view
     * having been bound first.
     */
    private EditText barWeightEditText;

    /**
     * Both are created during construction from the dialog's context. The single editor is reused
     * for every save and flushed by apply at the end of onDialogClosed.
     */
    private SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
    private SharedPreferences.Editor editor = prefs.edit();

    /**
     * Kept as text in both the field and the "m_bar_weight" key, and never parsed here. It stays
     * "45" unless the metric branch or a saved value replaces it.
     */
    private String barWeight = "45";

    /**
     * Each slot has an enabled flag, a weight, a count and two text fields that show and edit the
     * weight and the count. These initial values are only fallbacks, because a saved key overrides
     * them on bind. In these defaults the weights descend from slot 0 (55) through slots 1 to 9,
     * with slots 10 and 11 holding the two lightest (0.5 and 0.25).
     */
    private boolean plateChecked0 = false;
    private int plateCount0 = 10;
    private double plateValue0 = 55;
    private EditText plateValueEditText0;
    private EditText plateCountEditText0;

    private boolean plateChecked10 = false;
    private int plateCount10 = 10;
    private double plateValue10 = 0.5;
    private EditText plateValueEditText10;
    private EditText plateCountEditText10;

    private boolean plateChecked11 = false;
    private int plateCount11 = 10;
    private double plateValue11 = 0.25;
    private EditText plateValueEditText11;
    private EditText plateCountEditText11;

    /**
     * By default only slots 1, 3, 4, 5 and 6 are enabled.
     */
    private boolean plateChecked1 = true;
    private int plateCount1 = 10;
    private double plateValue1 = 45;
    private EditText plateValueEditText1;
    private EditText plateCountEditText1;

    private boolean plateChecked2 = false;
    private int plateCount2 = 10;
    private double plateValue2 = 35	;
    private EditText plateValueEditText2;
    private EditText plateCountEditText2;

    private boolean plateChecked3 = true;
    private int plateCount3 = 10;
    private double plateValue3 = 25;
    private EditText plateValueEditText3;
    private EditText plateCountEditText3;

    private boolean plateChecked4 = true;
    private int plateCount4 = 10;
    private double plateValue4 = 10;
    private EditText plateValueEditText4;
    private EditText plateCountEditText4;

    private boolean plateChecked5 = true;
    private int plateCount5 = 10;
    private double plateValue5 = 5;
    private EditText plateValueEditText5;
    private EditText plateCountEditText5;

    private boolean plateChecked6 = true;
    private int plateCount6 = 10;
    private double plateValue6 = 2.5;
    private EditText plateValueEditText6;
    private EditText plateCountEditText6;

    private boolean plateChecked7 = false;
    private int plateCount7 = 10;
    private double plateValue7 = 1.25;
    private EditText plateValueEditText7;
    private EditText plateCountEditText7;

    private boolean plateChecked8 = false;
    private int plateCount8 = 10;
    private double plateValue8 = 1;
    private EditText plateValueEditText8;
    private EditText plateCountEditText8;

    /**
     * The metric branch in onBindDialogView leaves slots 9, 10 and 11 at these initial values.
     */
    private boolean plateChecked9 = false;
    private int plateCount9 = 10;
    private double plateValue9 = 0.75;
    private EditText plateValueEditText9;
    private EditText plateCountEditText9;

    /**
     * Normalises a typed plate count so every saved count is even and at least 2. Zero or a
     * negative becomes 2, an odd value goes up by one, and an even positive passes through. For
     * example, 0 gives 2, -3 gives 2, 7 gives 8 and 10 stays 10.
     */
    private int roundUpToEven(int x){
        if(x<=0) x = 2;
        if(x%2!=0) x++;
        return x;
    }

    /**
     * Finds each slot's checkbox, weight field and count field in the bound layout, then the bar
     * weight field. Every view is filled from the fields, so this must run after onBindDialogView
     * has loaded them.
     */
    private void bindPlateViews(View view){
        CheckBox c = view.findViewById(R.id.check_plate_0);
        // The listener is attached before setChecked, so the initial setChecked may fire it, but
        // it only writes back the value just read. Later taps change the field immediately, while
        // only a positive close saves it.
        c.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                plateChecked0 = b;
            }
        });
        c.setChecked(plateChecked0);
        plateValueEditText0 = view.findViewById(R.id.value_plate_0);
        plateCountEditText0 = view.findViewById(R.id.plate_0);
        // Weights are doubles, so the text always has a decimal point, for example 55 shows as
        // "55.0". Counts show as plain integers.
        plateValueEditText0.setText(String.valueOf(plateValue0));
        plateCountEditText0.setText(String.valueOf(plateCount0));

        CheckBox c1 = view.findViewById(R.id.check_plate_1);
        c1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                plateChecked1 = b;
            }
        });
        c1.setChecked(plateChecked1);
        plateValueEditText1 = view.findViewById(R.id.value_plate_1);
        plateCountEditText1 = view.findViewById(R.id.plate_1);
        plateValueEditText1.setText(String.valueOf(plateValue1));
        plateCountEditText1.setText(String.valueOf(plateCount1));

        CheckBox c2 = view.findViewById(R.id.check_plate_2);
        c2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                plateChecked2 = b;
            }
        });
        c2.setChecked(plateChecked2);
        plateValueEditText2 = view.findViewById(R.id.value_plate_2);
        plateCountEditText2 = view.findViewById(R.id.plate_2);
        plateValueEditText2.setText(String.valueOf(plateValue2));
        plateCountEditText2.setText(String.valueOf(plateCount2));

        CheckBox c3 = view.findViewById(R.id.check_plate_3);
        c3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                plateChecked3 = b;
            }
        });
        c3.setChecked(plateChecked3);
        plateValueEditText3 = view.findViewById(R.id.value_plate_3);
        plateCountEditText3 = view.findViewById(R.id.plate_3);
        plateValueEditText3.setText(String.valueOf(plateValue3));
        plateCountEditText3.setText(String.valueOf(plateCount3));

        CheckBox c4 = view.findViewById(R.id.check_plate_4);
        c4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                plateChecked4 = b;
            }
        });
        c4.setChecked(plateChecked4);
        plateValueEditText4 = view.findViewById(R.id.value_plate_4);
        plateCountEditText4 = view.findViewById(R.id.plate_4);
        plateValueEditText4.setText(String.valueOf(plateValue4));
        plateCountEditText4.setText(String.valueOf(plateCount4));

        CheckBox c5 = view.findViewById(R.id.check_plate_5);
        c5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                plateChecked5 = b;
            }
        });
        c5.setChecked(plateChecked5);
        plateValueEditText5 = view.findViewById(R.id.value_plate_5);
        plateCountEditText5 = view.findViewById(R.id.plate_5);
        plateValueEditText5.setText(String.valueOf(plateValue5));
        plateCountEditText5.setText(String.valueOf(plateCount5));

        CheckBox c6 = view.findViewById(R.id.check_plate_6);
        c6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                plateChecked6 = b;
            }
        });
        c6.setChecked(plateChecked6);
        plateValueEditText6 = view.findViewById(R.id.value_plate_6);
        plateCountEditText6 = view.findViewById(R.id.plate_6);
        plateValueEditText6.setText(String.valueOf(plateValue6));
        plateCountEditText6.setText(String.valueOf(plateCount6));

        CheckBox c7 = view.findViewById(R.id.check_plate_7);
        c7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                plateChecked7 = b;
            }
        });
        c7.setChecked(plateChecked7);
        plateValueEditText7 = view.findViewById(R.id.value_plate_7);
        plateCountEditText7 = view.findViewById(R.id.plate_7);
        plateValueEditText7.setText(String.valueOf(plateValue7));
        plateCountEditText7.setText(String.valueOf(plateCount7));

        CheckBox c8 = view.findViewById(R.id.check_plate_8);
        c8.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                plateChecked8 = b;
            }
        });
        c8.setChecked(plateChecked8);
        plateValueEditText8 = view.findViewById(R.id.value_plate_8);
        plateCountEditText8 = view.findViewById(R.id.plate_8);
        plateValueEditText8.setText(String.valueOf(plateValue8));
        plateCountEditText8.setText(String.valueOf(plateCount8));

        CheckBox c9 = view.findViewById(R.id.check_plate_9);
        c9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                plateChecked9 = b;
            }
        });
        c9.setChecked(plateChecked9);
        plateValueEditText9 = view.findViewById(R.id.value_plate_9);
        plateCountEditText9 = view.findViewById(R.id.plate_9);
        plateValueEditText9.setText(String.valueOf(plateValue9));
        plateCountEditText9.setText(String.valueOf(plateCount9));

        CheckBox c10 = view.findViewById(R.id.check_plate_10);
        c10.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                plateChecked10 = b;
            }
        });
        c10.setChecked(plateChecked10);
        plateValueEditText10 = view.findViewById(R.id.value_plate_10);
        plateCountEditText10 = view.findViewById(R.id.plate_10);
        plateValueEditText10.setText(String.valueOf(plateValue10));
        plateCountEditText10.setText(String.valueOf(plateCount10));


        CheckBox c11 = view.findViewById(R.id.check_plate_11);
        c11.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                plateChecked11 = b;
            }
        });
        c11.setChecked(plateChecked11);
        plateValueEditText11 = view.findViewById(R.id.value_plate_11);
        plateCountEditText11 = view.findViewById(R.id.plate_11);
        plateValueEditText11.setText(String.valueOf(plateValue11));
        plateCountEditText11.setText(String.valueOf(plateCount11));

        // The bar weight text is shown exactly as stored, with no number formatting.
        barWeightEditText = view.findViewById(R.id.bar_weight_et);
        barWeightEditText.setText(barWeight);
    }

    /**
     * Only sets the layout. The preference and editor fields above are initialised during
     * construction.
     */
    public AvailableWeightPlatesDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.weig_plates_prefs_dialog);
    }

    /**
     * Rebuilds the field state on every bind: metric defaults when needed, then saved overrides,
     * then the views.
     */
    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // Metric plate defaults
        if(prefs.getString("PREFS_KEY_WEIGHT_UNIT","0").equals("1")) {
            // Only slots 0 to 8 and the bar get metric values here. Saved keys are read right
            // after, so these matter only for slots never saved. After one positive close every
            // key exists, so changing the unit later leaves saved slots as they were.
            plateValue0 = 25.0;
            plateValue1 = 20.0;
            plateValue2 = 15.0;
            plateValue3 = 10.0;
            plateValue4 = 5.0;
            plateValue5 = 2.5;
            plateValue6 = 1.25;
            plateValue7 = 0.5;
            plateValue8 = 0.25;
            barWeight = "20.0";
        }
        // Each lookup falls back to the current field, so a missing key keeps the default or
        // metric default, and a stored key wins.
        plateChecked0=prefs.getBoolean("m_weight_plate_0_checked",plateChecked0);
        plateChecked1=prefs.getBoolean("m_weight_plate_1_checked",plateChecked1);
        plateChecked2=prefs.getBoolean("m_weight_plate_2_checked",plateChecked2);
        plateChecked3=prefs.getBoolean("m_weight_plate_3_checked",plateChecked3);
        plateChecked4=prefs.getBoolean("m_weight_plate_4_checked",plateChecked4);
        plateChecked5=prefs.getBoolean("m_weight_plate_5_checked",plateChecked5);
        plateChecked6=prefs.getBoolean("m_weight_plate_6_checked",plateChecked6);
        plateChecked7=prefs.getBoolean("m_weight_plate_7_checked",plateChecked7);
        plateChecked8=prefs.getBoolean("m_weight_plate_8_checked",plateChecked8);
        plateChecked9=prefs.getBoolean("m_weight_plate_9_checked",plateChecked9);
        plateChecked10=prefs.getBoolean("m_weight_plate_10_checked",plateChecked10);
        plateChecked11=prefs.getBoolean("m_weight_plate_11_checked",plateChecked11);

        // Unlike the float plate weights, the bar weight is read and written as a string.
        barWeight=prefs.getString("m_bar_weight",barWeight);

        // Weights are stored as floats, so the doubles are narrowed on the way out and widened on
        // the way back. A value such as 2.5 or 0.25 is exact, while a typed 0.1 comes back as
        // 0.10000000149011612.
        plateValue0=prefs.getFloat("m_weight_plate_0_value",(float)plateValue0);
        plateValue1=prefs.getFloat("m_weight_plate_1_value",(float)plateValue1);
        plateValue2=prefs.getFloat("m_weight_plate_2_value",(float)plateValue2);
        plateValue3=prefs.getFloat("m_weight_plate_3_value",(float)plateValue3);
        plateValue4=prefs.getFloat("m_weight_plate_4_value",(float)plateValue4);
        plateValue5=prefs.getFloat("m_weight_plate_5_value",(float)plateValue5);
        plateValue6=prefs.getFloat("m_weight_plate_6_value",(float)plateValue6);
        plateValue7=prefs.getFloat("m_weight_plate_7_value",(float)plateValue7);
        plateValue8=prefs.getFloat("m_weight_plate_8_value",(float)plateValue8);
        plateValue9=prefs.getFloat("m_weight_plate_9_value",(float)plateValue9);
        plateValue10=prefs.getFloat("m_weight_plate_10_value",(float)plateValue10);
        plateValue11=prefs.getFloat("m_weight_plate_11_value",(float)plateValue11);

        // Counts are not normalised on load; only counts saved by onDialogClosed pass through
        // roundUpToEven.
        plateCount0=prefs.getInt("m_weight_plate_0_plates",plateCount0);
        plateCount1=prefs.getInt("m_weight_plate_1_plates",plateCount1);
        plateCount2=prefs.getInt("m_weight_plate_2_plates",plateCount2);
        plateCount3=prefs.getInt("m_weight_plate_3_plates",plateCount3);
        plateCount4=prefs.getInt("m_weight_plate_4_plates",plateCount4);
        plateCount5=prefs.getInt("m_weight_plate_5_plates",plateCount5);
        plateCount6=prefs.getInt("m_weight_plate_6_plates",plateCount6);
        plateCount7=prefs.getInt("m_weight_plate_7_plates",plateCount7);
        plateCount8=prefs.getInt("m_weight_plate_8_plates",plateCount8);
        plateCount9=prefs.getInt("m_weight_plate_9_plates",plateCount9);
        plateCount10=prefs.getInt("m_weight_plate_10_plates",plateCount10);
        plateCount11=prefs.getInt("m_weight_plate_11_plates",plateCount11);

        // Runs after every load so the views show the final field values.
        bindPlateViews(view);
    }

    @Override
    protected View onCreateDialogView() {
        return super.onCreateDialogView();
    }

    /**
     * Saves only on a positive result. A negative close writes nothing, although checkbox taps
     * have already changed the fields.
     */
    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if(positiveResult) {
            // Taken as raw text, so an empty or non-numeric entry is stored unchanged.
            barWeight = barWeightEditText.getText().toString();

            // Flags need no parsing, so they are queued first and are saved even if the parsing
            // below fails.
            editor.putBoolean("m_weight_plate_0_checked",plateChecked0);
            editor.putBoolean("m_weight_plate_1_checked",plateChecked1);
            editor.putBoolean("m_weight_plate_2_checked",plateChecked2);
            editor.putBoolean("m_weight_plate_3_checked",plateChecked3);
            editor.putBoolean("m_weight_plate_4_checked",plateChecked4);
            editor.putBoolean("m_weight_plate_5_checked",plateChecked5);
            editor.putBoolean("m_weight_plate_6_checked",plateChecked6);
            editor.putBoolean("m_weight_plate_7_checked",plateChecked7);
            editor.putBoolean("m_weight_plate_8_checked",plateChecked8);
            editor.putBoolean("m_weight_plate_9_checked",plateChecked9);
            editor.putBoolean("m_weight_plate_10_checked",plateChecked10);
            editor.putBoolean("m_weight_plate_11_checked",plateChecked11);

            editor.putString("m_bar_weight",barWeight);
            // Weights are parsed in slot order inside one try. If slot 4's text is empty, for
            // example, slots 0 to 3 keep their new values, slots 4 to 11 keep their old field
            // values, and the failure is only logged.
            try {
                plateValue0 = Float.valueOf(plateValueEditText0.getText().toString());
                plateValue1 = Float.valueOf(plateValueEditText1.getText().toString());
                plateValue2 = Float.valueOf(plateValueEditText2.getText().toString());
                plateValue3 = Float.valueOf(plateValueEditText3.getText().toString());
                plateValue4 = Float.valueOf(plateValueEditText4.getText().toString());
                plateValue5 = Float.valueOf(plateValueEditText5.getText().toString());
                plateValue6 = Float.valueOf(plateValueEditText6.getText().toString());
                plateValue7 = Float.valueOf(plateValueEditText7.getText().toString());
                plateValue8 = Float.valueOf(plateValueEditText8.getText().toString());
                plateValue9 = Float.valueOf(plateValueEditText9.getText().toString());
                plateValue10 = Float.valueOf(plateValueEditText10.getText().toString());
                plateValue11 = Float.valueOf(plateValueEditText11.getText().toString());
            } catch (Exception e) {
                // Logged at debug level under the package tag. Nothing is shown to the user, and
                // the dialog is already closed.
                Log.d(Settings.appPackage,"Error converting plate values");
            }
            // Same rule for counts, each parse followed by roundUpToEven, so a typed 5 is saved as
            // 6 and a typed 0 as 2. Integer.parseInt also rejects a decimal such as "4.5", which
            // leaves that slot and every later one at their old counts.
            try {
                plateCount0 = Integer.parseInt(plateCountEditText0.getText().toString());
                plateCount0 = roundUpToEven(plateCount0);
                plateCount1 = Integer.parseInt(plateCountEditText1.getText().toString());
                plateCount1 = roundUpToEven(plateCount1);
                plateCount2 = Integer.parseInt(plateCountEditText2.getText().toString());
                plateCount2 = roundUpToEven(plateCount2);
                plateCount3 = Integer.parseInt(plateCountEditText3.getText().toString());
                plateCount3 = roundUpToEven(plateCount3);
                plateCount4 = Integer.parseInt(plateCountEditText4.getText().toString());
                plateCount4 = roundUpToEven(plateCount4);
                plateCount5 = Integer.parseInt(plateCountEditText5.getText().toString());
                plateCount5 = roundUpToEven(plateCount5);
                plateCount6 = Integer.parseInt(plateCountEditText6.getText().toString());
                plateCount6 = roundUpToEven(plateCount6);
                plateCount7 = Integer.parseInt(plateCountEditText7.getText().toString());
                plateCount7 = roundUpToEven(plateCount7);
                plateCount8 = Integer.parseInt(plateCountEditText8.getText().toString());
                plateCount8 = roundUpToEven(plateCount8);
                plateCount9 = Integer.parseInt(plateCountEditText9.getText().toString());
                plateCount9 = roundUpToEven(plateCount9);
                plateCount10 = Integer.parseInt(plateCountEditText10.getText().toString());
                plateCount10 = roundUpToEven(plateCount10);
                plateCount11 = Integer.parseInt(plateCountEditText11.getText().toString());
                plateCount11 = roundUpToEven(plateCount11);
            }catch (Exception e){
                Log.d(Settings.appPackage,"Error converting plate values");
            }

            // Writes the field values, whether newly parsed or kept after a failed parse, so every
            // key is present after any positive close.
            editor.putFloat("m_weight_plate_0_value",(float)plateValue0);
            editor.putFloat("m_weight_plate_1_value",(float)plateValue1);
            editor.putFloat("m_weight_plate_2_value",(float)plateValue2);
            editor.putFloat("m_weight_plate_3_value",(float)plateValue3);
            editor.putFloat("m_weight_plate_4_value",(float)plateValue4);
            editor.putFloat("m_weight_plate_5_value",(float)plateValue5);
            editor.putFloat("m_weight_plate_6_value",(float)plateValue6);
            editor.putFloat("m_weight_plate_7_value",(float)plateValue7);
            editor.putFloat("m_weight_plate_8_value",(float)plateValue8);
            editor.putFloat("m_weight_plate_9_value",(float)plateValue9);
            editor.putFloat("m_weight_plate_10_value",(float)plateValue10);
            editor.putFloat("m_weight_plate_11_value",(float)plateValue11);

            editor.putInt("m_weight_plate_0_plates",plateCount0);
            editor.putInt("m_weight_plate_1_plates",plateCount1);
            editor.putInt("m_weight_plate_2_plates",plateCount2);
            editor.putInt("m_weight_plate_3_plates",plateCount3);
            editor.putInt("m_weight_plate_4_plates",plateCount4);
            editor.putInt("m_weight_plate_5_plates",plateCount5);
            editor.putInt("m_weight_plate_6_plates",plateCount6);
            editor.putInt("m_weight_plate_7_plates",plateCount7);
            editor.putInt("m_weight_plate_8_plates",plateCount8);
            editor.putInt("m_weight_plate_9_plates",plateCount9);
            editor.putInt("m_weight_plate_10_plates",plateCount10);
            editor.putInt("m_weight_plate_11_plates",plateCount11);

            // apply queues the write and returns without waiting for the disk.
            editor.apply();
        }
    }
}
