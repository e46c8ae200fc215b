/*
 * Abstract binding for a template picker with a search input layout, a recycler view of templates,
 * a loading bar, an empty-state image and label, and a bottom divider. The constructor stores each
 * view it receives, with the divider passed last. bind attaches an existing view through the
 * default binding component against the fragment_template_message_picker layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

public abstract class MessageTemplatesBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final View bottomDivider;

    public final ImageView ivEmpty;

    public final ProgressBar pbMessageTemplatesLoading;

    public final RecyclerView rvMessageTemplates;

    public final TextInputLayout tilSearchTemplateMessage;

    public final TextView tvEmptyLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    public MessageTemplatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivEmpty, ProgressBar pbMessageTemplatesLoading, RecyclerView rvMessageTemplates,
        TextInputLayout tilSearchTemplateMessage, TextView tvEmptyLabel, View bottomDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivEmpty = ivEmpty;
        this.pbMessageTemplatesLoading = pbMessageTemplatesLoading;
        this.rvMessageTemplates = rvMessageTemplates;
        this.tilSearchTemplateMessage = tilSearchTemplateMessage;
        this.tvEmptyLabel = tvEmptyLabel;
        this.bottomDivider = bottomDivider;
    }

    /**
     * Throws a cast error if the view carries a binding of another class.
     */
    public static MessageTemplatesBinding bind(android.view.View view) {
        return (MessageTemplatesBinding) bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, eu.melnera.android.dispatcherapp.R.layout.fragment_template_message_picker);
    }
}
