/*
 * Binds the ways dashboard, a layout with a slider and five labels, a map container, progress and
 * empty-state views, and one included bottom sheet with its own binding. The constructor maps
 * eighteen slots, hands all but the two layouts it keeps to DashboardBinding, and registers the
 * included binding, held in viewModel, as contained so its rebind requests pass through this
 * binding. invalidateAll, hasPendingBindings and executeBindings each forward to that child after
 * handling their own flag; bit 0x4 marks a full invalidation and 0x1 a change reported by the
 * bottom sheet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;

import eu.melnera.android.dispatcherapp.R;

public class WaysBinding extends DashboardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The include sits inside the view in slot 1, the CoordinatorLayout kept below, and its
        // binding lands in slot 2. Slots 3 to 17 come from the ids that follow, and slot 0 is
        // cardContainer.
        sIncludes.setIncludes(1
                , new String[] {"bottom_sheet_ways"}
                , new int[] {2}
                , new int[] {eu.melnera.android.dispatcherapp.R.layout.bottom_sheet_ways});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.gl_slider, 3);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.slider, 4);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tv_first_label, 5);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tv_second_label, 6);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tv_third_label, 7);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tv_fourth_label, 8);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tv_fifth_label, 9);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.map_container_ways, 10);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.pb_reloading, 11);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.map_scheme_selector, 12);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.cl_ways_progress_container, 13);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.pb_loading, 14);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.iv_empty, 15);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.tv_empty_label, 16);
        sViewsWithIds.put(eu.melnera.android.dispatcherapp.R.id.btn_retry, 17);
    }
    public long mDirtyFlags = -1L;
    public final ConstraintLayout cardContainer;
    public final CoordinatorLayout coordinatorLayout;


    public WaysBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 18, sIncludes, sViewsWithIds));
    }

    private WaysBinding(androidx.databinding.DataBindingComponent component, View root, Object[] m) {
        // Arguments follow DashboardBinding's parameter order, not slot numbers; for example
        // btn_retry (17) comes second and gl_slider (3) fourth. The 1 reserves the single observer
        // slot, local id 0.
        super(component, root, 1
                , (BottomSheetBaseBinding) m[2]
                , (MaterialButton) m[17]
                , (ConstraintLayout) m[13]
                , (Guideline) m[3]
                , (ImageView) m[15]
                , (FrameLayout) m[10]
                , (MaterialCardView) m[12]
                , (ProgressBar) m[14]
                , (ProgressBar) m[11]
                , (Slider) m[4]
                , (TextView) m[16]
                , (TextView) m[9]
                , (TextView) m[5]
                , (TextView) m[8]
                , (TextView) m[6]
                , (TextView) m[7]
        );
        // the included bottom sheet reports its changes to this binding
        ViewDataBinding bottomSheet = this.viewModel;
        if (bottomSheet != null) {
            setContainedBinding(bottomSheet);
        }
        cardContainer = (ConstraintLayout) m[0];
        cardContainer.setTag(null);
        coordinatorLayout = (CoordinatorLayout) m[1];
        coordinatorLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // viewModel is dereferenced without a null check, so the include must have been found.
        // Invalidating it too makes a full rebind here also rebind the bottom sheet.
        this.viewModel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child's pending work counts as pending here, because executeBindings below is what
        // runs it.
        if (this.viewModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWaysBottomSheet((BottomSheetBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWaysBottomSheet(BottomSheetBaseBinding BottomSheet, int fieldId) {
        // Example: with mDirtyFlags at 0, a report under local id 0 with fieldId 0 sets it to 0x1
        // and returns true. Any other fieldId leaves it at 0 and returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
                this.mDirtyFlags |= 0x1L;
        }
        return true;
    }



    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the child runs, so a change reported while the bottom sheet
            // binds sets a new bit for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // Runs the bottom sheet's pending bindings within this same pass.
        executeBindingsOn(this.viewModel);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing.
        return true;
    }
}
