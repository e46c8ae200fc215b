/*
 * Abstract binding base for a card that shows a title, a subtitle and an icon for one LocationData
 * item held in the public item field. Subclasses implement setItem(); MarkerCardBinding does this
 * by storing the item and requesting a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import d.a.a.a.a.a.b.a.mapper.model.LocationData;

public abstract class CardBinding

		extends ViewDataBinding {

	// Init members

	public LocationData item;

	public final MaterialCardView card;

	public final TextView subtitle;
	public final TextView title;

	public final ImageView icon;

	public CardBinding(Object bindingComponent,

	                      View root,

	                      int localFieldCount,

	                      MaterialCardView card,

	                      FrameLayout colorContainer,

	                      ImageView ivMarkerAddressIcon,

	                      ImageView ivMarkerCoordinateIcon,

	                      ImageView ivStreetViewIcon,

	                      TextView title,

	                      TextView subtitle) {

		super(

				bindingComponent,
				root,
				localFieldCount);

		// Assign members to local properties

		this.card = card;

		// Of the image views passed in, only the street view icon is kept, as icon. The color
		// container and both marker icons are not stored.
		this.icon = ivStreetViewIcon;

		this.title = title;

		this.subtitle = subtitle;

	}

	// Setter for the bound item

	public abstract void setItem(LocationData item);

}
