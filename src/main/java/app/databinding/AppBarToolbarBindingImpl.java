/*
 * Two-way binding between two text inputs and the view model's title and message observable
 * fields. A change to an observable sets a bit in mDirtyFlags through onFieldChange, and
 * requestRebind schedules executeBindings. executeBindings snapshots and clears the flags and
 * pushes only the dirty values into the inputs. The inverse listeners, installed on a full rebind,
 * copy user edits back into the fields, and setViewModel raises the view-model bit so both fields
 * are re-read and re-registered.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import eu.melnera.android.dispatcherapp.R;

import app.ui.messagetemplate.edit.AddEditMessageTemplateViewModel;

public class AppBarToolbarBindingImpl extends AppBarToolbarBinding  {

    /**
     * Maps ids of views with no binding expression to their slot in the bindings array: app bar to
     * 3, toolbar to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Writes the first input's text back to viewModel.title
    public androidx.databinding.InverseBindingListener firstInputCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {

            // Reads the input's current text as a String; runs on each text change once
            // executeBindings has installed the watcher.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstInput);

            AddEditMessageTemplateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.title != null
            boolean viewModelTitleJavaLangObjectNull = false;

            // Both null checks drop an edit made while no view model or no title field exists,
            // instead of throwing.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelTitleJavaLangObjectNull = (viewModel.title) != (null);
                if (viewModelTitleJavaLangObjectNull) {

                    viewModel.title.set(((String) callbackArg_0));
                }
            }
        }
    };

    // Writes the second input's text back to viewModel.message
    public androidx.databinding.InverseBindingListener secondInputCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {

            // Same path as the first listener, but for the second input and the message field.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondInput);

            AddEditMessageTemplateViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.message != null
            boolean viewModelMessageJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelMessageJavaLangObjectNull = (viewModel.message) != (null);
                if (viewModelMessageJavaLangObjectNull) {

                    viewModel.message.set(((String) callbackArg_0));
                }
            }
        }
    };

    // bit 0: message changed, bit 1: title changed, bit 2: view model set, bit 3: full rebind
    public long mDirtyFlags = -1;

    public final LinearLayout container;

    public final TextInputEditText firstInput;

    public final TextInputEditText secondInput;

    static {
        // Slots 3 and 4 follow the three bound views in slots 0 to 2, which is why mapBindings is
        // asked for 5 slots.
        sViewsWithIds.put(R.id.ablAppBar, 3);
        sViewsWithIds.put(R.id.mtbToolbar, 4);
    }

    public AppBarToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 5-slot array: 0 to 2 are the container and the two
        // inputs, and 3 and 4 are the id-mapped views above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private AppBarToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: message at local id 0 and title at 1, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[3]
            , (MaterialToolbar) bindings[4]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.firstInput = (TextInputEditText) bindings[1];
        this.firstInput.setTag(null);
        this.secondInput = (TextInputEditText) bindings[2];
        this.secondInput.setTag(null);

        // Stores this binding on the root under R.id.dataBinding, so later lookups on the root
        // find this instance.
        root.setTag(R.id.dataBinding, this);
        // Sets only the full-rebind bit and schedules the first executeBindings, which installs
        // the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x8 alone is enough because every mask tested in
            // executeBindings (0xd, 0xe, 0x8) includes it.
            this.mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for message and 1 for title; any
        // other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only fieldId 0, a change of the whole observable value, raises bit 0x2 and returns true
        // so the library requests a rebind; other property ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(ObservableField<String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so a change arriving during the rest of this method
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        String viewModelMessageGet = null;
        AddEditMessageTemplateViewModel viewModel = mViewModel;
        ObservableField<String> viewModelTitle = null;
        ObservableField<String> viewModelMessage = null;

        // 0xf covers all four bits; any set bit means at least one value must be re-read.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is bits 0, 2 and 3: message changed, new view model, or full rebind. For
                // example, after setViewModel dirtyFlags is 0x4, and 0x4 & 0xd = 0x4, so the
                // message is re-read.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.message;
                    }
                    // Moves slot 0 to the current message field, or clears it when null, so later
                    // set() calls on that field reach onFieldChange.
                    updateRegistration(0, viewModelMessage);

                    if (viewModelMessage != null) {
                        // read viewModel.message.get()
                        viewModelMessageGet = viewModelMessage.get();
                    }
                }
                // 0xe is bits 1, 2 and 3; a message-only change (0x1) skips this block and leaves
                // the first input untouched.
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    updateRegistration(1, viewModelTitle);

                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so a
            // value that just came from the inverse listener is not written back into the input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Watchers are attached only on a full rebind (0x8), so setViewModel alone does not
            // attach them again.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, firstInputCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, secondInputCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, viewModelMessageGet);
        }
    }

    @Override
    public void setViewModel(AddEditMessageTemplateViewModel ViewModel) {
        // mViewModel is written before the flag is raised, so the next executeBindings reads the
        // new instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies property listeners with id 5, then schedules the rebind that applies the new
        // view model.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted, and any other id returns false with nothing changed; the
        // cast throws if the value is not an AddEditMessageTemplateViewModel.
        if (eu.melnera.android.dispatcherapp.BR.viewModel == variableId) {
            setViewModel((AddEditMessageTemplateViewModel) variable);
            return true;
        }
        return false;
    }
}
