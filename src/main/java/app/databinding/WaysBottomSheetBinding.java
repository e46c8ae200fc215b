/*
 * Binding for a bottom sheet whose root is a MaterialCardView holding a header, a tile, two data
 * items, a drag line, a RecyclerView and expand and collapse icons. It resolves fifteen slots and
 * passes them to BottomSheetBaseBinding, which exposes them under its own generic field names.
 * There are no variables or observed fields. invalidateAll() sets dirtyFlags to 1 during
 * construction, and executeBindings() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import eu.melnera.android.dispatcherapp.R;
import androidx.databinding.DataBindingComponent;

public class WaysBottomSheetBinding extends BottomSheetBaseBinding {

    /**
     * The fourteen ids take slots 1–14 in layout order, and slot 0 is the card root.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.llBottomSheetHeader, 1);
        viewsWithIds.put(R.id.cl_ways_tile, 2);
        viewsWithIds.put(R.id.iv_ways_title, 3);
        viewsWithIds.put(R.id.cl_ways_header_right, 4);
        viewsWithIds.put(R.id.ll_first_data_item, 5);
        viewsWithIds.put(R.id.iv_first_data_item, 6);
        viewsWithIds.put(R.id.tv_first_data_item, 7);
        viewsWithIds.put(R.id.ll_second_data_item, 8);
        viewsWithIds.put(R.id.iv_second_data_item, 9);
        viewsWithIds.put(R.id.tv_second_data_item, 10);
        viewsWithIds.put(R.id.bottomSheetDragLine, 11);
        viewsWithIds.put(R.id.rvReportData, 12);
        viewsWithIds.put(R.id.iv_item_expand, 13);
        viewsWithIds.put(R.id.iv_item_collapse, 14);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll() call narrows it to 1.
     */
    public long dirtyFlags = -1;

    public WaysBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Fifteen slots: the card root at 0 plus ids 1–14.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, null, viewsWithIds));
    }

    private WaysBottomSheetBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                   View view,
                                   Object[] bindings) {
        // Arguments are chosen by slot, which decides the view behind each base field. ivIcon is
        // iv_item_collapse (14), ivIconSecondary is iv_item_expand (13), tvTitle is
        // tv_first_data_item (7), tvSubtitle is tv_second_data_item (10), rvList is rvReportData
        // (12) and headerLayout is llBottomSheetHeader (1).
        super(bindingComponent,
                view,
                0,
                (View) bindings[11],
                (MaterialCardView) bindings[0],
                (ConstraintLayout) bindings[4],
                (FrameLayout) bindings[2],
                (ImageView) bindings[6],
                (ImageView) bindings[14],
                (ImageView) bindings[13],
                (ImageView) bindings[9],
                (ImageView) bindings[3],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[5],
                (LinearLayout) bindings[8],
                (RecyclerView) bindings[12],
                (TextView) bindings[7],
                (TextView) bindings[10]);
        // cardView comes from slot 0, the root, so the root element must be a MaterialCardView for
        // the base constructor's cast.
        this.cardView.setTag(null);
        // Registers the binding on the root view under the dataBinding key.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    /**
     * Nothing is observed, so every field change is reported as unhandled.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int variableId) {
        return false;
    }

    /**
     * Sets the single dirty bit, which hasPendingBindings() reports until executeBindings() clears it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No expressions exist, so only the flag is reset.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Returns true for any variable id while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
