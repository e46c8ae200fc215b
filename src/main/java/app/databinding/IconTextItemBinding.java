/*
 * Abstract binding for a row with a leading icon, a text and a trailing icon inside a LinearLayout
 * container; all four views are exposed as fields. Subclasses take them from their bindings array
 * and pass the local field count on unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextItemBinding extends ViewDataBinding {
    public final ImageView ivLeadingIcon;

    public final ImageView ivTrailingIcon;

    public final LinearLayout llContainer;

    public final TextView tvText;

    public IconTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivLeadingIcon, ImageView ivTrailingIcon, LinearLayout llContainer,
        TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLeadingIcon = ivLeadingIcon;
        this.ivTrailingIcon = ivTrailingIcon;
        this.llContainer = llContainer;
        this.tvText = tvText;
    }
}
