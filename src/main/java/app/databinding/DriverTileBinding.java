/*
 * Abstract binding for a driver list tile that exposes its background view, the tile and data-item
 * icons, and the name, slot and data-item text views. The left guideline is accepted but not
 * stored. inflate builds a new tile from the list_item_driver layout with the default binding
 * component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class DriverTileBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final ImageView ivDriverTile;

    public final ImageView ivFirstDataItem;

    public final ImageView ivSecondDataItem;

    public final TextView tvDriverName;

    public final TextView tvDriverTile;

    public final TextView tvDriverTileSlot;

    public final TextView tvFirstDataItem;

    public final TextView tvSecondDataItem;

    public final View vDriverTileBackground;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Ten views arrive in slot order from the subclass; nine of them become fields.
     */
    public DriverTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline guidelineLeftTile, ImageView ivDriverTile, ImageView ivFirstDataItem,
        ImageView ivSecondDataItem, TextView tvDriverName, TextView tvDriverTile,
        TextView tvDriverTileSlot, TextView tvFirstDataItem, TextView tvSecondDataItem,
        View vDriverTileBackground) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDriverTile = ivDriverTile;
        this.ivFirstDataItem = ivFirstDataItem;
        this.ivSecondDataItem = ivSecondDataItem;
        this.tvDriverName = tvDriverName;
        this.tvDriverTile = tvDriverTile;
        this.tvDriverTileSlot = tvDriverTileSlot;
        this.tvFirstDataItem = tvFirstDataItem;
        this.tvSecondDataItem = tvSecondDataItem;
        this.vDriverTileBackground = vDriverTileBackground;
    }

    /**
     * root supplies layout parameters, and the new view is added to it only when attachToRoot is
     * true, following LayoutInflater rules.
     */
    public static DriverTileBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.list_item_driver, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
