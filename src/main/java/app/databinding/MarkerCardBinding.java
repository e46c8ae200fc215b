/*
 * Concrete card binding that shows one LocationData item, with its address as the title and its
 * formatted coordinate as the subtitle. setItem() stores the item, sets bit 1 and requests a
 * rebind, while invalidateAll() sets bit 2. executeBindings() takes and clears the flags under the
 * lock. If bit 1 or 2 was set, it then reads the item and writes both texts and the title's
 * visibility. The title is hidden when the item is null or its address is null or empty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import d.a.a.a.a.a.b.a.mapper.model.LocationData;
import app.map.here.model.Coordinate;

import eu.melnera.android.dispatcherapp.R;

public class MarkerCardBinding

		extends 

		CardBinding {

	public static final SparseIntArray sViewsWithIds;

	// Init level

	static {

		sViewsWithIds = new SparseIntArray();

		// Only the color container and the three icons are in the id map, in slots 3 to 6. The
		// title and subtitle are in slots 1 and 2 and the card in slot 0, and the constructor
		// clears their tags.
		sViewsWithIds.put(R.id.colorContainer, 3);
		sViewsWithIds.put(R.id.ivStreetViewIcon, 4);
		sViewsWithIds.put(R.id.ivMarkerAddressIcon, 5);
		sViewsWithIds.put(R.id.ivMarkerCoordinateIcon, 6);
	}

	// To check if object are dirty

	public long dirtyFlags = -1;


	public MarkerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {

		this(

				bindingComponent,
				root,
				mapBindings(

						bindingComponent,
						root,
						7,
						null,
						sViewsWithIds));

	}

	// Takes the views mapped once by the public constructor

	private MarkerCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {

		super(

				bindingComponent,
				root,
				0,
				(MaterialCardView) bindings[0],
				(FrameLayout) bindings[3],
				(ImageView) bindings[5],
				(ImageView) bindings[6],
				(ImageView) bindings[4],
				(TextView) bindings[1],
				(TextView) bindings[2]);

		this.card.setTag(null);

		this.title.setTag(null);

		this.subtitle.setTag(null);

		root.setTag(R.id.dataBinding, this);

		invalidateAll();

	}

	public void invalidateAll() {

		synchronized (this) {

			// Bit 2 forces a full refresh. executeBindings() writes the views whenever bit 1 or bit 2 is set.
			dirtyFlags = 2;

		}

		requestRebind();
	}

	public boolean hasPendingBindings() {

		synchronized (this) {

			return dirtyFlags != 0;

		}
	}

	public void executeBindings() {

		int titleVisibility = 0;

		long dirtyFlagsCopy;

		String address = null, coordinate = null;

		synchronized (this) {

			// Copying and clearing in one locked step keeps a later setItem() from being lost: it
			// sets bit 1 again, and the next pass handles it.
			dirtyFlagsCopy = dirtyFlags;

			dirtyFlags = 0;

		}

		LocationData item = this.item;

		if ((0x3L & dirtyFlagsCopy) != 0) {

			if (item != null) {

				address = item.getAddress();

				Coordinate itemCoordinate = item.getCoordinate();

				if (itemCoordinate != null) {

					coordinate = itemCoordinate.toFormattedString();

				}

				boolean isAddressEmpty  = !(address != null && address.length() != 0);

				// For example, an address of "" gives 8 (View.GONE) and hides the title, while any
				// non-empty address gives 0 (View.VISIBLE).
				titleVisibility = isAddressEmpty ? 8 : 0;

			} else {

				// With no item, both texts are set to null and the title is hidden.
				address = null;

				coordinate = null;
				titleVisibility = 8;

			}

		}

		// Same test as above, so views are written only on passes that also computed the values; a
		// pass with flags 0 leaves them untouched.
		if ((0x3L & dirtyFlagsCopy) != 0) { //  Write to a view's attribute

			androidx.databinding.adapters.TextViewBindingAdapter.setText(title, address);

			title.setVisibility(titleVisibility);

			androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitle, coordinate);

		}

	}

	@Override
	public boolean onFieldChange(int i, Object o, int j) {
		return false;
	}

	// Setter for the item object

	public void setItem(LocationData item) {

		this.item = item;

		synchronized (this) {

			// For example, flags of 2 from the constructor's invalidateAll() become 3 if setItem()
			// runs before the first executeBindings().
			dirtyFlags |= 0x1L;

		}

		notifyPropertyChanged(2);

		requestRebind();

	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.item is handled, and its value goes to setItem(); the cast throws if the value
        // is not a LocationData. Any other id returns false.
        if (eu.melnera.android.dispatcherapp.BR.item == variableId) {
            setItem((LocationData) variable);
            return true;
        }
        return false;
    }
}
