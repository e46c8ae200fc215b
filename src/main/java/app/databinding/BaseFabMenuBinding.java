/*
 * Abstract binding for the map fragment layout that keeps four included bottom-sheet bindings and
 * a card view as final fields, all supplied by a subclass constructor after ViewDataBinding is
 * initialised. inflate builds it from fragment_map with the default binding component. The result
 * is cast to BaseFabMenuBinding, so the layout's generated binding must be of that type.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class BaseFabMenuBinding extends ViewDataBinding {
	public static final int DEFAULT_VALUE = 0;

	public final CardBinding locationBinding;
	public final MessageItemBinding poiBinding;
	public final VehicleDetailsBindingBase vehicleBinding;
	public final FabMenuBinding fabMenuBinding;
	public final MaterialCardView cardView;

	public BaseFabMenuBinding(Object bindingComponent, View root, int localFieldCount,
			CardBinding locationBinding, MessageItemBinding poiBinding, VehicleDetailsBindingBase vehicleBinding,
			FabMenuBinding fabMenuBinding, FrameLayout mapContainerFabMenu, MaterialCardView cardView) {
		super(bindingComponent, root, localFieldCount);
		this.locationBinding = locationBinding;
		this.poiBinding = poiBinding;
		this.vehicleBinding = vehicleBinding;
		this.fabMenuBinding = fabMenuBinding;
		this.cardView = cardView;
	}

    public static BaseFabMenuBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.fragment_map, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
