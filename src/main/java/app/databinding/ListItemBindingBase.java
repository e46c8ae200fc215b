/*
 * Abstract binding for a list row with a container, an expand icon, an image with a badge, and a
 * name. A subclass resolves the views and passes them to the constructor, and inflate builds a
 * binding from the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import eu.melnera.android.dispatcherapp.R;

public abstract class ListItemBindingBase extends ViewDataBinding {
    public final ConstraintLayout clItemContainer;

    public final ImageView ivItemExpand;

    public final ImageView ivItemImage;

    public final ShapeableImageView ivItemImageBadge;

    public final TextView tvItemName;

    public ListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clItemContainer, ImageView ivItemExpand, ImageView ivItemImage,
        ShapeableImageView ivItemImageBadge, TextView tvItemName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clItemContainer = clItemContainer;
        this.ivItemExpand = ivItemExpand;
        this.ivItemImage = ivItemImage;
        this.ivItemImageBadge = ivItemImageBadge;
        this.tvItemName = tvItemName;
    }

    /**
     * Uses the default binding component that DataBindingUtil holds. With attachToRoot false, root
     * only supplies layout params, and the caller adds the returned view itself.
     */
    public static ListItemBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_vehicle_details_vehicle_data_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
