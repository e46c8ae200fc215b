/*
 * Abstract binding that keeps the card, button and progress bar of a card layout; the text view
 * passed to the constructor is not stored. Subclasses pass their local field count straight to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardProgressBinding extends ViewDataBinding {
    public final Button button;

    public final CardView cardView;

    public final ProgressBar progressBar;

    public CardProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, Button button, ProgressBar progressBar, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.button = button;
        this.progressBar = progressBar;
    }
}
