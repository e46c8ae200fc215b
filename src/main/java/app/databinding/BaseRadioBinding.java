/*
 * Abstract binding for a layout with nine radio buttons and subtitle and footer labels, which it
 * keeps as final fields supplied by a subclass constructor. The constructor first hands the
 * component, root and local field count to ViewDataBinding, then assigns the fields. There is no
 * inflate method, so an instance comes only from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseRadioBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;

	public final RadioButton radioButton1;
	public final RadioButton radioButton2;
	public final RadioButton radioButton3;
	public final RadioButton radioButton4;
	public final RadioButton radioButton5;
	public final RadioButton radioButton6;
	public final RadioButton radioButton7;
	public final RadioButton radioButton8;
	public final RadioButton radioButton9;
	public final TextView subtitleLabel;
	public final TextView footerLabel;

	public BaseRadioBinding(Object bindingComponent, View root, int localFieldCount,
			RadioGroup radioGroup, RadioButton radioButton1, RadioButton radioButton2,
			RadioButton radioButton3, RadioButton radioButton4, RadioButton radioButton5,
			RadioButton radioButton6, RadioButton radioButton7, RadioButton radioButton8,
			RadioButton radioButton9, ScrollView rootContent, TextView headerLabel, TextView subtitleLabel,
			TextView footerLabel) {
		// localFieldCount is the number of observer slots that ViewDataBinding reserves for the
		// subclass's observed values.
		super(bindingComponent, root, localFieldCount);
		this.radioButton1 = radioButton1;
		this.radioButton2 = radioButton2;
		this.radioButton3 = radioButton3;
		this.radioButton4 = radioButton4;
		this.radioButton5 = radioButton5;
		this.radioButton6 = radioButton6;
		this.radioButton7 = radioButton7;
		this.radioButton8 = radioButton8;
		this.radioButton9 = radioButton9;
		this.subtitleLabel = subtitleLabel;
		this.footerLabel = footerLabel;
	}
}
