/*
 * Holds references to the views of a details card: a divider, the card, three constraint rows, an
 * avatar, an action bar and three labels. It also holds six IconTextItemBinding objects for nested
 * item layouts. Every reference is final and is set once in the constructor, so a subclass must
 * resolve all sixteen before calling super. There is no inflate or bind factory on this type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class VehicleDetailsBindingBase extends ViewDataBinding {
    // views
    public final View divider;
    public final MaterialCardView card;
    public final ConstraintLayout topRow;
    public final ConstraintLayout middleRow;
    public final ConstraintLayout bottomRow;
    public final ImageView avatar;
    public final LinearLayout actionBar;
    /**
     * Each row field holds a whole IconTextItemBinding rather than a single view, so its inner
     * views are reached through that binding.
     */
    public final IconTextItemBinding rowOne;
    public final IconTextItemBinding rowTwo;
    public final IconTextItemBinding rowThree;
    public final IconTextItemBinding rowFour;
    public final IconTextItemBinding rowFive;
    public final IconTextItemBinding rowSix;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;

    /**
     * A subclass must pass the sixteen references in exactly this order. The six
     * IconTextItemBinding arguments are matched by position, so swapping two of them would
     * silently swap those rows.
     */
    public VehicleDetailsBindingBase(Object bindingComponent, View root, int localFieldCount
        , View divider
        , MaterialCardView card
        , ConstraintLayout topRow
        , ConstraintLayout middleRow
        , ConstraintLayout bottomRow
        , ImageView avatar
        , LinearLayout actionBar
        , IconTextItemBinding rowOne
        , IconTextItemBinding rowTwo
        , IconTextItemBinding rowThree
        , IconTextItemBinding rowFour
        , IconTextItemBinding rowFive
        , IconTextItemBinding rowSix
        , TextView labelOne
        , TextView labelTwo
        , TextView labelThree
        ) {
        // The superclass is set up first, as Java requires, before the final fields below are
        // assigned.
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.card = card;
        this.topRow = topRow;
        this.middleRow = middleRow;
        this.bottomRow = bottomRow;
        this.avatar = avatar;
        this.actionBar = actionBar;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
    }
}
