/*
 * Declares the views of a sent message item, namely a card, time and content text, a sending
 * progress bar and a retry icon, as final fields set by the constructor. Instances come from
 * inflating list_item_message_sent with the default binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class SentMessageBindingBase extends ViewDataBinding {
    public final static int bindingIndex = 0;
    // views
    public final ImageView retryIcon;
    public final MaterialCardView sentCard;
    public final ProgressBar sendingProgress;
    public final TextView timeText;
    public final TextView contentText;

    /**
     * The parameter order differs from the field order: contentText comes before timeText, so a
     * caller that swaps the two text views would put the time text into contentText.
     */
    public SentMessageBindingBase(Object bindingComponent, View root, int localFieldCount
        , Barrier barrier
        , ImageView retryIcon
        , MaterialCardView sentCard
        , ProgressBar sendingProgress
        , TextView contentText
        , TextView timeText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.retryIcon = retryIcon;
        this.sentCard = sentCard;
        this.sendingProgress = sendingProgress;
        this.timeText = timeText;
        this.contentText = contentText;
    }

    /**
     * Inflates list_item_message_sent into root with the default component, which chooses the
     * concrete binding class. attachToRoot controls whether the view is added to root.
     */
    public static SentMessageBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, eu.melnera.android.dispatcherapp.R.layout.list_item_message_sent, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
