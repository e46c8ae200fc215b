/*
 * Abstract data-binding base that exposes the main views of a bottom sheet layout as public final
 * fields: drag line, card, icons, header, list, title and subtitle. A subclass resolves the views
 * from the inflated layout and passes them up through the constructor. The base keeps the views it
 * exposes and hands the binding component, root view and count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public abstract class BottomSheetBaseBinding extends ViewDataBinding {

    public final View dragLine;
    public final MaterialCardView cardView;
    public final ImageView ivIcon;
    public final ImageView ivIconSecondary;
    public final LinearLayout headerLayout;
    public final RecyclerView rvList;
    public final TextView tvTitle;
    public final TextView tvSubtitle;

    /**
     * Called from a subclass after it has resolved its views. The third argument goes to
     * ViewDataBinding as its local-field count, and WaysBottomSheetBinding passes 0 here.
     */
    public BottomSheetBaseBinding(Object bindingComponent, View view, int variableId, View dragLine,
                                  MaterialCardView cardView, ConstraintLayout clWaysHeaderRight, FrameLayout clWaysTile,
                                  ImageView ivFirstDataItem, ImageView ivIcon, ImageView ivIconSecondary,
                                  ImageView ivSecondDataItem, ImageView ivWaysTitle, LinearLayout headerLayout,
                                  LinearLayout llFirstDataItem, LinearLayout llSecondDataItem,
                                  RecyclerView recyclerView, TextView tvTitle, TextView tvSubtitle) {
        super(bindingComponent, view, variableId);
        this.dragLine = dragLine;
        this.cardView = cardView;
        this.ivIcon = ivIcon;
        this.ivIconSecondary = ivIconSecondary;
        this.headerLayout = headerLayout;
        // The recyclerView argument is exposed under the name rvList.
        this.rvList = recyclerView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
    }
}
