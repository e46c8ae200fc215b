/*
 * Exposes the add button, the empty-state image and label, the progress bar and the template list
 * of the fragment_message_template layout. Unlike the other bindings here, it offers no inflate
 * method. bind attaches the binding to a view that is already inflated from that layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MessageTemplatesBinding3 extends ViewDataBinding {

   public static final int noId = 0;
    public final FloatingActionButton addButton;
    public final ImageView emptyImage;
    public final ProgressBar loadingProgress;
    public final RecyclerView templateList;
    public final TextView emptyLabel;

    public MessageTemplatesBinding3(Object bindingComponent, View root, int localFieldCount
        , FloatingActionButton addButton
        , ImageView emptyImage
        , ProgressBar loadingProgress
        , RecyclerView templateList
        , TextView emptyLabel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.emptyImage = emptyImage;
        this.loadingProgress = loadingProgress;
        this.templateList = templateList;
        this.emptyLabel = emptyLabel;
    }

    public static MessageTemplatesBinding3 bind(android.view.View view) {
        // The view must come from fragment_message_template. The default component is passed, and
        // the result is cast to this abstract type.
        return (MessageTemplatesBinding3) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, eu.melnera.android.dispatcherapp.R.layout.fragment_message_template);
    }
}
